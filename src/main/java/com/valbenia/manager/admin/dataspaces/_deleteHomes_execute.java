/*
 * Action rule that deletes the selected data spaces, each after its descendants, through
 * AdministrationActionOnDataspaces.deleteDataspaces; data spaces that are still open are left in
 * place.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.dataspaces.action.AdministrationActionOnDataspaces;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

final class _deleteHomes_execute extends ManagerActionRule {

    @Override
    public void execute(ActionContext anActionContext, ManagerContext aManagerContext) {
        AdministrationActionOnDataspaces.deleteDataspaces(anActionContext, aManagerContext);
    }
}
