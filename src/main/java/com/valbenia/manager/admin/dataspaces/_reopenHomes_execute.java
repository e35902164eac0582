/*
 * Action rule that reopens the selected data spaces by delegating to
 * AdministrationActionOnDataspaces.reopenDataspaces, which runs the reopen action on each selected
 * record that is still eligible.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.dataspaces.action.AdministrationActionOnDataspaces;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

final class _reopenHomes_execute extends ManagerActionRule
{

    @Override
    public  void execute( ActionContext context, ManagerContext managerContext )
    {
        AdministrationActionOnDataspaces.reopenDataspaces( context, managerContext );
    }

}
