// Stand-in for the host's ActionInClass: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.base.repository.OResourceInternalUseFacade;
import com.onwbp.base.validation.OCompilationError;

public abstract class ActionInClass implements Action
{
	public abstract void execute(ActionContext context);

	public void declareResourcesUsed(OResourceInternalUseFacade resourceFacade) throws OCompilationError
	{
	}
}
