/*
 * Holds one search template with its override flag and the initial strategy computed for the
 * field. The template is fixed at construction, while the flag and initial strategy are set
 * afterwards, so until then they read as false and null.
 */
package com.valbenia.manager.core.searchtemplates.beans;

import com.valbenia.search.template.SearchTemplate;

public final class SearchTemplateValueBean 
{
    /**
     * Stores the initial strategy associated to the field and the template
     */
    private InitialStrategyForTemplate initialStrategyForTemplate;
    
    
    /**
     * Indicates if search template is overridden
     */
    private boolean isOverridden;
    
    
    private final SearchTemplate searchTemplate;
    
    
    public SearchTemplateValueBean(final SearchTemplate searchTemplate)
    {
    	this.searchTemplate = searchTemplate;
    }
    
    
    public final void setInitialStrategyForTemplate(final InitialStrategyForTemplate initialStrategyForTemplate)
    {
    	this.initialStrategyForTemplate = initialStrategyForTemplate;
    }
    
    
    public final void setIsOverridden(final boolean isOverridden)
	{
		this.isOverridden = isOverridden;
	}

    
	public final SearchTemplate getSearchTemplate() 
	{
		return this.searchTemplate;
	}

	
	public final InitialStrategyForTemplate getInitialStrategyForTemplate() 
	{
		return this.initialStrategyForTemplate;
	}


	public final boolean isOverridden()
	{
		return this.isOverridden;
	}
}
