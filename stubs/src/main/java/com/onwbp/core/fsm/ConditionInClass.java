// Stand-in for the host's ConditionInClass: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.base.repository.OResourceInternalUseFacade;
import com.onwbp.base.validation.OCompilationError;

public abstract class ConditionInClass
{
	public abstract boolean execute(ConditionContext context);

	public void declareResourcesUsed(OResourceInternalUseFacade resourceFacade) throws OCompilationError
	{
	}
}
