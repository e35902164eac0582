/*
 * Serves a GET request for the user service instance selected in the current session. It locks
 * that instance and reads the event id parameter from the request. It then builds a request
 * context, a GET context and a response around the builder, and passes the event id to the
 * instance for processing. The unlock sits in a finally block, so the lock is released even when
 * the event id is missing or processing throws.
 */
package com.valbenia.manager.userservice;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIHttpResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.UserServiceGetContext;
import com.valbenia.userservice.internal.UserServiceLock;

public final class UserServiceGetContoller extends UIHttpResponse
{
  public UserServiceGetContoller()
  {
    super();
  }
  @Override
  public String getContentType(UIBuilder aBuilder)
  {
    // No content type is chosen here; the service can set one through the response object before
    // writing output.
    return null;
  }
  @Override
  public void doResponse(UIBuilder aBuilder)
  {
    doResponseInternal(aBuilder);
  }
  private <S extends EntitySelection> void doResponseInternal(UIBuilder aBuilder)
  {
    ManagerContext managerContext = (ManagerContext)aBuilder.getManagerContext();
    UserServiceInstanceImpl<S> userServiceInstance = (UserServiceInstanceImpl<S>)managerContext.getHesSessionSelection().getSelectedServiceInstance();
    // This check runs before locking, so a missing instance throws without any lock to release.
    if (userServiceInstance == null) throw new UserServiceException("User service GET request failed: The user service is unavailable in current context");
    UserServiceLock lock = userServiceInstance.lock();
    try
    {
      String eventId = aBuilder.getRequest().getParameter(UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID.getName());
      if (eventId == null) throw new UserServiceException("User service GET request failed: The event id paramter is missing");
      UserServiceRequestInternalContext<S> request = new UserServiceRequestInternalContext<>(userServiceInstance, aBuilder, false, false);
      UserServiceGetContext context = new UserServiceGetContextImpl<>(request);
      UserServiceGetResponseImpl response = new UserServiceGetResponseImpl(aBuilder);
      userServiceInstance.processGetRequest(eventId, context, response);
    }
    finally
    {
      lock.unlock();
    }
  }
}
