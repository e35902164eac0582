/*
 * Reads the checked table strings submitted from the selection page and picks the next state: the
 * summary when at least one is checked, otherwise none.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

import java.util.Arrays;

public final class _cleanUpObsoleteBlocs_select extends ManagerDynamicRule {

// === getStatePath ============================================================================
@Override
public StatePath getStatePath(
    StatePathFunctionContext statePathFunctionContext,
    ManagerContext managerContext)
{
    AdministrationContext administrationContext = managerContext.getAdministrationContext();
    CleanUpContext cleanUpContext = administrationContext.getCleanUpContext();

    String[] selectedTableRNodes = statePathFunctionContext.getOptionalRequestParameterValues(
        FSMCleanUp.PARAMETERS.cleanUp_selected_obsoleteBlocs);

    // With nothing checked (a missing parameter or an empty array), the stored selection is
    // cleared, a warning asks for at least one element, and no state path is returned.
    if ((selectedTableRNodes == null) || selectedTableRNodes.length <= 0) {
        cleanUpContext.resetObsoleteBlocsTablesSelection();
        statePathFunctionContext.addWarningMessage(
            AdminMessages.get_Admin_CleanUp_Warn_SelectAtLeastOneElement());
        return null;
    }
    else {
        // Arrays.asList wraps the request array as a fixed-size list; the summary page and the
        // execute rule read it back.
        cleanUpContext.setSelected_obsoleteBlocsTables(Arrays.asList(selectedTableRNodes));
        return FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_summary;
    }
}
}
