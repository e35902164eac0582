// Stand-in for the host's ToolbarLocation: only the members this module calls.
package com.valbenia.ui.toolbar;

public enum ToolbarLocation
{
	TABLE_VIEW_ROW,
	TABLE_VIEW_TOP,
	ASSOCIATION_TOP,
	RECORD_VIEW_TOP,
	DATASPACE_VIEW_WORKSPACE,
	DATASET_VIEW_NAVIGATION_PANE,
	HIERARCHICAL_VIEW_TOP,
	HIERARCHICAL_VIEW_NODE,
	DATASET_VIEW_TOP,
	DATASET_NODE,
	WIDGET_SPECIFIC,
	ASSOCIATION_ROW
}
