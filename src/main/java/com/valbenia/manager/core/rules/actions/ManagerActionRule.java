/*
 * Base class for action rules that work on the manager's session state. The one-argument execute
 * required by ActionInClass resolves the ManagerContext from the ActionContext and passes both to
 * the subclass's two-argument execute. By default, each rule also declares the shared
 * invalid-request message as a resource it uses.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.repository.OResourceInternalUseFacade;
import com.onwbp.base.validation.OCompilationError;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.fsm.ActionInClass;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;

public abstract class ManagerActionRule extends ActionInClass
                                       implements ManagerConstants, MainParameterNames, ToolConstants
{



  public void execute(ActionContext context)
  {
    ManagerContext managerContext=ManagerContext.getManagerContext(context);

    execute(context,
            managerContext);

  }



  public abstract void execute(ActionContext context,
                               ManagerContext managerContext);


  @Override
  public void declareResourcesUsed(OResourceInternalUseFacade resourceFacade) throws OCompilationError
  {
    // A subclass that overrides this method drops this declaration unless it calls super.
    resourceFacade.useResourceInternal(CommonMessages.get_Request_Invalid());
  }

}
