// Stand-in for the host's UICSSClasses: only the members this module calls.
package com.valbenia.ui;

public class UICSSClasses
{
	public static final String COLORED_BACKGROUND = "COLORED_BACKGROUND";

	public static final String SMALL_FORM_BUTTONS = "SMALL_FORM_BUTTONS";

	public static final String CONTAINER_WITH_FORM_ROWS = "CONTAINER_WITH_FORM_ROWS";

	public static final class TEXT
	{
		public static final String VALUE_ND = "VALUE_ND";

		public static final String WARNING = "WARNING";

		public static final String ERROR = "ERROR";

		public static final String INFO = "INFO";

		public static final String FATAL_ERROR = "FATAL_ERROR";
	}

	public static final class ICONS
	{
		public static final String WARNING = "WARNING";

		public static final String ERROR = "ERROR";

		public static final String INFO = "INFO";

		public static final String ANIM_WAIT_BIG = "ANIM_WAIT_BIG";

		public static final String FOREIGN_KEY = "FOREIGN_KEY";
	}

	public static final String LIGHT_COLORED_BACKGROUND = "LIGHT_COLORED_BACKGROUND";

	public static final String CONTAINER_WITH_TEXT = "CONTAINER_WITH_TEXT";

	public static final String IGNORE_FORM_CHECK = "IGNORE_FORM_CHECK";

	public static final class TABLE
	{
		public static final String ESSENTIAL = "ESSENTIAL";

		public static final String FULL_WIDTH = "FULL_WIDTH";

		public static final String VERT_ALIGN_TOP = "VERT_ALIGN_TOP";

		public static final String CELL_ALIGN_RIGHT = "CELL_ALIGN_RIGHT";

		public static final String UNBREAKABLE_SPACES = "UNBREAKABLE_SPACES";

		public static final String CELL_ALIGN_CENTER = "CELL_ALIGN_CENTER";
	}

	public static final String COLORED_BORDER = null;
	public static final String CONTAINER_WITH_TEXT_PADDING = null;

	public static final class DIALOG_BOX
	{
		public static final String FOOTER_TOOLBAR = null;
	}
}
