/*
 * Every submit button of the clean-up list is bound to its own instance of this rule, and the two
 * constructor flags tell which deletions that button requests. The rule reads the five checkbox
 * parameters, one per kind of element. If at least one is non-empty, it hands all five to the
 * clean-up context together with the flags, and the execute rule reads them back later. Returning
 * a state path moves the flow to the summary, while returning null keeps the user on the page.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores the checked dataspaces or mapped tables with the deletions the submitting button asks
 * for, and moves to the summary step. If none are checked, it warns and stays on the current state.
 */
public final class _cleanUp_select extends ManagerDynamicRule {

/**
 * Set once per instance and passed unchanged to setSelection, so the flags follow the button and
 * not the request.
 */
private final boolean deleteDataSpace;
private final boolean deleteHistory;

public _cleanUp_select(boolean deleteDataSpace, boolean deleteHistory)
{
    this.deleteDataSpace = deleteDataSpace;
    this.deleteHistory = deleteHistory;
}

// === getStatePath ============================================================================
@Override
public StatePath getStatePath(
    StatePathFunctionContext statePathFunctionContext,
    ManagerContext managerContext)
{
    // A parameter that is absent from the request becomes an empty list, so none of these five
    // lists is null.
    List<String> closed = getValues(statePathFunctionContext, FSMCleanUp.PARAMETERS.cleanUp_selected_closedDataSpaces);
    List<String> open = getValues(statePathFunctionContext, FSMCleanUp.PARAMETERS.cleanUp_selected_openDataSpaces);
    List<String> deleted = getValues(statePathFunctionContext, FSMCleanUp.PARAMETERS.cleanUp_selected_deletedDataSpaces);
    List<String> relational = getValues(statePathFunctionContext, FSMCleanUp.PARAMETERS.cleanUp_selected_relationalTables);
    List<String> history = getValues(statePathFunctionContext, FSMCleanUp.PARAMETERS.cleanUp_selected_historyTables);

    // One checked box of any kind is enough to pass; for example, a single deleted dataspace with
    // nothing else checked goes on to the summary.
    if (closed.isEmpty() && open.isEmpty() && deleted.isEmpty() && relational.isEmpty() && history.isEmpty()) {
        statePathFunctionContext.addWarningMessage(
            AdminMessages.get_Admin_CleanUp_Warn_SelectAtLeastOneElement());
        // Nothing is stored on this path, so whatever selection the context held before stays as
        // it was.
        return null;
    }
    managerContext.getAdministrationContext().getCleanUpContext().setSelection(deleteDataSpace,
        deleteHistory, closed, open, deleted, relational, history);
    return FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_summary;
}

private static List<String> getValues(StatePathFunctionContext context, ParameterName parameter)
{
    String[] values = context.getOptionalRequestParameterValues(parameter);
    // Arrays.asList returns a fixed-size list backed by the request array, so adding to it throws,
    // while an absent parameter gives an empty list that can grow.
    return values == null ? new ArrayList<String>() : Arrays.asList(values);
}
}
