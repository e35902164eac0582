package com.valbenia.manager.core.ajax.panes;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

/**
 * AJAX responsible for checking that the user session is still alive. <br/>
 * The response document contains the id of the current session.
 *
 */
public final class UIAjaxSessionAlive extends UIHttpXmlResponseForManager
{
  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    // Reaching this line needs a user session, and answering refreshes nothing beyond the request
    // itself; the client compares the id with its own.
    responseBuilder.setStandardRequestResponseDocument(builder.getUserSession().getSessionInfo().getSessionId());
    builder.add(responseBuilder.getDocumentAsString());
  }
}
