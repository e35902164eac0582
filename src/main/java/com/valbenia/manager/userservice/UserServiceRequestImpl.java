/*
 * Request view for a user service whose only state is the shared request internal context.
 * Session, repository, HTTP parameters and the UI builder come from the context's builder; service
 * key and module name come from the service definition held by the instance's selection, while
 * label and description are resolved from that definition by the builder's display policy.
 * Subclasses reach the context, the instance and the raw HTTP request through the package-private
 * final accessors.
 */
package com.valbenia.manager.userservice;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.perspective.Perspective;
import com.valbenia.ui.perspective.PerspectiveHandler;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceRequest;
import com.valbenia.userservice.internal.UserServiceRequestInternal;

import javax.servlet.http.HttpServletRequest;

class UserServiceRequestImpl<S extends EntitySelection>
    implements
      UserServiceRequest,
      UserServiceRequestInternal
{
  /**
   * Shared with the other contexts and writers built over the same request internal context.
   */
  private final UserServiceRequestInternalContext<S> request;

  UserServiceRequestImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    this.request = aRequest;
  }

  @Override
  public final Session getSession()
  {
    return this.request.getBuilder().getSession();
  }

  public final Repository getRepository()
  {
    return this.request.getBuilder().getRepository();
  }

  public final boolean isInitialDisplay()
  {
    return this.request.isInitialDisplay();
  }

  public final boolean canClose()
  {
    return this.request.canClose();
  }

  public final String getParameter(String aParamterName)
  {
    return this.request.getBuilder().getRequest().getParameter(aParamterName);
  }

  public final String[] getParameterValues(String aName)
  {
    return this.request.getBuilder().getRequest().getParameterValues(aName);
  }

  public final ServiceKey getServiceKey()
  {
    return this.request.getUserServiceInstance().getSelection().getDefinition().getServiceKey();
  }

  public final String getServiceModuleName()
  {
    return this.request.getUserServiceInstance().getSelection().getDefinition().getModuleName().getStringName();
  }

  public final String getServiceLabel()
  {
    return this.request.getBuilder().getDisplayPolicy().getServiceLabel(this.request.getUserServiceInstance().getSelection().getDefinition());
  }

  public final String getServiceDescription()
  {
    return this.request.getBuilder().getDisplayPolicy().getServiceDescription(this.request.getUserServiceInstance().getSelection().getDefinition());
  }

  public Perspective getCurrentPerspective()
  {
    // A new handler is built on each call from this request's repository and session, then asked
    // for the current perspective with true as its argument.
    PerspectiveHandler handler = PerspectiveHandler.newInstance(this.getRepository(), this.getSession());
    return handler.getCurrentPerspective(true);
  }

  @Override
  public final UIBuilder getUIBuilder()
  {
    return this.request.getBuilder();
  }

  public ObjectKey getObjectKey(Path aPath)
  {
    return this.request.getUserServiceInstance().getObjectKey(aPath);
  }

  /**
   * Not final, unlike the neighboring accessors, so a subclass may override it.
   */
  boolean isMultipart()
  {
    return this.request.isMultipart();
  }

  final HttpServletRequest getHttpRequest()
  {
    return this.request.getBuilder().getRequest();
  }

  final UserServiceInstanceImpl<?> getUserServiceInstance()
  {
    return this.request.getUserServiceInstance();
  }

  final UserServiceRequestInternalContext<S> getRequestInternalContext()
  {
    return this.request;
  }
}
