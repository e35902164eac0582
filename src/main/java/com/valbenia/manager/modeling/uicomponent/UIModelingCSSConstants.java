/*
 * CSS class names that mark the published point in the workflow history, each built on the global
 * UI CSS prefix.
 */
package com.valbenia.manager.modeling.uicomponent;

import com.valbenia.ui.UICSSCatalog;

public abstract class UIModelingCSSConstants {
    
	public static final class WORKFLOW_HISTORY {
	    /**
	     * hightlight the point of published version
	     */
	    public static final String PUBLISHED_LINE=UICSSCatalog.globalPrefix+"WorkflowHistoryPublishedLine";
	    public static final String PUBLISHED_FLAG=UICSSCatalog.globalPrefix+"WorkflowHistoryPublishedFlag";
	}
}
