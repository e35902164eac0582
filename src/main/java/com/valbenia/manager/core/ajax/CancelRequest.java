/*
 * Cancels a pending request for the user. It reads the cancelable id from the request and passes
 * it, with the current HTTP request, to the user session's cancelRequest; nothing is written into
 * the JSON response here.
 */
package com.valbenia.manager.core.ajax;

import com.onwbp.core.session.UserSession;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;

public final class CancelRequest extends UIHttpJsonResponseForManager
{

  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    // The required-parameter accessor is used, not the optional one, so the id is expected to be
    // present on every cancel call.
    String cancelableID = builder.getRequestParameterValue(MainParameterNames.ajaxCancelRequest_id.getName());

    UserSession userSession = builder.getUserSession();
    userSession.cancelRequest(builder.getRequest(), cancelableID);
  }
}
