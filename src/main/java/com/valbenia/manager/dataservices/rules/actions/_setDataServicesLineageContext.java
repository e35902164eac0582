/*
 * Action rule that takes the UI builder from the action context through the rule package bridge
 * and passes it to the data services context as its lineage context, with no checks or request
 * parameters involved.
 */
package com.valbenia.manager.dataservices.rules.actions;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.dataservices.context.DataServicesContext;

public final class _setDataServicesLineageContext extends ManagerActionRule {

    @Override
    public void execute(ActionContext context, ManagerContext managerContext) {
	DataServicesContext dataServicesContext = managerContext.getDataServicesContext();
	dataServicesContext.setLineageContext(_rulePackageBridge.getUIBuilder(context));
    }

}
