// Stand-in for the host's UsdServiceCallMode: only the members this module calls.
package com.valbenia.ui.service.definition.dataModel;

public class UsdServiceCallMode
{
	public static final UsdServiceCallMode DATA_SPACE = null;

	public static final UsdServiceCallMode DATA_SET = null;

	public String name()
	{
		return null;
	}

	public static final UsdServiceCallMode RECORD = null;

	public static final UsdServiceCallMode HIERARCHY_NODE = null;
	public static final com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode TABLE_VIEW = new com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode();

	public static final com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode ASSOCIATION_TABLE_VIEW = null;

	public static final com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode TABLE_VIEW_ROW = null;

	public static final com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode TABLE_SELECTION = null;

	public static com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode valueOf(String a0)
	{
		return null;
	}
}
