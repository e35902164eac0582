/*
 * Requires a record selection for a mass update. The selection is read from the optional
 * multi-valued request parameter named after the mass-update selection path.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

public final class _checkMassUpdateSelection extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        // Retrieving mass update record current selection
        String[] selection = context.getOptionalRequestParameterValues(
            ParameterName.forPath(TableManagerContext._massUpdateSelectionPaths_Path));
        // Only an absent parameter, read as null, is rejected; a present parameter with any number
        // of values passes.
        if (selection == null)
        {
            context.addErrorMessage(UiMessages.get_UITableEditor_Action_MassUpdate_Select_Mandatory());
            return;
        }
    }
}
