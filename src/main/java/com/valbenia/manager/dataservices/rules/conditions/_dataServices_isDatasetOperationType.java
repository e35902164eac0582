/*
 * Condition rule that is true exactly when the data services context says the current operation is
 * not a table operation. Every other case counts as a dataset operation.
 */
package com.valbenia.manager.dataservices.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.dataservices.context.DataServicesContext;

public final class  _dataServices_isDatasetOperationType extends ManagerConditionRule {

    @Override
    public boolean execute(ConditionContext conditionContext, ManagerContext managerContext) {
	DataServicesContext dataservicesContext = managerContext.getDataServicesContext();
	return !dataservicesContext.isTableOperation();
    }
}
