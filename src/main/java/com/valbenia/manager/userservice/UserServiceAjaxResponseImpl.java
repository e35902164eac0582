/*
 * Collects what a user service's AJAX handler produces: a pane writer bound to the request
 * context, and the messages added through the error, warning and info shortcuts. The caller reads
 * the messages back in insertion order once the handler returns.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.userservice.UserServiceWriter;

import java.util.ArrayList;
import java.util.List;

final class UserServiceAjaxResponseImpl<S extends EntitySelection> implements
UserServiceAjaxResponse
{

  private final UserServiceWriter writer;
  private List<UserMessage> messages;

  UserServiceAjaxResponseImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    writer = new UserServicePaneWriterImpl<>(aRequest);
  }

  @Override
  public UserServiceWriter getWriter()
  {
    return writer;
  }

  public void addMessage(UserMessage aMessage)
  {
    // The list is created only on the first message, so getMessages returns null if none was
    // added.
    if (messages == null)
    {
      messages = new ArrayList<>();
    }
    messages.add(aMessage);
  }

  @Override
  public void addError(String aMessage)
  {
    addMessage(UserMessage.createError(aMessage));
  }

  public void addWarning(String aMessage)
  {
    addMessage(UserMessage.createWarning(aMessage));
  }

  public void addInfo(String aMessage)
  {
    addMessage(UserMessage.createInfo(aMessage));
  }

  List<UserMessage> getMessages()
  {
    return messages;
  }

}
