package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.userservice.internal.UserServiceControllerUtils;
import com.valbenia.userservice.internal.UserServiceInstance;

/**
 * Puts a copy of the session selection back on the request,
 * keeping the focus on the node of the selected service.
 *
 */
public final class _revertService extends ManagerActionRule {

    @Override
    public void execute(ActionContext context, ManagerContext mgrCtx) {
      HesSessionSelection hesSessionSel = mgrCtx.getHesSessionSelection();
      // The copy, not the session selection itself, goes on the request, so the node change below
      // leaves the session selection untouched.
      HesSelectionSpec selSpec = (HesSelectionSpec) hesSessionSel.getSessionSelection();
      selSpec = selSpec.getCopy();
      context.getRequestContext().setSelectionSpec(selSpec);
      
      // Without a selected service instance the copy is used as is, with no service node set.
      UserServiceInstance usi = hesSessionSel.getSelectedServiceInstance();
      if(usi != null) {
          //reselect the node
          selSpec.setServiceNode(usi.getSelection().getSelectedNodePathInAdaptation());
      }
      
      // The controller is unregistered whether or not a service instance was found.
      UserServiceControllerUtils.unregisterConroller(_rulePackageBridge.getUIBuilder(context));
    }

}
