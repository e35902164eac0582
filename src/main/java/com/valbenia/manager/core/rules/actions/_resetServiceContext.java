/*
 * Action rule that drops the pending service choice of the session selection and discards the
 * current page's edits. With no selected service mode it returns before changing anything.
 * Otherwise it clears the node and record as needed, nulls the new mode and service, then
 * unregisters the controller of the UI builder.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.internal.UserServiceControllerUtils;

public class _resetServiceContext extends ManagerActionRule {

    @Override
    public void execute(ActionContext context, ManagerContext mgrCtx) {
        HesSessionSelection currentSessionSelection = mgrCtx.getHesSessionSelection();
        UsdServiceCallMode serviceCallMode = currentSessionSelection.getSelectedServiceMode();

        // No selected mode means nothing to reset, so the builder is left untouched too.
        if (serviceCallMode == null) {
            return;
        }

        // True by default; subclasses return false to keep the node.
        if (resetHierarchyNode() && UsdServiceCallMode.HIERARCHY_NODE.equals(serviceCallMode)) {
            currentSessionSelection.resetHriNode();
        }
        if (UsdServiceCallMode.TABLE_VIEW.equals(currentSessionSelection.getServiceOriginMode())) {
            currentSessionSelection.resetRecord();
        }
        currentSessionSelection.setNewServiceMode(null);
        currentSessionSelection.setNewService(null);

        UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);
        
        // discard the children and new values of the current page
        if (uiBuilder != null) {
          uiBuilder.getValidationContext().getCurrentWrapper().resetChildrenAndNewValues();
        }

        // Runs after the page values are discarded, using the same builder.
        UserServiceControllerUtils.unregisterConroller(uiBuilder);
    }

    protected boolean resetHierarchyNode() {
        return true;
    }

}
