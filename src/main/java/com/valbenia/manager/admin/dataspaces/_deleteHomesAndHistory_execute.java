/*
 * Action rule that purges the history of the selected data spaces and then deletes them; each pass
 * re-runs the selection request and rechecks which records are still eligible.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.dataspaces.action.AdministrationActionOnDataspaces;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

final class _deleteHomesAndHistory_execute extends ManagerActionRule
{

    @Override
    public  void execute( ActionContext context, ManagerContext managerContext )
    {
      AdministrationActionOnDataspaces.deleteHomesAndHistory_execute( context, managerContext );
    }
}
