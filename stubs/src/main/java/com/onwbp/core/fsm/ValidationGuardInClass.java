// Stand-in for the host's ValidationGuardInClass: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.base.repository.OResourceInternalUseFacade;
import com.onwbp.base.validation.OCompilationError;

public abstract class ValidationGuardInClass
{
	public abstract void check(GuardContext context);

	public void declareResourcesUsed(OResourceInternalUseFacade resourceFacade) throws OCompilationError
	{
	}
}
