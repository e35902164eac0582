/*
 * Action rule that resets the data space administration feature state kept on the administration
 * context, which is reached through the manager context.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final  class _dataSpaceAdmin_resetContext extends ManagerActionRule
{
    @Override
    public  void execute( ActionContext context, ManagerContext managerContext )
    {
        AdministrationContext administrationContext = managerContext.getAdministrationContext();
        administrationContext.resetDataSpaceAdminFeature();
    }
	
}
