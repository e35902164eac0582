package com.valbenia.manager.core.filters.advancedSearch.common.constants;

import com.onwbp.base.misc.constant.TypeScriptConstant;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.ui.UICSSCatalog;

/**
 * Quick Search constants. Contains ID, STYLE & NO_SEARCH classes.
 */
public final class UIQuickSearchConstants
{
    /**
     * Quick Search Div ID (HTML).
     */
    public static final class ID
    {
        /**
         * Apply toolbar button {@link String}.
         */
        public static final String APPLY_TOOLBAR =  UICSSCatalog.globalPrefix + "ebx_AdvancedSearchToolbarApplyButton";

        /**
         * Quick search Input {@link String}.
         */
        @TypeScriptConstant
        public static final String QUICK_SEARCH_TOOLBAR =  UICSSCatalog.globalPrefix + "AdvancedSearchQuickSearch";

        /**
         * Clear toolbar button {@link String}.
         */
        public static final String CLEAR_TOOLBAR =  UICSSCatalog.globalPrefix + "AdvancedSearchClear";

        /**
         * Search summary {@link String}.
         */
        public static final String SUMMARY_GLOBAL =  UICSSCatalog.globalPrefix + "AdvancedSearchSummary";
        
        /**
         * Toolbar filler {@link String}.
         */
        public static final String TOOLBAR_FILLER =  UICSSCatalog.globalPrefix + "AdvancedSearchToolbarFiller";
        
        /**
         * Expand pane button {@link String}.
         */
        @TypeScriptConstant
        public static final String EXPAND_COLLAPSE =  UICSSCatalog.globalPrefix + "AdvancedSearchExpandCollapse";
    }

    /**
     * Quick Search Styles (CSS).
     */
    public static final class STYLE
    {
        /**
         * Toolbar centered CSS Class {@link String}.
         */
        public static final String TOOLBAR_CENTER = UICSSConstants.TOOLBAR.DIV_TOOLS_ALIGN_CENTER;
        

        
        /**
         * Toolbar centered compressed CSS Class {@link String}.
         */
        @TypeScriptConstant
        public static final String TOOLBAR_CENTER_COMPRESSED_CLASS =  UICSSCatalog.globalPrefix + "ToolsAlignCenterCompressed";
        
    }

    /**
     * No search Styles (JavaScript).
     */
    public static final class NO_SEARCH
    {
        /**
         * Div overriding no search CSS {@link String}.
         */
        @TypeScriptConstant
        public static final String NO_SEARCH_CLASS = UICSSConstants.WORKSPACE.TABLE.NO_SEARCH_CLASS;

        /**
         * Div overriding no search show CSS {@link String}.
         */
        @TypeScriptConstant
        public static final String NO_SEARCH_SHOW = UICSSConstants.WORKSPACE.TABLE.NO_SEARCH_SHOW;
    }
}
