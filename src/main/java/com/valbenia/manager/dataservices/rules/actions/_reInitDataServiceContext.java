/*
 * Action rule that clears the manager's data services context by calling its reInitContext. It
 * reads nothing from the request and changes no other state directly, so running it twice has the
 * same visible effect as running it once.
 */
package com.valbenia.manager.dataservices.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.dataservices.context.DataServicesContext;

/**
 * @see com.valbenia.manager.dataservices.context.DataServicesContext#reInitContext()
 */
public final class _reInitDataServiceContext extends ManagerActionRule {

	@Override
	public void execute(ActionContext context, ManagerContext managerContext) {
		DataServicesContext dataServicesContext = managerContext.getDataServicesContext();

		dataServicesContext.reInitContext();
	}

}
