// Stand-in for the host's FieldCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createElement;

public class FieldCreationSpec
{
	public static class FieldCreationSpecBuilder
	{
	}
}
