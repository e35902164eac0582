// Stand-in for the host's ImportSpecBridge: only the members this module calls.
package com.valbenia.service;

public class ImportSpecBridge
{

	public static com.onwbp.base.schema.definition.TNode getSelectionNode(com.valbenia.service.ImportSpec importSpec)
	{
		return null;
	}
}
