/*
 * Keeps one shared holder per validation context for the content holder to display. The instance
 * is created on first request and stored as the validation context's context object, so later
 * lookups with the same context return it.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;

public final class MrcContext {
	
	
	public static MrcContext getContext(final UIBuilder aBuilder) {
	    final ValidationContext aValidationContext=aBuilder.getValidationContext();
	    return getContext(aValidationContext);
	}
	
	public static MrcContext getContext(final ValidationContext aValidationContext) {
	    // The cast expects the context object to be null or an MrcContext; another type there
	    // throws ClassCastException.
	    MrcContext aMrcContext=(MrcContext)aValidationContext.getContextObject();
	    if(aMrcContext==null) {
	        aMrcContext=new MrcContext();
	        aValidationContext.setContextObject(aMrcContext);
	    }
	    return aMrcContext;
	}

	
	// Properties
	private CfContentHolder contentHolderToDisplay;
	
	// Constructor
	private MrcContext() {
		super();
	}
	
	// Query/Update
	public CfContentHolder getContentHolderToDisplay() {
		return contentHolderToDisplay;
	}
	public void setContentHolderToDisplay(CfContentHolder contentHolderToDisplay) {
		this.contentHolderToDisplay = contentHolderToDisplay;
	}
}
