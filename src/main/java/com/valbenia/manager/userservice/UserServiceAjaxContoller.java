/*
 * Answers an AJAX event sent to the user service currently selected in the session with an XML
 * response document. doManagerResponse delegates to buildAjaxResponse, which locks the service
 * instance, reads the event id from the request and runs the instance's AJAX handler against a new
 * context and response. It then packs the buffered markup, the JavaScript and any collected
 * messages into the document. A runtime failure, including a missing instance or event id, is
 * logged and turned into a localized error document, so the client still gets a document.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.internal.UserServiceLock;

import java.util.List;

public final class UserServiceAjaxContoller extends UIHttpResponseForManager
{

  public String getContentType(UIBuilder aBuilder)
  {
    return ContentTypeUtils.XML;
  }

  @Override
  public void doManagerResponse(ManagerContext aManagerContext, UIBuilder aBuilder)
  {
    AjaxResponseDocumentBuilder responseBuilder;

    try
    {
      responseBuilder = buildAjaxResponse(aManagerContext, aBuilder);
    }
    catch (RuntimeException ex)
    {
      VM.log.frontEndError("The AJAX request to the user service failed", ex, aBuilder);

      responseBuilder = new AjaxResponseDocumentBuilder();
      responseBuilder.setErrorDocument(aBuilder
          .getMessageLocalized(UiMessages.get_UserService_Ajax_Callback_Failed()),
          false,
          aBuilder.getUserSession());
    }

    aBuilder.add(responseBuilder.getDocumentAsString());
  }

  private <S extends EntitySelection> AjaxResponseDocumentBuilder buildAjaxResponse(
      ManagerContext aManagerContext, UIBuilder aBuilder)
  {

    // Use the selection to get the user service instance
    UserServiceInstanceImpl<S> userServiceInstance = (UserServiceInstanceImpl<S>) aManagerContext
        .getHesSessionSelection()
        .getSelectedServiceInstance();

    if (userServiceInstance == null)
    {
      throw new UserServiceException(
          "User service AJAX request failed: The user service is unavailable in current context");
    }

    // The lock is taken before the try, so the unlock in the finally below runs only once the lock
    // is held. It stays held until the response document is built.
    UserServiceLock lock = userServiceInstance.lock();
    try
    {
      // Get event id
      String eventId = aBuilder
          .getRequest()
          .getParameter(UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID.getName());

      if (eventId == null)
      {
        throw new UserServiceException("User service AJAX request failed: "
            + "The event id parameter is missing");
      }

      // Prepare context
      UserServiceRequestInternalContext<S> request = new UserServiceRequestInternalContext<>(
          userServiceInstance, aBuilder, false, false);

      UserServiceAjaxContext context = new UserServiceAjaxContextImpl<>(request);
      UserServiceAjaxResponseImpl<S> response = new UserServiceAjaxResponseImpl<>(
          request);

      // Provide AJAX response
      AjaxResponseDocumentBuilder responseBuilder;
      // Buffering captures what the handler writes so that it can be embedded in the document. The
      // buffer must be read before the finally switches buffering off.
      aBuilder.enableBufferedWriting(true);
      try
      {
        userServiceInstance.processAjaxRequest(eventId, context, response);

        // Build response
        responseBuilder = new AjaxResponseDocumentBuilder();
        responseBuilder.setStandardRequestResponseDocument(aBuilder.getBufferContent(), true);

        responseBuilder.addJavascript(aBuilder.getJSBufferContent()
            + aBuilder.getJSExtensionBufferContent());

        // Add messages
        List<UserMessage> messages = response.getMessages();
        // The message list stays null when the handler added none.
        if (messages != null)
        {
          for (UserMessage message : messages)
          {

            responseBuilder.addMessageAndLog(aBuilder.getMessageLocalized(message), message
                .getSeverity(), false, null);
          }
        }
      }
      finally
      {
        aBuilder.enableBufferedWriting(false);
      }

      return responseBuilder;
    }
    finally
    {
      lock.unlock();
    }
  }

}
