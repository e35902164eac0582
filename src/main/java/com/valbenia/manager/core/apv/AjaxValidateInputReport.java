package com.valbenia.manager.core.apv;

import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * This class specifies that during a prevalidate operation, the messages are built
 * in the {@link APVResponseUpdateSpec}. 
 */
public final class AjaxValidateInputReport extends AjaxForPrevalidatedComponents
{
    @Override
    protected void fillSpecForComponent(
    	UIComponentChangingValue component, 
    	ValueWrapper valueWrapper,
    	APVResponseUpdateSpec response_updateSpec,
    	UIBuilder builder,
    	ManagerContext managerContext)
    {
        // Only messages are sent; no value and no rendering, apart from read-only HTML added by
        // the caller in grid edit.
        response_updateSpec.addMessage(valueWrapper.getMessage()) ;
    }
}
