/*
 * Condition rule that submits the toolbar node duplicate form by delegating to the data model
 * toolbar context. It returns true whatever that handler does.
 */
package com.valbenia.manager.dma.service.toolbars.duplicateToolbarNode;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;

public final class _submitToolbarNodeDuplicateForm
extends ManagerConditionRule
{
	@Override
	public boolean execute(ConditionContext aContext, ManagerContext aManager)
	{
		DataModelToolbarContext dataModelToolbarContext = aManager.getDataModelContext().getDataModelToolbarContext();
		dataModelToolbarContext.handleDuplicateToolbarNode(aManager, aContext);
		return true;
	}
}
