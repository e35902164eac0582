// Stand-in for the host's DsvTableHelper: only the members this module calls.
package com.valbenia.dataservices.util;

public class DsvTableHelper
{
	public static void checkTables(java.util.List<com.onwbp.base.schema.definition.TNode> list, java.util.function.Consumer<com.onwbp.base.text.UserMessage> messages)
	{
	}

	public static void checkTables(java.util.List<com.onwbp.base.schema.definition.TNode> list, com.onwbp.adaptation.SessionImpl session)
	{
	}
}
