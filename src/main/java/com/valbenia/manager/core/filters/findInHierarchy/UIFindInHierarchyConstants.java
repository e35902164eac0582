package com.valbenia.manager.core.filters.findInHierarchy;

import com.onwbp.base.misc.constant.TypeScriptConstant;
import com.valbenia.ui.UICSSCatalog;

/**
 * Constants used for the "find in hierarchy" feature
 */

public final class UIFindInHierarchyConstants {

	/**
	 * IDs to be used in DOM Nodes - prefixed by global prefix to ensure uniqueness
	 */
	public static final class ID {

		/**
		 * ID for "Toggle find in hierarchy bar" button
		 */
		public static final String TOGGLE_FIND_IN_HIERARCHY_BAR_BUTTON = UICSSCatalog.globalPrefix + "toggleFindInHierarchyBarButton";

		/**
		 * ID for "criteria text" input
		 */
		public static final String CRITERIA_TEXT_INPUT = UICSSCatalog.globalPrefix + "findInHierarchyCriteriaTextInput";

		/**
		 * ID for "clear search criteria" button
		 */
		public static final String CLEAR_BUTTON = UICSSCatalog.globalPrefix + "clearFindInHierarchyButton";

		/**
		 * ID for "find" button
		 */
		public static final String FIND_BUTTON = UICSSCatalog.globalPrefix + "findInHierarchyFindButton";

		/**
		 * ID for "find previous" button
		 */
		public static final String FIND_PREVIOUS_BUTTON = UICSSCatalog.globalPrefix + "findInHierarchyFindPreviousButton";

		/**
		 * ID for "find next" button
		 */
		public static final String FIND_NEXT_BUTTON = UICSSCatalog.globalPrefix + "findInHierarchyFindNextButton";

		/**
		 * ID for "div containing additional (hidden) actions"
		 */
		public static final String ADDITIONAL_ACTIONS_DIV = UICSSCatalog.globalPrefix + "findInHierarchyAdditionalActionsDiv";

	}

	/**
	 * Style constants
	 */
	public static final class STYLE {

		/**
		 * CSS class for "find bar" (bar containing search input field, buttons, etc)
		 */
		@TypeScriptConstant
		public static final String WORKSPACE_HIERARCHY_FIND_BAR = UICSSCatalog.globalPrefix + "WorkspaceHierarchyFindBar";

		/**
		 * CSS class for "find bar" when opened
		 */
		@TypeScriptConstant
		public static final String WORKSPACE_HIERARCHY_FIND_OPENED = UICSSCatalog.globalPrefix + "WorkspaceHierarchyFindOpened";

		/**
		 * CSS class for "find shadow" element
		 */
		public static final String WORKSPACE_HIERARCHY_FIND_SHADOW = UICSSCatalog.globalPrefix + "WorkspaceHierarchyFindShadow";

		/**
		 * CSS class for "find shadow mask" element
		 */
		public static final String WORKSPACE_HIERARCHY_FIND_SHADOW_MASK = UICSSCatalog.globalPrefix + "WorkspaceHierarchyFindShadowMask";

		/**
		 * Duration of the "find bar" opening transition
		 */
		@TypeScriptConstant
		public static final String WORKSPACE_HIERARCHY_FIND_TRANSITION_DURATION = "500";

	}

}
