/*
 * Base condition rule that validates a set of tables picked by a subclass. It asks getTableList
 * for the tables and passes them to DsvTableHelper.checkTables, with the condition context's
 * addErrorMessage as the error sink. The condition holds only if no error ends up on the context.
 */
package com.valbenia.manager.dataservices.rules.conditions;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dataservices.util.DsvTableHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.dataservices.context.DataServicesContext;

import java.util.List;

public abstract class Abstract_dataServices_checkTables extends ManagerConditionRule {

    @Override
    public boolean execute(ConditionContext conditionContext, ManagerContext managerContext) {
	DataServicesContext dataservicesContext = managerContext.getDataServicesContext();

	List<TNode> selectedTables = getTableList(dataservicesContext);

	DsvTableHelper.checkTables(selectedTables, conditionContext::addErrorMessage);
	// The result comes from hasErrors, not from checkTables. Any error already on the context
	// before this call also makes the condition fail.
	return !conditionContext.hasErrors();
    }



    protected abstract List<TNode> getTableList(DataServicesContext dataServicesContext);

}
