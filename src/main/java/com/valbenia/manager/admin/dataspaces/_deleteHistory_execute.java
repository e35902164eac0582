/*
 * Action rule that purges the history of the selected data spaces by handing both contexts to
 * AdministrationActionOnDataspaces.deleteHistory, which filters the selection and applies the
 * purge per record.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.dataspaces.action.AdministrationActionOnDataspaces;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

final class _deleteHistory_execute extends ManagerActionRule
{
    @Override
    public  void execute( ActionContext context, ManagerContext managerContext )
    {
      AdministrationActionOnDataspaces.deleteHistory( context, managerContext );
    }
}
