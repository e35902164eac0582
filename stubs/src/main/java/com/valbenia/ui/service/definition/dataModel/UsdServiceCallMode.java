// Stand-in for the host's UsdServiceCallMode: only the members this module calls.
package com.valbenia.ui.service.definition.dataModel;

public enum UsdServiceCallMode
{
	DATA_SPACE,
	DATA_SET,
	RECORD,
	HIERARCHY_NODE,
	TABLE_VIEW,
	ASSOCIATION_TABLE_VIEW,
	TABLE_VIEW_ROW,
	TABLE_SELECTION
}
