package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;

/**
 * Base for rules that decide whether a user service can be closed. The subclass precondition runs
 * first, then node scope is required.
 */
public abstract class _isCanCloseUserServiceAbstract extends ManagerConditionRule {

    @Override
    public boolean execute(ConditionContext ruleContext, ManagerContext aContext) {

        if (!isPrecondition(ruleContext, aContext)) {
            return false;
        }

        UIHttpManagerComponent initialRequestParameters = aContext.getInitialRequestParameters();

        if (initialRequestParameters == null) {
            return false;
        }

        UIHttpManagerComponent.Scope scope = UIHttpManagerComponentBridge.getHybridScope(initialRequestParameters);

        if (scope == null || !scope.isNode()) {
            return false;
        }

        // A request without a service passes only when the service selection came from a table
        // view.
        if (initialRequestParameters.getService() == null) {
            // No service given: only allowed when the service originates from a table view
            UsdServiceCallMode serviceOriginMode = aContext.getHesSessionSelection().getServiceOriginMode();
            return UsdServiceCallMode.TABLE_VIEW.equals(serviceOriginMode);
        }

        return true;
    }

    /**
     * This is the condition when we see the close button: that's the condition to active = true.<br>
     * Example of conditions:
     * <ul>
     * <li>isHier or not</li>
     * <li>is selection or not or read-only</li>
     * </ul>
     */
    protected abstract boolean isPrecondition(ConditionContext ruleContext, ManagerContext aContext);

}
