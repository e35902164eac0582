package com.valbenia.manager.admin.cleanup;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Stores the clean-up mode sent by the mode links; an unknown mode makes CleanUpMode.parse throw.
 */
public final class _cleanUp_selectMode extends ManagerActionRule {

// === execute =================================================================================
@Override
public void execute(
    ActionContext actionContext,
    ManagerContext managerContext)
{
    // A missing parameter gives null, which is passed to CleanUpMode.parse as it is. Each mode
    // link replaces the stored mode.
    String mode = actionContext.getOptionalRequestParameterValue(FSMCleanUp.PARAMETERS.cleanUp_mode);
    managerContext.getAdministrationContext().getCleanUpContext().setCleanUpMode(CleanUpMode.parse(mode));
}
}
