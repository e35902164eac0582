// Stand-in for the host's EntitySelectionType: only the members this module calls.
package com.valbenia.ui.selection;

public class EntitySelectionType
{

	public Class<? extends com.valbenia.ui.selection.EntitySelection> getEntitySelectionClass()
	{
		return null;
	}

	public static final com.valbenia.ui.selection.EntitySelectionType DATASPACE = null;

	public static final com.valbenia.ui.selection.EntitySelectionType DATASET = null;

	public static final com.valbenia.ui.selection.EntitySelectionType TABLE_VIEW = null;

	public static final com.valbenia.ui.selection.EntitySelectionType RECORD = null;

	public static final com.valbenia.ui.selection.EntitySelectionType ASSOCIATION = null;

	public static final com.valbenia.ui.selection.EntitySelectionType ASSOCIATION_RECORD = null;

	public static final com.valbenia.ui.selection.EntitySelectionType HIERARCHY = null;

	public static final com.valbenia.ui.selection.EntitySelectionType HIERARCHY_NODE = null;
}
