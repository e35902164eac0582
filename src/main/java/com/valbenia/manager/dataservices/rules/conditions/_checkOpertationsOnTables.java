/*
 * Condition rule that holds only when the data services context reports operations selected for
 * its tables. If it does not, the rule adds the select-operations message to the condition context
 * and returns false.
 */
package com.valbenia.manager.dataservices.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.dataservices.context.DataServicesContext;

public final class _checkOpertationsOnTables extends ManagerConditionRule {

    @Override
    public boolean execute(ConditionContext conditionContext, ManagerContext managerContext) {
	DataServicesContext dataServiceContext = managerContext.getDataServicesContext();

	boolean hasSelectedOperationsForTables =dataServiceContext.hasSelectedOperationsForTables();
	
	// The message is added only on failure, so a passing check leaves the condition context
	// untouched.
	if (!hasSelectedOperationsForTables) {
		conditionContext.addErrorMessage(UIDataServicesMessages.get_Ds_Lineage_SelectOperations());
	}
	
	return hasSelectedOperationsForTables;
	
    }

}
