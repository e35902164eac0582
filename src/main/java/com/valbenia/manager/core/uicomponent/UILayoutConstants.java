/*
 * Holds the shared catalog of HTML id and CSS class strings for the manager's page layout, grouped
 * in nested classes by screen area: header, navigation, workspace, loading layer, noscript,
 * comparator and permalink. Almost every value is UICSSCatalog.globalPrefix followed by a fixed
 * name, so one prefix scopes the whole set. A few entries are not ids: a script expression naming
 * the workspace layout object, resize delays, and plain suffixes. Renderers such as the timeout
 * and fatal error pages read these values when writing markup and buttons. The class is abstract
 * and has only static members, so it is used purely by qualified name.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.base.misc.constant.TypeScriptConstant;
import com.valbenia.ui.UICSSCatalog;

public abstract class UILayoutConstants
{
	////////////////////////////////////
	//////// SUBCLASSES
	////////////////////////////////////

	public static final class HEADER
	{
		/**
		 * The value is globalPrefix plus "Header". Any markup or script that writes these names
		 * literally must change if either part changes; renaming the Java constant alone is
		 * harmless.
		 */
		public static final String DIV_HEADER = UICSSCatalog .globalPrefix + "Header"; 
		public static final String DIV_APPLOGO = UICSSCatalog .globalPrefix + "AppLogo"; 
		public static final String DIV_MENU = UICSSCatalog .globalPrefix + "Menu"; 
		// User
		public static final String DIV_USERBLOC = UICSSCatalog .globalPrefix + "UserBloc"; 
		/**
		 * The user-pane, help, logout and close values are button ids. Because they are prefixed
		 * just like the div ids, they cannot collide with unprefixed ids on the same page.
		 */
		public static final String BUTTON_USER_PANE = UICSSCatalog .globalPrefix + "UserPaneButton";
		public static final String BUTTON_HELP = UICSSCatalog .globalPrefix+"Help";

		public static final String BUTTON_LOGOUT = UICSSCatalog .globalPrefix + "Logout";
		public static final String BUTTON_CLOSE = UICSSCatalog .globalPrefix + "Close";
		/**
		 * KNOB_HIDE is the header's hide control. The matching expand knob for the header is the
		 * top-level DIV_HEADER_EXPAND_KNOB, outside this class.
		 */
		public static final String KNOB_HIDE = UICSSCatalog .globalPrefix + "HideHeader";
		
	}

	/**
	 * Ids for the navigation pane, its scroll arrows, headers, toolbars and tree.
	 */
	public static final class NAVIGATION
	{
		// Navigation pane
		public static final String DIV_NAVIGATION = UICSSCatalog .globalPrefix + "Navigation";
		/**
		 * The scroll-top and scroll-bottom entries just below are separate ids for the two ends of
		 * the scrolling selection pane.
		 */
		public static final String DIV_NAVIGATION_PANE_TOGGLE_REDUCED = UICSSCatalog .globalPrefix + "NavigationPaneToggleReduced";
		//Scrolling selection pane
		public static final String DIV_NAVIGATION_PANE_SCROLL_TOP = UICSSCatalog .globalPrefix + "NavigationPaneScrollTop";
		public static final String DIV_NAVIGATION_PANE_SCROLL_BOTTOM = UICSSCatalog .globalPrefix + "NavigationPaneScrollBottom";

		// Navigation pane - inner divs
		public static final String DIV_NAVIGATION_HEADER = UICSSCatalog .globalPrefix + "NavigationHeader";
		/**
		 * Header and sub-header each have a title and a toolbar id. Keep them paired when adding a
		 * level.
		 */
		public static final String DIV_NAVIGATION_SUB_HEADER = UICSSCatalog .globalPrefix + "NavigationSubHeader";
		public static final String DIV_NAVIGATION_HEADER_TITLE = UICSSCatalog .globalPrefix + "NavigationHeaderTitle";
		public static final String DIV_NAVIGATION_SUB_HEADER_TITLE = UICSSCatalog .globalPrefix + "NavigationSubHeaderTitle";
		
		/**
		 * The floating title variants are distinct ids from the docked titles above, so both can
		 * exist in the page at once.
		 */
		public static final String DIV_FLOATING_NAVIGATION_HEADER_TITLE = UICSSCatalog .globalPrefix + "FloatingNavigationHeaderTitle";
		public static final String DIV_FLOATING_NAVIGATION_SUB_HEADER_TITLE = UICSSCatalog .globalPrefix + "FloatingNavigationSubHeaderTitle";

		public static final String DIV_NAVIGATION_HEADER_TOOLBAR = UICSSCatalog .globalPrefix + "NavigationHeaderToolbar";
		public static final String DIV_NAVIGATION_SUB_HEADER_TOOLBAR = UICSSCatalog .globalPrefix + "NavigationSubHeaderToolbar";
		public static final String DIV_NAVIGATION_CONTENT = UICSSCatalog .globalPrefix + "NavigationContent";
		public static final String DIV_NAVIGATION_TREE = UICSSCatalog .globalPrefix + "NavigationTree";

		/**
		 * Selector panel ids, nested one level deeper. They are reached as
		 * UILayoutConstants.NAVIGATION.PANES.DIV_SELECTOR and so on.
		 */
		public static final class PANES
		{
			public static final String DIV_SELECTOR = UICSSCatalog .globalPrefix + "SelectorPanel";
			public static final String DIV_SELECTOR_CONTENT = UICSSCatalog .globalPrefix + "SelectorPanelContent";
			public static final String DIV_SELECTOR_TOOLBAR = UICSSCatalog .globalPrefix + "SelectorPanelToolbar";
			public static final String DIV_SELECTOR_TREE = UICSSCatalog .globalPrefix + "SelectorPanelTree";
			public static final String DIV_SELECTOR_WAITING = UICSSCatalog .globalPrefix + "SelectorPanelWaiting";
		}
	}
	
	public static final class WORKSPACE
	{
		/**
		 * The sub-session container and iframe ids keep the exact spelling "SubSessioniFrame…".
		 * The string value, not the constant name, is what appears in markup.
		 */
		public static final String DIV_WORKSPACE_SUBSESSION_CONTAINER = UICSSCatalog .globalPrefix + "SubSessioniFrameContainer";
		public static final String WORKSPACE_SUBSESSION_CONTAINER_WF = UICSSCatalog .globalPrefix + "SubSessioniFrameContainerWF";
		public static final String IFRAME_WORKSPACE_SUBSESSION = UICSSCatalog .globalPrefix + "SubSessioniFrame";

		
		/**
		 * These are the main workspace frame ids: container, content, header (with a popup
		 * variant), corner tools, breadcrumb, toolbar parts and content areas.
		 */
		public static final String DIV_WORKSPACE = UICSSCatalog .globalPrefix + "Workspace";
		
		public static final String DIV_NAVIGATION_EXPAND_KNOB = UICSSCatalog .globalPrefix + "NavigationExpandKnob";
		public static final String DIV_NAVIGATION_EXPAND_KNOB_BG = UICSSCatalog .globalPrefix + "NavigationExpandKnobBG";
		
		public static final String DIV_WORKSPACE_CONTENT = UICSSCatalog .globalPrefix + "WorkspaceContent";
		public static final String DIV_WORKSPACE_HEADER = UICSSCatalog .globalPrefix + "WorkspaceHeader";
		public static final String DIV_WORKSPACE_HEADER_IN_POPUP = UICSSCatalog .globalPrefix + "WorkspaceHeaderInPopup";
		public static final String DIV_WORKSPACE_CORNER_TOOLS = UICSSCatalog .globalPrefix + "WorkspaceCornerTools";
		
		public static final String BUTTON_DISPLAY_MESSAGE_BOX = UICSSCatalog .globalPrefix + "DisplayMessageBox";
		public static final String BUTTON_CONTEXTUAL_DOC_WRAPPER = UICSSCatalog .globalPrefix + "ContextualDocWrapper";
		public static final String BUTTON_CONTEXTUAL_DOC = UICSSCatalog .globalPrefix + "ContextualDoc";
		public static final String DIV_WORKSPACE_BREADCRUMB = UICSSCatalog .globalPrefix + "WorkspaceBreadcrumb";
		public static final String FORM_WORKSPACE_CONTENT = UICSSCatalog .globalPrefix + "WorkspaceContentForm";
		public static final String DIV_WORKSPACE_TOOLBAR = UICSSCatalog .globalPrefix + "WorkspaceToolbar";
		public static final String DIV_WORKSPACE_TOOLBAR_CENTER = UICSSCatalog .globalPrefix + "WorkspaceToolbarCenter";
		public static final String DIV_WORKSPACE_TOOLBAR_RIGHT = UICSSCatalog .globalPrefix + "WorkspaceToolbarRight";
		public static final String DIV_WORKSPACE_SEARCH_AREA = UICSSCatalog .globalPrefix + "WorkspaceAdvancedSearch";
		public static final String DIV_WORKSPACE_CONTENT_AREA = UICSSCatalog .globalPrefix + "WorkspaceContentArea";
		public static final String DIV_WORKSPACE_HIERARCHY_FIND_SHADOW = UICSSCatalog.globalPrefix + "WorkspaceHierarchyFindShadow";
		public static final String DIV_WORKSPACE_HIERARCHY_FIND_BAR = UICSSCatalog.globalPrefix + "WorkspaceHierarchyFindBar";
		

		
		
		
		// Filter panel
		public static final String DIV_WORKSPACE_FILTER = UICSSCatalog .globalPrefix + "WorkspaceFilter";
		/**
		 * The filter panel and the predicate, column and sort configurator ids follow, each as its
		 * own panel id.
		 */
		public static final String FILTER_BLOCK_LIST = UICSSCatalog .globalPrefix + "FilterBlockList";
		// Predicate editor
		public static final String DIV_WORKSPACE_PREDICATE_EDITOR = UICSSCatalog .globalPrefix + "WorkspacePredicateEditor";
		/** Added to DIV_WORKSPACE_PREDICATE_EDITOR when the predicate editor is moving */
		public static final String DIV_WORKSPACE_PREDICATE_EDITOR_MOVING = DIV_WORKSPACE_PREDICATE_EDITOR+"-is-moving";
		// Column Configurator
		public static final String DIV_WORKSPACE_COLUMNCONFIGURATOR = UICSSCatalog .globalPrefix + "WorkspaceTableColumnConfigurator";
		// Sort Configurator
		public static final String DIV_WORKSPACE_SORTCONFIGURATOR = UICSSCatalog .globalPrefix + "WorkspaceTableSortConfigurator";
		// dimension tree
		public static final String DIV_WORKSPACE_HIERARCHY_DIMENSIONTREE = UICSSCatalog .globalPrefix + "WorkspaceHierarchyDimensionTree";
		/**
		 * The value is used exactly as spelled, so any literal use elsewhere must spell it the
		 * same way.
		 */
		public static final String DIV_WORKSPACE_SCRIPTS_CONSTRAINTS = UICSSCatalog .globalPrefix + "WorkspaceScriptsContraints";
		
		/**
		 * Unlike its neighbours, this value has no prefix and is not an id. It is a JavaScript
		 * expression for the workspace layout object held by EBX_LayoutManager, meant to be
		 * written into emitted script.
		 */
		public static final String YUI_LAYOUT_OBJECT="EBX_LayoutManager.workspaceLayout";

		// Full Screen
		public static final String FULLSCREEN = UICSSCatalog .globalPrefix + "fullscreen";
		/**
		 * The fullscreen toggle id and its hidden variant differ only by the "-is-hidden" suffix.
		 * This is the same modifier pattern as the predicate editor's "-is-moving" class.
		 */
		public static final String BUTTON_CHANGE_FULLSCREEN = UICSSCatalog .globalPrefix + "change_fullscreen";
		public static final String BUTTON_CHANGE_FULLSCREEN_HIDDEN = UICSSCatalog .globalPrefix + "change_fullscreen-is-hidden";

		/**
		 * This is the base resize delay. INTERNAL_POPUP_RESIZE_DELAY is derived from it as 200 +
		 * 50 = 250, so changing this value shifts both and keeps popups resizing after the body.
		 */
		public static final Integer BODY_LAYOUT_RESIZE_DELAY = 200;
		/** Resize delay of internal popups, slightly after the body layout resize */
		@TypeScriptConstant
		public static final Integer INTERNAL_POPUP_RESIZE_DELAY = BODY_LAYOUT_RESIZE_DELAY+50;
		
		/**
		 * Hierarchy selection ids for workspace tables. COMPARATOR also has a nested TABLE class,
		 * so the two must be told apart by their outer class.
		 */
		public static final class TABLE
		{
			public static final String DIV_HIERARCHY_SELECTION = UICSSCatalog .globalPrefix + "WorkspaceHierarchySelection";
			public static final String DIV_HIERARCHY_SELECTION_NUMBER = UICSSCatalog .globalPrefix + "WorkspaceHierarchySelectionNumber";
			public static final String DIV_HIERARCHY_SELECTION_LABEL_ONE = UICSSCatalog .globalPrefix + "WorkspaceHierarchySelectionLabelOne";
			public static final String DIV_HIERARCHY_SELECTION_LABEL_MAN = UICSSCatalog .globalPrefix + "WorkspaceHierarchySelectionLabelMany";
			/**
			 * These three suffixes carry no global prefix, unlike every id above them in this
			 * class.
			 */
			public static final String SUFFIX_SELECTION_NUMBER = "_Number";
			public static final String SUFFIX_SELECTION_LABEL_ONE = "_LabelOne";
			public static final String SUFFIX_SELECTION_LABEL_MANY = "_LabelMany";
			public static final class VIEW
			{
				/**
				 * Filter button and select ids for a table view, reached as WORKSPACE.TABLE.VIEW.
				 */
				public static final String FILTER_BUTTON = UICSSCatalog .globalPrefix + "filtersButton";
				public static final String FILTER_SELECT = UICSSCatalog .globalPrefix + "filtersSelect";
			}
		}

		/**
		 * These are ids for the workspace form: body, body content, waiting state, footer, scroll
		 * shadow and pane.
		 */
		public static final class FORM
		{
			public static final String DIV_BODY = UICSSCatalog .globalPrefix + "WorkspaceFormBody"; 
			public static final String DIV_BODY_CONTENT = UICSSCatalog .globalPrefix + "WorkspaceFormBodyContent"; 
			public static final String DIV_BODY_WAIT = UICSSCatalog .globalPrefix + "WorkspaceFormBodyWait"; 

			public static final String DIV_FOOTER = UICSSCatalog .globalPrefix + "WorkspaceFormFooter"; 
			public static final String DIV_SCROLL_SHADOW = UICSSCatalog .globalPrefix + "ScrollShadow"; 
			public static final String ISS_PANE = UICSSCatalog .globalPrefix + "ISS_pane"; 

			// Abstract Form	
			public static final String FORM_TAB_PREFIX = UICSSCatalog .globalPrefix + "FormTab_";
			/**
			 * FORM_TAB_PREFIX, TR_NODE_PREFIX and CHECKBOX_SELECT_ALL_ID_PREFIX end in an
			 * underscore, unlike the other values here.
			 */
			public static final String TR_NODE_PREFIX = UICSSCatalog .globalPrefix + "Node_";
			public static final String CHECKBOX_SELECT_ALL_ID_PREFIX = UICSSCatalog .globalPrefix + "SelectAll_";
			public static final String BUTTON_FORM_STATUS_FLAG = UICSSCatalog .globalPrefix + "FormStatusFlag";
		}
	}
	
	/**
	 * One id is for the loading layer and one for its content. The Loader_ values name the
	 * separate loading steps: raw data, layout parts, menu and page script.
	 */
	public static final class LOADING_LAYER
	{
		public static final String DIV_LOADING_LAYER = UICSSCatalog .globalPrefix + "LoadingLayer";
		public static final String DIV_LOADING_LAYER_CONTENT = UICSSCatalog .globalPrefix + "LoadingLayerContent";
		public static final String LOADER_RAWDATA = UICSSCatalog .globalPrefix + "Loader_RawData";		
		public static final String LOADER_LAYOUT = UICSSCatalog .globalPrefix + "Loader_Layout";		
		public static final String LOADER_LAYOUT_WORKSPACE = UICSSCatalog .globalPrefix + "Loader_Layout_Workspace";		
		public static final String LOADER_LAYOUT_NAVIGATION = UICSSCatalog .globalPrefix + "Loader_Layout_Navigation";		
		public static final String LOADER_LAYOUT_HEADER = UICSSCatalog .globalPrefix + "Loader_Layout_Header";
		public static final String LOADER_MENU = UICSSCatalog .globalPrefix + "Loader_Menu";
		public static final String LOADER_PAGESCRIPT = UICSSCatalog .globalPrefix + "Loader_PageScript";
	}
	
	/**
	 * Ids for the noscript block, its box, message and documentation link.
	 */
	public static final class NOSCRIPT
	{
		public static final String NOSCRIPT = UICSSCatalog .globalPrefix + "Noscript";
		public static final String NOSCRIPT_BOX = UICSSCatalog .globalPrefix + "NoscriptBox";
		public static final String NOSCRIPT_MESSAGE = UICSSCatalog .globalPrefix + "NoscriptMessage";
		public static final String NOSCRIPT_DOC_LINK = UICSSCatalog .globalPrefix + "NoscriptLink";
	}
	
	/**
	 * The comparator's mark-as-decided button and its select-all decision checkbox.
	 */
	public static final class COMPARATOR
	{
		public static final String BUTTON_MARK_AS_DECIDED = UICSSCatalog .globalPrefix + "MarkAsDecided";
		public static final class TABLE
		{
			public static final String DECISION_CHECKBOX_ALL = UICSSCatalog .globalPrefix + "ComparatorDecisionCheckboxAll";
		}
	}
	
	/**
	 * Ids for the permalink page's body, title and bottom parameter bar.
	 */
	public static final class PERMALINK
	{
		public static final String BODY = UICSSCatalog .globalPrefix + "PermalinkBody";
		public static final String TITLE = UICSSCatalog .globalPrefix + "PermalinkTitle";
		public static final String PARAMETERS_BOTTOM_BAR = UICSSCatalog .globalPrefix + "PermalinkParametersBottomBar";
	}
	
	////////////////////////////////////
	//////// INNER DIVS / BUTTONS IDS
	////////////////////////////////////
		public static final String LOGIN_BUTTON = UICSSCatalog .globalPrefix + "Login";
		/**
		 * LOGIN_BUTTON, just above, is the id set on the login buttons of the session timeout and
		 * fatal error pages. Both pages read it from here, so it must stay unique on the page.
		 */
		public static final String DIV_HIDDEN_BODY = UICSSCatalog .globalPrefix + "HiddenBody";

	/**
	 * The page script ids and the header expand knob ids sit at top level, outside every nested
	 * group.
	 */
	public static final String PAGESCRIPT = UICSSCatalog .globalPrefix + "PageScript";
	public static final String PAGESCRIPT_EXTENSION = UICSSCatalog .globalPrefix + "PageScriptExtension";
	public static final String DIV_HEADER_EXPAND_KNOB = UICSSCatalog .globalPrefix + "HeaderExpandKnob";
	public static final String DIV_HEADER_EXPAND_KNOB_BG = UICSSCatalog .globalPrefix + "HeaderExpandKnobBG";

	private static final String EBX_LAYOUT_MANAGER_CLASS_PREFIX = "EBX_LayoutManager.";
}
