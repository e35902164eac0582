// Stand-in for the host's FSMEnabledService: only the members this module calls.
package com.onwbp.core.process;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.core.fsm.FsmBuildFacade;

public interface FSMEnabledService
{
	void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException;
}
