/*
 * True when the views context of the current table manager context reports that a hierarchy is
 * applied. It only reads this state and changes nothing in the context.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;

public final class _isCalledFromHierarchy extends ManagerConditionRule {

    @Override
    public boolean execute(ConditionContext ruleContext, ManagerContext aContext) {
        TableManagerContext tableManagerContext = aContext.getTableManagerContext();
        ViewsContext viewsContext = tableManagerContext.getViewsContext();
        return viewsContext.isHierarchyApplied();
    }

}
