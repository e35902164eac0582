/*
 * Starts duplicating a hierarchy record by storing DUPLICATE as the current tree action.
 * _refreshHierarchy later reads this action and attaches the duplicate under the original's
 * parent.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _prepareHierarchyForDuplicateRecord extends ManagerActionRule {

    @Override
    public void execute( ActionContext context, ManagerContext manager )
    {
        ViewsContext viewContext = manager.getTableManagerContext().getViewsContext();
		viewContext.setCurrentAction( AjaxTreeActions.DUPLICATE );
		return;
    }
}
