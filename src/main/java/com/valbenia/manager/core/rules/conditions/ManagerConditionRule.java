/*
 * Base class for state-machine conditions: the framework calls the one-argument execute, which
 * fetches the manager context from the condition context and passes both to the subclass's
 * two-argument execute, whose boolean becomes the condition's result.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.base.repository.OResourceInternalUseFacade;
import com.onwbp.base.validation.OCompilationError;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.fsm.ConditionInClass;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;

public abstract class ManagerConditionRule
	extends
	ConditionInClass
	implements
	ManagerConstants,
	ToolConstants
{

	@Override
	public boolean execute(ConditionContext context)
	{
		ManagerContext managerContext = ManagerContext.getManagerContext(context);

		return execute(context, managerContext);
	}

	abstract public boolean execute(ConditionContext context, ManagerContext managerContext);

	@Override
	public void declareResourcesUsed(OResourceInternalUseFacade resourceFacade)
		throws OCompilationError
	{

		// Subclasses inherit this declaration of the invalid-request message unless they override
		// the method.
		resourceFacade.useResourceInternal(CommonMessages.get_Request_Invalid());
	}

}
