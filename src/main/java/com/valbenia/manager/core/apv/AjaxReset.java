/*
 * Handles the AJAX reset event. It can first reset a whole content holder named by a request
 * parameter. Then, for each prevalidated component, it discards the modifications on that
 * component's node before the parent builds its usual update response. Components whose value is
 * null are kept in the response.
 */
package com.valbenia.manager.core.apv;

import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.Path;

/**
 * Reset UI. 
 */
public final class AjaxReset extends AjaxUpdate
{
	@Override
	protected void doOperationBeforeIterateOnComponents(EventParameters eventParams, ManagerContext managerContext, UIBuilder builder) 
	{
		String contentHolderIdToReset = builder.getOptionalRequestParameterValue(FSMAPV.PARAMETERS.reset_recordContentHolderId) ;
        // If either the parameter or the registry is missing, no content holder is reset, but the
        // per-component resets still run.
        if (contentHolderIdToReset == null) {
        	return ;
        }
        
        CfContentHolderRegistry contentHolderRegistry = managerContext.getContentHolderRegistryOrNull() ;
        if (contentHolderRegistry == null) {
        	return ;
        }
        // The parameter text is parsed as a path and turned into a node id before the reset.
        contentHolderRegistry.resetContentHolder(_PathServices.getCfNodeIdFor(Path.parse(contentHolderIdToReset))) ;
	}
    
    @Override
    protected void fillSpecForComponent(
    	UIComponentChangingValue component, 
    	ValueWrapper valueWrapper,
    	APVResponseUpdateSpec response_updateSpec,
    	UIBuilder builder,
    	ManagerContext managerContext) 
    {		
		// The reset comes before the parent call, which then reads the value wrapper's context
		// value.
		valueWrapper
		.getRootCfNodeHolder()
		.getContentHolder() // reset the modifications made on the node of this component
		.resetNodeModifications(component.getAssociatedTNode()) ;
    	
    	super.fillSpecForComponent(component, valueWrapper, response_updateSpec, builder, managerContext) ;
    }
    
    @Override
    protected boolean abortIfValueIsNull()
    {
    	// Returning false means a component still gets its value and message set when the value
    	// after the reset is null.
    	return false ;
    }
}
