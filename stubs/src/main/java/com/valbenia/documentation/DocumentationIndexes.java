// Stand-in for the host's DocumentationIndexes: only the members this module calls.
package com.valbenia.documentation;

public class DocumentationIndexes
{
	public static void resetIndexes()
	{
	}
}
