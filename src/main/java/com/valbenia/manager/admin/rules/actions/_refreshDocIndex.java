/*
 * Resets the documentation indexes. Only internal development or internal add-on development
 * environments get an info message confirming the reset, and other environments get no feedback.
 */
package com.valbenia.manager.admin.rules.actions;

import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.documentation.DocumentationIndexes;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _refreshDocIndex extends ManagerActionRule
{

    @Override
    public void execute(ActionContext actionContext, ManagerContext managerContext)
    {
        DocumentationIndexes.resetIndexes();
        if (VM.dev.isInternalDevelopmentEnvironment() || AddonDevelopment.isInternalAddonDevelopmentEnvironment())
        {
            actionContext.addInfoMessage(VM.dev.builtInternalInfoMessage("All documentation indexes reset."));
        }
    }

}
