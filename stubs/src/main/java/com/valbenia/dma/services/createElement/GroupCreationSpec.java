// Stand-in for the host's GroupCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createElement;

public class GroupCreationSpec
{
	public static class GroupCreationSpecBuilder
	{
	}
}
