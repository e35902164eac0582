/*
 * Lets the mass-update step proceed only when the mass-update table context holds pending changes;
 * otherwise it fails the condition.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

public final class _tableRow_massUpdate_hasChangeSet extends ManagerConditionRule
{
    @Override
    public boolean execute(ConditionContext iCtx, ManagerContext iContext)
    {
        // Check if a changeset exists
        TableManagerContext tableManagerContext = iContext.getTableManagerContextForMassUpdate();

        if(!tableManagerContext.hasChangesToApply())
        {
            // The message is added to the condition context, so the user sees why the step was
            // refused.
            iCtx.addErrorMessage(UiMessages.get_UITableEditor_Action_MassUpdate_NoChanges_Error());
            return false;
        }

        return true;
    }
}
