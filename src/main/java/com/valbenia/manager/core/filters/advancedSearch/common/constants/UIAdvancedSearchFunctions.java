package com.valbenia.manager.core.filters.advancedSearch.common.constants;

/**
 * JavaScript methods.
 */
public final class UIAdvancedSearchFunctions
{
    /**
	 * Default constructor.
	 */
	private UIAdvancedSearchFunctions()
	{ 
	}
	
    /**
     * Activation of save for the current filter.
     */
    public static final String SAVE_FILTER = "AdvancedSearchSave.saveFilter";
	
    /**
     * Handles changes of the filters labels.
     */
    public static final String HANDLE_LABELS_CHANGES = "AdvancedSearchSave.handleLabelChanges";
}
