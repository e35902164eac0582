/*
 * Writes an XML error document that names the event being dispatched when the failure happened.
 */
package com.valbenia.manager.core.ajax;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

/**
 * The error response sent when an unexpected exception occurred while dispatching a request.
 *
 */
public final class UIAjaxException extends UIHttpXmlResponseForManager
{
  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    // Fixed English text with the event name in brackets; for an event named save it reads "An
    // unexpected exception occurred while dispatching request [ save ].".
    responseBuilder.setErrorDocument("An unexpected exception occurred while dispatching request" + //$NON-NLS-1$
        " [ " + builder.getIncomingEvent().getEventName().getString() + " ].", false, builder.getUserSession()); //$NON-NLS-1$ //$NON-NLS-2$
    builder.add(responseBuilder.getDocumentAsString());
  }
}
