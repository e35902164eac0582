/*
 * Starts the obsolete-blocks flow. It clears any earlier selection and candidate map in the
 * CleanUpContext, computes a fresh map of schema to dataset to tables, stores it for the selection
 * page to render, and moves to the selection state.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.cce.cache.dataset.DstHeader;
import com.valbenia.cce.cache.table.TblHeader;
import com.valbenia.cce.cache.table.TodoTransactions;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class _cleanUpObsoleteBlocs_prepare extends ManagerDynamicRule {

// === getStatePath ============================================================================
@Override
public StatePath getStatePath(
    StatePathFunctionContext statePathFunctionContext,
    ManagerContext managerContext)
{
    CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext();
    // Both resets come first, so nothing from a previous run shows up or stays checked on the
    // selection page.
    cleanUpContext.resetObsoleteBlocsTablesSelection();
    cleanUpContext.resetCandidateObsoleteBlocsTables();

    // Get tables with zombie or obsolete data
    Repository repository = managerContext.getRepository();
    Map<SchemaName, Map<DstHeader, List<TblHeader>>> map = getMapForTablesWithObsoleteData(
        repository);
    cleanUpContext.setCandidateObsoleteBlocsTables(map);

    return FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_selection;
}

/**
 * The result maps each schema to a map from dataset header to that dataset's table headers; when
 * it is empty, the selection page shows its no-items message.
 */
public final Map<SchemaName, Map<DstHeader, List<TblHeader>>> getMapForTablesWithObsoleteData(
    Repository aRepository)
{
    // Map of schema name to (map of dataset to list of tables)
    TodoTransactions.jfb("reactivate bloc cleaning if relevant with the new pk evolution management");
    return Collections.emptyMap();
}

}
