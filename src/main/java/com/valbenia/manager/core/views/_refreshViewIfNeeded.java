/*
 * Hands the action context to the views configuration context, which decides whether the view
 * needs refreshing and refreshes it.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _refreshViewIfNeeded extends ManagerActionRule {

    @Override
    public void execute( ActionContext context, ManagerContext manager )
    {
		ViewsConfigurationContext viewsConfigurationContext = manager.getViewsConfigurationContext();
        viewsConfigurationContext.refreshViewIfNeeded(context);
	}

}
