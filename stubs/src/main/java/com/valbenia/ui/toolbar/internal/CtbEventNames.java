// Stand-in for the host's CtbEventNames: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

import com.onwbp.core.fsm.EventName;

public class CtbEventNames
{
	public static final EventName dataModel_duplicate_toolbarNode_execute = EventName.forName("dataModel_duplicate_toolbarNode_execute");

	public static final EventName dataModel_associate_toolbar_submit = EventName.forName("dataModel_associate_toolbar_submit");

	public static final EventName dataModel_associate_toolbar_cancel = EventName.forName("dataModel_associate_toolbar_cancel");

	public static final EventName dataModel_associate_toolbar = EventName.forName("dataModel_associate_toolbar");

	public static final EventName dataModel_create_toolbarNode = EventName.forName("dataModel_create_toolbarNode");

	public static final EventName dataModel_delete_toolbarNode = EventName.forName("dataModel_delete_toolbarNode");

	public static final EventName dataModel_duplicate_toolbarNode = EventName.forName("dataModel_duplicate_toolbarNode");

	public static final EventName dataModel_insert_toolbarNode_after = EventName.forName("dataModel_insert_toolbarNode_after");

	public static final EventName dataModel_insert_toolbarNode_before = EventName.forName("dataModel_insert_toolbarNode_before");

	public static final EventName dataModel_insert_toolbarNode_execute = EventName.forName("dataModel_insert_toolbarNode_execute");

	public static final EventName dataModel_insert_toolbarNode_execute_and_close = EventName.forName("dataModel_insert_toolbarNode_execute_and_close");

	public static final EventName dataModel_selectAll_toolbarNode = EventName.forName("dataModel_selectAll_toolbarNode");

	public static final EventName dataModel_toolbarNode_closeForm = EventName.forName("dataModel_toolbarNode_closeForm");

	public static final EventName dataModel_unselectAll_toolbarNode = EventName.forName("dataModel_unselectAll_toolbarNode");
}
