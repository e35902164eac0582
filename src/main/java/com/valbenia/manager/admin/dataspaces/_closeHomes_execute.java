package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.dataspaces.action.AdministrationActionOnDataspaces;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Launch the process of the action on data spaces
 */
final class _closeHomes_execute extends ManagerActionRule {

	/**
	 * Hands the whole close action to AdministrationActionOnDataspaces; this rule only delegates
	 * and adds no logic of its own.
	 */
	@Override
	public void execute(ActionContext context, ManagerContext managerContext) {
		// Launch the process
		AdministrationActionOnDataspaces.closeDataspaces(context, managerContext);
	}
}
