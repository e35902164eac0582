// Stand-in for the host's UIButtonIcon: only the members this module calls.
package com.valbenia.ui;

public class UIButtonIcon
{
	public static final UIButtonIcon ADD = null;

	public static final UIButtonIcon DELETE = null;

	public static final UIButtonIcon INHERITED = null;

	public static final UIButtonIcon MOVE_TOP = null;

	public static final UIButtonIcon MOVE_UP = null;

	public static final UIButtonIcon MOVE_DOWN = null;

	public static final UIButtonIcon MOVE_BOTTOM = null;

	public static final UIButtonIcon EDIT = null;

	public static final UIButtonIcon MOVE_ALL_LEFT = null;

	public static final UIButtonIcon MOVE_LEFT = null;

	public static final UIButtonIcon MOVE_RIGHT = null;

	public static final UIButtonIcon MOVE_ALL_RIGHT = null;

	public static final UIButtonIcon MENU = null;

	public static final UIButtonIcon FILTER = null;

	public static final UIButtonIcon HAMBURGER_MENU = null;

	public static final UIButtonIcon PAGING_FIRST = null;

	public static final UIButtonIcon PAGING_PREVIOUS = null;

	public static final UIButtonIcon PAGING_NEXT = null;

	public static final UIButtonIcon PAGING_LAST = null;

	public static final UIButtonIcon PREVIEW = null;

	public static final UIButtonIcon SETTINGS = null;

	public static final UIButtonIcon CLOSE = null;

	public static final UIButtonIcon HELP = null;

	public static final UIButtonIcon DUPLICATE = null;

	public static final UIButtonIcon TRASHCAN = null;

	public static final UIButtonIcon STAR_FULL = null;

	public static final UIButtonIcon STAR_EMPTY = null;

	public static final UIButtonIcon MORE_VERT = null;

	public static final UIButtonIcon MAILTO = null;

	public static final UIButtonIcon LOGOUT = null;

	public static final com.valbenia.ui.UIButtonIcon NEXT_STEP = null;

	public static final com.valbenia.ui.UIButtonIcon INFO = null;

	public static final com.valbenia.ui.UIButtonIcon WORKFLOW_INCOMING = null;

	public static final com.valbenia.ui.UIButtonIcon WORKITEM_OFFERED = null;

	public static final com.valbenia.ui.UIButtonIcon WORKITEM_ALLOCATED = null;

	public static final com.valbenia.ui.UIButtonIcon WORKITEM_STARTED = null;

	public static final com.valbenia.ui.UIButtonIcon WORKFLOW = null;

	public static final com.valbenia.ui.UIButtonIcon WORKFLOW_ERROR = null;

	public static final com.valbenia.ui.UIButtonIcon WORKITEM = null;

	public static final com.valbenia.ui.UIButtonIcon WORKITEM_COMPLETED = null;

	public static final com.valbenia.ui.UIButtonIcon WORKITEM_ERROR = null;
	public static final com.valbenia.ui.UIButtonIcon PREVIOUS_STEP = null;
	public static final com.valbenia.ui.UIButtonIcon WRENCH = null;
	public static final com.valbenia.ui.UIButtonIcon EMPTY = null;
	public static final com.valbenia.ui.UIButtonIcon COLOR_PICKER = null;
	public static final com.valbenia.ui.UIButtonIcon INHERITED_FIELD = new com.valbenia.ui.UIButtonIcon();
	public static final com.valbenia.ui.UIButtonIcon NULL = null;
	public static final com.valbenia.ui.UIButtonIcon CALENDAR = null;
	public static final com.valbenia.ui.UIButtonIcon WIZARD = null;
	public static final com.valbenia.ui.UIButtonIcon SEARCH = null;

	public static final com.valbenia.ui.UIButtonIcon REVERT = null;

	public static final com.valbenia.ui.UIButtonIcon BINOCULARS = null;

	public static final com.valbenia.ui.UIButtonIcon BLOCK_COLLAPSE = null;

	public static final com.valbenia.ui.UIButtonIcon BLOCK_EXPAND = null;

	public static final com.valbenia.ui.UIButtonIcon COMMENTS = null;

	public static final com.valbenia.ui.UIButtonIcon FULLSCREEN_OFF = null;

	public static final com.valbenia.ui.UIButtonIcon FULLSCREEN_ON = null;

	public static final com.valbenia.ui.UIButtonIcon LABEL_DETAILS = null;

	public static final com.valbenia.ui.UIButtonIcon PERSPECTIVES = null;

	public static final UIButtonIcon FIND_PREVIOUS = null;

	public static final UIButtonIcon FIND_NEXT = null;
}
