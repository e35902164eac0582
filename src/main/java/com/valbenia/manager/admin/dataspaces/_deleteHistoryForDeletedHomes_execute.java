/*
 * Action rule that runs the history purge for deleted data spaces over the selected records,
 * through the shared iteration in AdministrationActionOnDataspaces, whose pairs may carry a null
 * data space.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.dataspaces.action.AdministrationActionOnDataspaces;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

final class _deleteHistoryForDeletedHomes_execute extends ManagerActionRule
{
    @Override
    public  void execute( ActionContext context, ManagerContext managerContext )
    {
      AdministrationActionOnDataspaces.deleteHistoryForDeletedHomes ( context, managerContext );    
   
    }
    
}
