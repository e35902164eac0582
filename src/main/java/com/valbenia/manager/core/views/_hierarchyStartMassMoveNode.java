/*
 * Starts a move of the selected hierarchy nodes. It stores MOVE_SELECTION as the current tree
 * action in the table's views context, where later rules such as _refreshHierarchy read the
 * current action.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _hierarchyStartMassMoveNode extends ManagerActionRule {

	@Override
	public void execute( ActionContext context, ManagerContext manager )
	{
		// Expects the manager to hold a table manager context.
		TableManagerContext tableContext = manager.getTableManagerContext();
		ViewsContext viewContext = tableContext.getViewsContext();
		viewContext.setCurrentAction( AjaxTreeActions.MOVE_SELECTION );
		viewContext.getSelectedHierarchyNodes();
	}

}
