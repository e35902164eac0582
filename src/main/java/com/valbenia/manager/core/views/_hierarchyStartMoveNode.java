/*
 * Starts a single-node move by storing MOVE as the current tree action in the table's views
 * context. Unlike the mass move, it does not read the selected nodes.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _hierarchyStartMoveNode extends ManagerActionRule {

	@Override
	public void execute( ActionContext context, ManagerContext manager )
	{
		TableManagerContext tableContext = manager.getTableManagerContext();
		ViewsContext viewContext = tableContext.getViewsContext();
		viewContext.setCurrentAction( AjaxTreeActions.MOVE );
	}

}
