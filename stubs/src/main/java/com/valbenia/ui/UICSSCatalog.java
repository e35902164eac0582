// Stand-in for the host's UICSSCatalog: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.Severity;

public class UICSSCatalog
{
	public static class FORM
	{
		public static class ACTIVABLE_COMPONENT
		{
			public static final String OVERWRITTEN_VALUE = null;

			public static final String OVERWRITTEN_NULL = null;

			public static final String INPUT_FIELD_WRAPPER = null;
		}

		public static final String WORKSPACE_FORM_BODY_WITH_PADDING = "WORKSPACE_FORM_BODY_WITH_PADDING";

		public static class COLLAPSIBLE_BLOCK
		{
			public static final String COLLAPSIBLE_BLOCK = "COLLAPSIBLE_BLOCK";
			public static final String COLLAPSIBLE_BLOCK_CONTAINER = "COLLAPSIBLE_BLOCK_CONTAINER";
			public static final String COLLAPSIBLE_BLOCK_COLLAPSED = "COLLAPSIBLE_BLOCK_COLLAPSED";
			public static final String COLLAPSIBLE_BLOCK_TITLE = "COLLAPSIBLE_BLOCK_TITLE";
			public static final String COLLAPSIBLE_BLOCK_CONTENT = "COLLAPSIBLE_BLOCK_CONTENT";
		}

		public static class FIELD_TYPE
		{
			public static String getClassName(TNode aTNode)
			{
				return null;
			}

			public static String getClassName(TNode tNode, Severity severity)
			{
				return null;
			}
		
			public static String getClassNamePKOnly(com.onwbp.base.schema.definition.TNode a, com.onwbp.base.text.Severity b)
			{
				return null;
			}
			public static String getClassNameSubTerminalNoIcon(com.onwbp.base.text.Severity a)
			{
				return null;
			}

		public static final java.lang.String GROUP = null;

		public static final java.lang.String TABLE = null;
	}

		public static final String FIELD = null;

		public static final String LABEL = null;

		public static final String INPUT = null;

		public static final String CHECKBOX_CUSTOM_INPUT = null;

		public static final String CHECKBOX_CUSTOM_DISPLAY = null;
	
		public static final String DIV_TREE_ID = null;
		public static class TABS
		{
		
			public static final String DIV_TABVIEW = null;
			public static final String DIV_TABVIEW_HEADER = null;
			public static final String UL_TABVIEW_TABS = null;
			public static final String DIV_TABVIEW_CONTENTS = null;
			public static final String TAB = null;
			public static final String TAB_CONTENT = null;
			public static final String TAB_CONTENT_WITH_PADDING = null;
			public static final String LI_ROOT_TAB = null;
			public static final String DIV_TABVIEW_TAB_SCROLLER = null;
			public static final String DIV_TABVIEW_TAB_SCROLLER_BORDER = null;
			public static final String BUTTON_TAB_SCROLL_LEFT = null;
			public static final String BUTTON_TAB_SCROLL_RIGHT = null;

			public static final String TAB_CONTENT_EMBEDDING_TABBED_PANE = null;
		}
		public static class HIDING_CONTAINER
		{
		
			public static final String HIDING_CONTAINER = null;
			public static final String HIDING_CONTAINER_HIDDEN = null;
}
		public static final String FIELD_LIST = null;
		public static final String FIELD_LIST_BEDROCK = null;
		public static final String FIELD_INFOS = null;
		public static final String FIELD_ICON = null;
		public static final String FIELD_INDENTATION = null;
		public static final String FIELD_INDENTATION_FIRST_FLAG = null;
		public static final String FIELD_EXPANDCOLLAPSE = null;
		public static final String FIELD_DECORATOR = null;
		public static final String MESSAGE_CONTAINER = null;
		public static final String LARGE_VALUE = null;
		public static final String TEXTAREA_BASELINE_ALIGNER = null;
		public static final String COMPLEX_FIELDS = null;
		public static final String COMPLEX_FIELDS_COLLAPSED = null;
		public static final String OCCURRENCE_LIST = null;

		public static final String FIELD_FOCUSED_ANCESTOR = null;

		public static final String BORDER_BLOCK_COLORED = null;

		public static final String RADIO_CUSTOM_INPUT = null;

		public static final String RADIO_CUSTOM_DISPLAY = null;
	}

	public static final String SELECTED = "SELECTED";

	public static final String ERROR = "ERROR";

	public static final String VALUE_ND = "VALUE_ND";

	public static class WORKFLOW
	{
		public static class DEFINITION
		{
			public static final String CONDITIONAL = "CONDITIONAL";
			public static final String SCRIPT_TASK = "SCRIPT_TASK";
			public static final String VIRTUAL_FIRST_TASK = "VIRTUAL_FIRST_TASK";
		}

		public static class EXECUTION
		{
			public static final String FULL_WIDTH_BUTTON_CELL = "FULL_WIDTH_BUTTON_CELL";
		}
	}

	public static class BUTTON
	{
		public static final String SMALL_ICON = "SMALL_ICON";

		public static final String ICON = null;

		public static final String LINK_STYLE = null;

		public static final String BUTTON_PUSHED = "BUTTON_PUSHED";

		public static final String VERTICAL_BUTTON_CONTAINER = "VERTICAL_BUTTON_CONTAINER";
	
		public static final String BUTTON = null;
		public static final String DEFAULT_BUTTON = null;
		public static final String ICON_BUTTON = null;
		public static final String TEXT_AND_ICON_LEFT_BUTTON = null;
		public static final String TEXT_AND_ICON_RIGHT_BUTTON = null;
		public static final String ICON_BUTTON_SMALL = null;
		public static final String ICON_FLAT_BUTTON_SMALL = null;
		public static final String ICON_FLAT_BUTTON_NO_BORDER_SMALL = null;
		public static final String FLAT_BUTTON = null;
		public static final String FLAT_BUTTON_NO_BORDER = null;
		public static final String GROUP = null;
		public static final String MENU_FOR_MENU_BUTTONS = null;
		public static final String SELECT_BUTTON_ITEM_LABEL = null;
		public static final String TOGGLE_BUTTON_CHECKBOX = null;
		public static final String MENU_BUTTON = null;
		public static final String MENU_BUTTON_ARROW_ICON = null;
}

	public static final String SELECTED_NODE = "SELECTED_NODE";

	public static final String DARK_BACKGROUND = "DARK_BACKGROUND";

	public static class COMPONENT
	{
		public static final String SNAPSHOT_LABEL_ICON = "SNAPSHOT_LABEL_ICON";
	}

	public static class MODEL
	{
		public static final String TABLE = "TABLE";

		public static final String DOMAIN = "DOMAIN";

		public static final String ATTRIBUTE = null;

		public static final String GROUP = "GROUP";

		public static final String RECORD = "RECORD";
	}

	public static final String TREE_NODE_WITH_ICON = "TREE_NODE_WITH_ICON";

	public static class BUTTONS
	{
		public static final String SMALL_BUTTON_SWITCH_COLLAPSE = "SMALL_BUTTON_SWITCH_COLLAPSE";

		public static final String SMALL_BUTTON_SWITCH_EXPAND = "SMALL_BUTTON_SWITCH_EXPAND";
	
		public static final String BUTTON_THROUGH_INPUT_LEFT_PADDING = null;
}

	public static final String ACCESSIBILITY_ONLY = "ACCESSIBILITY_ONLY";

	public static final String globalPrefix = "globalPrefix";

	public static final String DISABLED = "DISABLED";

	public static String getUniqueModalCloseAndRefreshParentTable(String aString, UIBuilder aUIBuilder)
	{
		return null;
	}

	public static String getUniqueModalClose(UIBuilder aUIBuilder)
	{
		return null;
	}

	public static String getWindowModalRefreshParentUrl(UIBuilder aUIBuilder)
	{
		return null;
	}

	public static final String MENU_ITEM_TOOLBAR_BUTTON = null;

	public static final String MENU_ITEM_TOOLBAR_UNSET_BUTTON = null;

	public static final String WARNING = null;

	public static final String FOCUSED = null;

	public static final String FATAL_ERROR = null;

	public static final String INFO = null;

	public static int computeFieldWidthRawValue(int value)
	{
		return 0;
	}

	public static String getUniqueModalCloseAndRefreshParentHierarchy(String string, com.onwbp.core.ui.UIBuilder uIBuilder)
	{
		return null;
	}

	public static final String BIG_ICON = null;

	public static String getUniqueModalCloseAndForceRefreshParentTable(String aString, com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return null;
	}

	public static final String LABEL_DOC_BUTTON = null;
	public static String getCSSClassForSeverity(com.onwbp.base.text.Severity a, boolean b, boolean c)
	{
		return null;
	}
	public static String getUniqueModalCloseAndRefreshNode(com.onwbp.core.ui.component.UIComponentChangingValue a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}

	public static class TABLE
	{
		public static final String TABLE_CELL_WITH_BUTTON_ON_RIGHT_TD_BUTTON = null;
	}
}
