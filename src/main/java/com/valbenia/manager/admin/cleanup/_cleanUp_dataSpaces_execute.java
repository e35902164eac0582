/*
 * Applies, in one pass, the clean-up selection that the select step stored through setSelection in
 * the shared clean-up context, so that step has to run before this one. Live dataspaces are
 * deleted through the context's own handlers, one home key at a time. Deleted dataspaces and
 * mapped tables are only marked for a purge, through RepositoryPurgeBridge and the repository's
 * purge delegate, using the manager's repository and session.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.RepositoryBridge;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.dataspace.RepositoryPurgeBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.mmd.Mmd_Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the deletions stored by the select rule: history before data for the selected closed and
 * open dataspaces, history purge marks for the deleted ones and purge marks for mapped tables.
 */
public final class _cleanUp_dataSpaces_execute extends ManagerActionRule {

// === execute =================================================================================
@Override
public void execute(
    ActionContext actionContext,
    ManagerContext managerContext)
{
    CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext();
    Repository repository = managerContext.getRepository();
    SessionImpl session = managerContext.getSession();

    // The closed list is copied before the open keys are appended, so the list held by the context
    // is never grown; closed keys are handled before open ones.
    List<String> homeKeys = new ArrayList<String>(cleanUpContext.getSelected_closedDataSpaces());
    homeKeys.addAll(cleanUpContext.getSelected_openDataSpaces());
    for (String homeKey : homeKeys) {
        // Both flags come from the button that submitted the selection and may both be set; the
        // key is parsed again for each call.
        if (cleanUpContext.isDeleteHistory())
            cleanUpContext.handleDeleteAliveHomeHistory(HomeKey.parse(homeKey), cleanUpContext, actionContext);
        if (cleanUpContext.isDeleteDataSpace())
            cleanUpContext.handleDeleteDataSpace(HomeKey.parse(homeKey), cleanUpContext, actionContext);
    }
    // Deleted dataspaces arrive as primary-key strings: each is resolved to its deleted-home
    // adaptation, and that adaptation's occurrence primary key is what gets marked.
    for (String deletedHomePK : cleanUpContext.getSelected_deletedDataSpaces()) {
        RepositoryPurgeBridge.markDeletedHomeForHistoryPurge(RepositoryBridge.getDeletedHomeAdapatation(
            repository, deletedHomePK).getOccurrencePrimaryKey(), session, repository);
    }
    // Table ids are decimal strings; a non-number makes Integer.parseInt throw
    // NumberFormatException, which stops the remaining marks after the deletions above have
    // already run.
    for (String tableId : cleanUpContext.getSelected_relationalMappedTables()) {
        repository.getPurgeDelegate().markMappedTableForPurge(
            Mmd_Helper.getTable(Integer.parseInt(tableId), repository), false, session);
    }
    // The same call as for relational tables, but with true, so these tables are marked for a
    // history purge.
    for (String tableId : cleanUpContext.getSelected_historyMappedTables()) {
        repository.getPurgeDelegate().markMappedTableForPurge(
            Mmd_Helper.getTable(Integer.parseInt(tableId), repository), true, session);
    }
}
}
