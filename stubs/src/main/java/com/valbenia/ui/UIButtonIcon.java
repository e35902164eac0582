// Stand-in for the host's UIButtonIcon: only the members this module calls.
package com.valbenia.ui;

public class UIButtonIcon
{
	public static final UIButtonIcon ADD = new UIButtonIcon();

	public static final UIButtonIcon DELETE = new UIButtonIcon();

	public static final UIButtonIcon INHERITED = new UIButtonIcon();

	public static final UIButtonIcon MOVE_TOP = new UIButtonIcon();

	public static final UIButtonIcon MOVE_UP = new UIButtonIcon();

	public static final UIButtonIcon MOVE_DOWN = new UIButtonIcon();

	public static final UIButtonIcon MOVE_BOTTOM = new UIButtonIcon();

	public static final UIButtonIcon EDIT = new UIButtonIcon();

	public static final UIButtonIcon MOVE_ALL_LEFT = new UIButtonIcon();

	public static final UIButtonIcon MOVE_LEFT = new UIButtonIcon();

	public static final UIButtonIcon MOVE_RIGHT = new UIButtonIcon();

	public static final UIButtonIcon MOVE_ALL_RIGHT = new UIButtonIcon();

	public static final UIButtonIcon MENU = new UIButtonIcon();

	public static final UIButtonIcon FILTER = new UIButtonIcon();

	public static final UIButtonIcon HAMBURGER_MENU = new UIButtonIcon();

	public static final UIButtonIcon PAGING_FIRST = new UIButtonIcon();

	public static final UIButtonIcon PAGING_PREVIOUS = new UIButtonIcon();

	public static final UIButtonIcon PAGING_NEXT = new UIButtonIcon();

	public static final UIButtonIcon PAGING_LAST = new UIButtonIcon();

	public static final UIButtonIcon PREVIEW = new UIButtonIcon();

	public static final UIButtonIcon SETTINGS = new UIButtonIcon();

	public static final UIButtonIcon CLOSE = new UIButtonIcon();

	public static final UIButtonIcon HELP = new UIButtonIcon();

	public static final UIButtonIcon DUPLICATE = new UIButtonIcon();

	public static final UIButtonIcon TRASHCAN = new UIButtonIcon();

	public static final UIButtonIcon STAR_FULL = new UIButtonIcon();

	public static final UIButtonIcon STAR_EMPTY = new UIButtonIcon();

	public static final UIButtonIcon MORE_VERT = new UIButtonIcon();

	public static final UIButtonIcon MAILTO = new UIButtonIcon();

	public static final UIButtonIcon LOGOUT = new UIButtonIcon();

	public static final UIButtonIcon NEXT_STEP = new UIButtonIcon();

	public static final UIButtonIcon INFO = new UIButtonIcon();

	public static final UIButtonIcon WORKFLOW_INCOMING = new UIButtonIcon();

	public static final UIButtonIcon WORKITEM_OFFERED = new UIButtonIcon();

	public static final UIButtonIcon WORKITEM_ALLOCATED = new UIButtonIcon();

	public static final UIButtonIcon WORKITEM_STARTED = new UIButtonIcon();

	public static final UIButtonIcon WORKFLOW = new UIButtonIcon();

	public static final UIButtonIcon WORKFLOW_ERROR = new UIButtonIcon();

	public static final UIButtonIcon WORKITEM = new UIButtonIcon();

	public static final UIButtonIcon WORKITEM_COMPLETED = new UIButtonIcon();

	public static final UIButtonIcon WORKITEM_ERROR = new UIButtonIcon();
	public static final UIButtonIcon PREVIOUS_STEP = new UIButtonIcon();
	public static final UIButtonIcon WRENCH = new UIButtonIcon();
	public static final UIButtonIcon EMPTY = new UIButtonIcon();
	public static final UIButtonIcon COLOR_PICKER = new UIButtonIcon();
	public static final com.valbenia.ui.UIButtonIcon INHERITED_FIELD = new com.valbenia.ui.UIButtonIcon();
	public static final UIButtonIcon NULL = new UIButtonIcon();
	public static final UIButtonIcon CALENDAR = new UIButtonIcon();
	public static final UIButtonIcon WIZARD = new UIButtonIcon();
	public static final UIButtonIcon SEARCH = new UIButtonIcon();

	public static final UIButtonIcon REVERT = new UIButtonIcon();

	public static final UIButtonIcon BINOCULARS = new UIButtonIcon();

	public static final UIButtonIcon BLOCK_COLLAPSE = new UIButtonIcon();

	public static final UIButtonIcon BLOCK_EXPAND = new UIButtonIcon();

	public static final UIButtonIcon COMMENTS = new UIButtonIcon();

	public static final UIButtonIcon FULLSCREEN_OFF = new UIButtonIcon();

	public static final UIButtonIcon FULLSCREEN_ON = new UIButtonIcon();

	public static final UIButtonIcon LABEL_DETAILS = new UIButtonIcon();

	public static final UIButtonIcon PERSPECTIVES = new UIButtonIcon();

	public static final UIButtonIcon FIND_PREVIOUS = new UIButtonIcon();

	public static final UIButtonIcon FIND_NEXT = new UIButtonIcon();
}
