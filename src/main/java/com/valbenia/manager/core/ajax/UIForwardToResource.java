/*
 * Forwards the current request to a resource in another web application, chosen by the service in
 * the request's ServiceContext. It checks in turn that a resource path is given, that a service
 * context exists, that a data-model service has an adaptation tree and that the context has no
 * error. It then picks the module owning the resource, refuses disabled add-on modules, finds that
 * module's servlet context and forwards through its RequestDispatcher. Each failure is logged
 * through VM.log and ends the method without writing a response, except a missing adaptation tree,
 * which throws PreconditionFailure.
 */
package com.valbenia.manager.core.ajax;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.PreconditionFailure;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.front.WebProcessServlet;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.AddonActivationBridge;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ServiceContextImpl;
import com.valbenia.manager.core.context.TServiceSpecificationContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelService;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public final class UIForwardToResource extends UIHttpResponseForManager
{
  @Override
  public String getContentType(UIBuilder builder)
  {
    // No content type is set here; the response body is produced by the resource the request is
    // forwarded to.
    return null;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    // A null context passes the cast and is rejected further down; a non-null context must be a
    // ServiceContextImpl.
    ServiceContextImpl contextImpl = (ServiceContextImpl) ServiceContext.getServiceContext(builder.getRequest());

    String forwardedResourcePath = builder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_SERVICE_PATH);
    // The path is checked before the context, and both cases log the same "service does not exist"
    // message, so the log does not tell them apart.
    if (StringUtils.isEmpty(forwardedResourcePath))
    {
      VM.log.kernelError(builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_Service_Unexist_Request()), builder.getUserSession());
      return;
    }
    if (contextImpl == null)
    {
      VM.log.kernelError(builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_Service_Unexist_Request()), builder.getUserSession());
      return;
    }
    // Only data-model services require the adaptation selection to have been computed.
    if (UsdDataModelService.class.isInstance(contextImpl.getServiceSpecificationContext().getService()))
    {
      if (managerContext.getAdaptationTree() == null)
      {
        // should never happen for valid requests:
        // computing the adaptation occurrence selection must have failed
        throw new PreconditionFailure("");
      }
    }
    if (contextImpl.hasError())
    {
      VM.log.kernelError(builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_Service_Unexist_Parameters()), builder.getUserSession());
      return;
    }
    // ok now response depend on service

    TServiceSpecificationContext serviceSpecificationContext = contextImpl.getServiceSpecificationContext();
    UsdService serviceSpecification = serviceSpecificationContext.getService();

    // This application's own servlet context is read from a request attribute stored under
    // WebProcessServlet's key.
    ServletContext thisContext = (ServletContext) builder.getRequest().getAttribute(WebProcessServlet.SERVLETCONTEXT_ATTRIBUTE_KEY);

    Module resourceModule = null;
    // Data-model services take their module from the current content; all other services use the
    // module of their specification.
    if (UsdDataModelService.class.isInstance(contextImpl.getServiceSpecificationContext().getService()))
    {
      CfContent currentContent = serviceSpecificationContext.getCurrentContent();
      resourceModule = currentContent.getModule();
    }
    else
    {
      resourceModule = contextImpl.getServiceSpecificationContext().getModule();
    }

    ModuleName resourceModuleName = resourceModule.getModuleName();
    // Only add-on modules are checked for activation; a disabled one is logged with its localized
    // reason, without the user session, and nothing is forwarded.
    if (resourceModuleName.isAddonModule())
    {
      AddonActivation activation = AddonActivationBridge.getActivation(resourceModuleName, builder.getRepository());
      if (activation.isDisabled())
      {
        VM.log.kernelError(
            builder.getMessageLocalized(UiMessages.get_UIAccessDenied_Reason(
                builder.getMessageLocalized(activation.getDisabledReason()))));
        return;
      }
    }

    String webAppName = resourceModule.getWebPublicPath();

    // getContext takes a context path, so a web public path of addon becomes /addon. The servlet
    // container returns null when that context is unknown or not exposed.
    ServletContext targetContext = thisContext.getContext("/" + webAppName); //$NON-NLS-1$
    if (targetContext == null)
    {
      VM.log.kernelError(
          builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_Webapp_Notfound(resourceModule.getModuleName().getStringName(), webAppName)),
          builder.getUserSession());
      return;
    }

    RequestDispatcher dispatcher;
    // A thrown exception and a null dispatcher are both logged and return early, so forward is
    // reached only with a usable dispatcher.
    try
    {
      dispatcher = targetContext.getRequestDispatcher(forwardedResourcePath);
      if (dispatcher == null)
      {
        VM.log.kernelError(builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_NullRequestDispatcher(forwardedResourcePath)), builder.getUserSession());
        return;
      }
    }
    catch (Exception ex)
    {
      VM.log.kernelError(builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_TargetContext(ex)), builder.getUserSession());
      return;
    }

    try
    {
      // The log line gives the service key and the full target, formed as "/" + web public path +
      // resource path.
      VM.log.fsmInfoTransition("" + //$NON-NLS-1$
          "--> dispatcher forward " + "in service [" + serviceSpecification.getServiceKey().format() + "] " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          "to resource " + //$NON-NLS-1$
          "/" + resourceModule.getWebPublicPath() + forwardedResourcePath, builder);//$NON-NLS-1$
      builder.forward(dispatcher);
    }
    catch (ServletException ex)
    {
      // The root cause may be null when the exception was created without one; it is passed to the
      // log as is.
      Throwable cause = ex.getRootCause();
      VM.log.kernelError(builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_ServletException_Log(cause, forwardedResourcePath, webAppName))
          , cause, builder);
    }
    catch (IOException ex)
    {
      VM.log.kernelError(builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_IOException_Log(ex, forwardedResourcePath, webAppName)), builder.getUserSession());
    }
  }
}
