package com.valbenia.manager.core.filters.advancedSearch.common.constants;

import com.onwbp.base.misc.constant.TypeScriptConstant;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.ui.UICSSCatalog;

/**
 * Advanced search constants. Contains ID, STYLE & AJAX classes.
 */
public final class UIAdvancedSearchConstants
{
    /**
     * Advanced Search Div ID (HTML).
     */
    public static final class ID
    {
        /**
         * Search Area {@link String}.
         */
        @TypeScriptConstant
        public static final String WORKSPACE_SEARCH_AREA =  UILayoutConstants.WORKSPACE.DIV_WORKSPACE_SEARCH_AREA;

        /**
         * Advanced Search {@link String}.
         */
        public static final String ADVANCED_SEARCH =  UICSSCatalog.globalPrefix + "AdvancedSearchGlobal";

        /**
         * Advanced Search Actions Container {@link String}.
         */
        public static final String ACTIONS_CONTAINER =  UICSSCatalog.globalPrefix + "AdvancedSearchActionsContainer";

        /**
         * Apply button {@link String}.
         */

        public static final String APPLY_PANE = UICSSCatalog.globalPrefix + "AdvancedSearchPaneApplyButton";

        /**
         * Save button {@link String}.
         */
        public static final String SAVE = UICSSCatalog.globalPrefix + "AdvancedSearchSave";


        /**
         * Load button {@link String}.
         */
        @TypeScriptConstant
        public static final String LOAD = UICSSCatalog.globalPrefix + "AdvancedSearchLoad";

        /**
         * Activate filter checkbox {@link String}.
         */
        public static final String ACTIVATE_CHECKBOX =  UICSSCatalog.globalPrefix + "AdvancedSearchActivateCheckbox";

        /**
         * Scroll compensation {@link String}.
         */
        public static final String SCROLL_COMPENSATION =  UICSSCatalog.globalPrefix + "AdvancedSearchScrollCompensation";

        /**
         * Messages Container {@link String}.
         */
        public static final String MESSAGES_CONTAINER =  UICSSCatalog.globalPrefix + "AdvancedSearchMessagesContainer";

        /**
         * Criterion Container {@link String}.
         */
        public static final String CRITERION_CONTAINER =  UICSSCatalog.globalPrefix + "AdvancedSearchCriterionContainer";
    }

    /**
     * Advanced Search Styles (CSS).
     */
    public static final class STYLE
    {
        /**
         * Search Pane Height.
         */
        public static final int SEARCH_PANE_HEIGHT = 194;

        /**
         * Search Pane Margin.
         */
        public static final int SEARCH_PANE_MARGIN = 6;

        /**
         * Criteria actions {@link String}.
         */
        public static final String CRITERIA_ACTIONS =  UICSSCatalog.globalPrefix + "AdvancedSearchCriteriaActions";

        /**
         * Criteria actions left {@link String}.
         */
        public static final String CRITERIA_ACTIONS_LEFT =  UICSSCatalog.globalPrefix + "AdvancedSearchCriteriaActionsLeft";

        /**
         * Criteria actions right {@link String}.
         */
        public static final String CRITERIA_ACTIONS_RIGHT =  UICSSCatalog.globalPrefix + "AdvancedSearchCriteriaActionsRight";

        /**
         * Scrollable Content {@link String}.
         */
        public static final String SCROLLABLE_CONTENT =  UICSSCatalog.globalPrefix + "AdvancedSearchScrollableContent";

        /**
         * Criterion line Div {@link String}.
         */
        public static final String CRITERION_LINE =  UICSSCatalog.globalPrefix + "AdvancedSearchCriterionLine";

        /**
         * Criterion line Content Div {@link String}.
         */
        public static final String CRITERION_LINE_CONTENT =  UICSSCatalog.globalPrefix + "AdvancedSearchCriterionLineContent";

        /**
         * End criterion line Div {@link String}.
         */
        public static final String END_CRITERION_LINE =  UICSSCatalog.globalPrefix + "AdvancedSearchEndCriterionLine";

        /**
         * Criterion Field Div {@link String}.
         */
        public static final String CRITERION_FIELD =  UICSSCatalog.globalPrefix + "AdvancedSearchCriterionField";

        /**
         * Criterion Operator Div {@link String}.
         */
        public static final String CRITERION_OPERATOR =  UICSSCatalog.globalPrefix + "AdvancedSearchCriterionOperator";

        /**
         * Remove Div {@link String}.
         */
        public static final String REMOVE_FILTER =  UICSSCatalog.globalPrefix + "AdvancedSearchRemoveFilter";
        
        /**
         * CSS Class hiding element {@link String}.
         */
        @TypeScriptConstant
        public static final String HIDE_ELEMENT = UICSSCatalog.globalPrefix + "Hidden";
        
        /**
         * CSS Class removing element from the DOM {@link String}.
         */
        @TypeScriptConstant
        public static final String DISPLAY_NONE =  UICSSCatalog.globalPrefix + "dynamicHidden";        
    }

    /**
     * Advanced Search AJAX Calls Keys.
     */
    public static final class AJAX
    {
        /**
         * Prepares the filter save.
         */
        public static final String PREPARE_SAVE_FILTER = "advancedSearch_prepareSaveFilter";
        
        /**
         * Effectively saves the filter
         */
        public static final String DO_SAVE_FILTER = "advancedSearch_doSaveFilter";
        
        /**
         * Prepares the filter removal.
         */
        public static final String PREPARE_REMOVE_FILTER = "advancedSearch_prepareRemoveFilter";
        
        /**
         * Effectively deletes the filter.
         */
        public static final String DO_REMOVE_FILTER = "advancedSearch_doRemoveFilter";
    }
}
