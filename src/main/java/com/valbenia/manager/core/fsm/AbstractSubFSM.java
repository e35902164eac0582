package com.valbenia.manager.core.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.valbenia.manager.core.ManagerConstants;

/** Building the FSM <br>
 * <br/>
 * Refer to 'FsmBuildFacade'. <br>
 */
public abstract class AbstractSubFSM implements ManagerConstants, MainFsmStates, MainParameterNames, MainEventNames, MainPaneNames
{
	public abstract void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException;
}
