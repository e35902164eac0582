/*
 * Runs the cleanup on every table string stored by the select rule. Each string is passed, one at
 * a time, with the repository to CfRepositoryBridge.cleanUpObsoleteBlocs.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.CfRepositoryBridge;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

import java.util.List;

public final class _cleanUpObsoleteBlocs_execute extends ManagerActionRule {

// === execute =================================================================================
@Override
public void execute(
    ActionContext actionContext,
    ManagerContext managerContext)
{
    CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext();
    List<String> tableIds = cleanUpContext.getSelected_obsoleteBlocsTables();
    Repository rep = managerContext.getRepository();
    // An exception thrown by one call leaves the later tables unprocessed; an empty selection does
    // nothing.
    for (String tableStringId : tableIds) {
        CfRepositoryBridge.cleanUpObsoleteBlocs(tableStringId, rep);
    }
}
}
