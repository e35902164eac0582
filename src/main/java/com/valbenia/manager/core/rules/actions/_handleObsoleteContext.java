/*
 * Handles an obsolete context. It clears the session selection cache, then shows an error message,
 * using the user-service variant when a service instance is still selected after the reset.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;

public final class _handleObsoleteContext extends ManagerActionRule
{


  @Override
  public void execute(ActionContext aContext,
                      ManagerContext aManagerContext)
  {
    // The reset comes first so that the service check below reads fresh selection state.
    aManagerContext.getHesSessionSelection().resetCache();
    UserMessage message=aManagerContext.getHesSessionSelection().getSelectedServiceInstance()==null ?
                           RulesMessages.get__handleObsoleteContext_Message() :
                           RulesMessages.get__handleObsoleteContext_UserService_Message();

    message.setSeverity(Severity.ERROR);
    aContext.addMessage(message);

  }


}
