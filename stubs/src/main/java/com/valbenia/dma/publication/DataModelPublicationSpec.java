// Stand-in for the host's DataModelPublicationSpec: only the members this module calls.
package com.valbenia.dma.publication;

public class DataModelPublicationSpec
{
	public static class DataModelPublicationSpecBuilder
	{
	}
}
