package com.valbenia.manager.dma.service.createSimpleType;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

/**
 * Condition rule for the create transition: true on success, taking the FSM down the selection
 * refresh branch, false to stay on the page.
 */
class _dataModel_createSimpleType_execute extends ManagerConditionRule
{
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.manager.core.rules.conditions.ManagerConditionRule#execute(com.onwbp
     * .core.fsm.ConditionContext, com.valbenia.manager.core.context.ManagerContext)
     */
	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext)
	{
		return createSimpleType(context, managerContext, false /*redirect*/);
	}
	
	/**
	 * Creates a simple type and, if requested, redirects to the created type.
	 *
	 * @param context
	 *            the context
	 * @param managerContext
	 *            the managerContext
	 * @param redirectToCreatedType
	 *            whether to redirect to the created type
	 */
	protected final boolean createSimpleType(ConditionContext context, ManagerContext managerContext, boolean redirectToCreatedType)
	{
		// get the current context to know which business object we are dealing with
		DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();

		// perform the creation
		try
		{
			// Creation and redirect setup happen here; the success message is added only if this
			// returns without throwing.
			dataModelStructureContext.handleCreateSimpleType(context, redirectToCreatedType);

			context.addInfoMessage(DMAMessages.get_Dma_Service_CreateType_Execute_Success(dataModelStructureContext.getTypeNameToCreate()));
			return true;
		}
		catch(Exception ex)
		{
			context.logError("Unexpected error while creating simple type '" + dataModelStructureContext.getTypeNameToCreate() + "'", ex);
			context.addErrorMessage(DMAErrorMessages.get_Dma_Service_CreateSimpleType_Execute_Error(dataModelStructureContext.getTypeNameToCreate()));
		}

		return false;
	}
}
