/*
 * Renders a workspace pane that shows a service's page by including a servlet resource from the
 * web application of the module that owns it. The title comes from the service context found on
 * the request. The content step follows a fixed order: resolve the service context, check
 * preconditions, pick the resource path and owning module, check add-on activation, find the
 * target servlet context and dispatcher, then include. Any failure writes an escaped error box and
 * returns early; most failures also log a kernel error. The missing-adaptation-tree case throws
 * instead.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.PreconditionFailure;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.front.WebProcessServlet;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.AddonActivationBridge;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ServiceContextImpl;
import com.valbenia.manager.core.context.TServiceSpecificationContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelService;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public final class UIServiceExtension extends UIAbstractComponentInWorkspace
{


	/**
	 * With no service context on the request, a generic services title is used. Otherwise the
	 * title is the service label, prefixed by the add-on's short product name and " - " when the
	 * service is a module service from an add-on module. For example, short name "A" and label "B"
	 * give "A - B".
	 */
	@Override
	protected UIFormLabelSpec getTitle(
		ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
	{
		final ServiceContext sContext = ServiceContext.getServiceContext(builder.getRequest());
		if (sContext == null)
		{
			return new UIFormLabelSpec(UiMessages.get_Services_Title());
		}
		// Assumes the request's service context is a ServiceContextImpl; any other implementation
		// makes this cast throw ClassCastException.
		final ServiceContextImpl sContextImpl = (ServiceContextImpl) sContext;
		final TServiceSpecificationContext specContext =
			sContextImpl.getServiceSpecificationContext();
		final UsdService spec = specContext.getService();
		final StringBuilder sb = new StringBuilder();
		if (spec.isModuleService() && spec.getModuleName().isAddonModule())
		{
			final ModuleName addonName = spec.getModuleName();

			sb.append(AddonModuleBridge.getAddonModuleInfo(addonName).getAddonShortProductName())
				.append(" - ");
		}

		sb.append(sContext.getServiceLabel());
		return new UIFormLabelSpec(sb.toString());
	}


	@Override
	public void doResponseInWorkspaceContent(
		final ManagerContext managerContext, final UIBuilder builder)
	{
		addInclude(managerContext, builder);
	}


	/**
	 * Writes the message as a paragraph with the error CSS class inside a text container, and also
	 * registers it with the builder's error messages. The method does not escape the text; every
	 * caller passes it through escapeQuotesCharacters first.
	 */
	private void addErrorMessage(String msg, UIBuilder builder)
	{
		builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
		builder.add_cr().add("<p class=\"" + UICSSCatalog.ERROR + "\">").add(msg).add("</p>");
		builder.add_cr().add("</div>");
		builder.addErrorMessage(msg);
	}


	private void addInclude(final ManagerContext managerContext, final UIBuilder builder)
	{
		final ServiceContextImpl contextImpl =
			(ServiceContextImpl) ServiceContext.getServiceContext(builder.getRequest());
		// No service context was attached to the request, so there is nothing to include. The
		// failure is logged for the user session and shown as a localized message.
		if (contextImpl == null)
		{
			VM.log.kernelError(
				builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_Service_Unexist_Request()),
				builder.getUserSession());

			addErrorMessage(
				UICommonUtils.escapeQuotesCharacters(
					builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_Service_Unexist_Request())),
				builder);
			return;
		}

		// Data-model services need an adaptation tree in the manager context. Without one this
		// throws instead of rendering an error box.
		if (UsdDataModelService.class.isInstance(
			contextImpl.getServiceSpecificationContext().getService()))
		{
			if (managerContext.getAdaptationTree() == null)
			{
				throw new PreconditionFailure("");
			}
		}
		// The service context reports an error in its parameters, so the include is abandoned.
		if (contextImpl.hasError())
		{
			VM.log.kernelError(
				builder.getMessageLocalized(
					UiMessages.get_UIServiceExtension_Error_Service_Unexist_Parameters()),
				builder.getUserSession());

			addErrorMessage(
				UICommonUtils.escapeQuotesCharacters(
					builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_Service_Unexist_Parameters())),
				builder);
			return;
		}

		TServiceSpecificationContext serviceSpecificationContext =
			contextImpl.getServiceSpecificationContext();

		UsdService serviceSpecification = serviceSpecificationContext.getService();

		// A resource path set on the specification context takes precedence. The service
		// definition's own path is used only when that one is null.
		String resourcePath =
			contextImpl.getServiceSpecificationContext()
				.getRessourcePath();
		if (resourcePath == null)
		{
			resourcePath = serviceSpecification.getResourcePath();
		}
		// This web application's servlet context is read from a request attribute. It is used
		// below to reach the servlet context of the module's web application.
		final ServletContext thisContext =
			(ServletContext) builder.getRequest()
				.getAttribute(WebProcessServlet.SERVLETCONTEXT_ATTRIBUTE_KEY);
		// use to restrict the search of /resource files to this WAR
		Module resourceModule = null;
		// Data-model services take the module of the current content; other services take the
		// module of the specification context. The result must be non-null, because getModuleName
		// is called on it unconditionally.
		if (UsdDataModelService.class.isInstance(
			contextImpl.getServiceSpecificationContext().getService()))
		{
			CfContent currentContent = serviceSpecificationContext.getCurrentContent();

			resourceModule = currentContent.getModule();
		}
		else
		{
			resourceModule =
				contextImpl.getServiceSpecificationContext()
					.getModule();
		}
		ModuleName resourceModuleName = resourceModule.getModuleName();

		// For a disabled add-on, an access-denied message carrying the localized disabled reason
		// is shown. Unlike the other failures, nothing is logged.
		if (resourceModuleName.isAddonModule())
		{
			final AddonActivation activation =
				AddonActivationBridge.getActivation(resourceModuleName, builder.getRepository());
			if (activation.isDisabled())
			{
				addErrorMessage(
					UICommonUtils.escapeQuotesCharacters(
						builder.getMessageLocalized(UiMessages.get_UIAccessDenied_Reason(builder.getMessageLocalized(activation.getDisabledReason())))),
					builder);
				return;
			}
		}

		String webAppName = resourceModule.getWebPublicPath();
		// The context path is "/" followed by the module's web public path, so "app" becomes
		// "/app". The servlet API returns null when that context cannot be found or cross-context
		// access is not allowed.
		ServletContext targetContext = thisContext.getContext("/" + webAppName);
		if (targetContext == null)
		{
			VM.log.kernelError(
				builder.getMessageLocalized(
					UiMessages.get_UIServiceExtension_Error_Webapp_Notfound(
						resourceModule.getModuleName().getStringName(),
						webAppName)),
				builder.getUserSession());

			addErrorMessage(
				UICommonUtils.escapeQuotesCharacters(
					builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_Webapp_Notfound(
					resourceModule.getModuleName().getStringName(),
					webAppName))),
				builder);
			return;
		}

		final RequestDispatcher dispatcher;
		// Any exception raised while obtaining the dispatcher is turned into a logged error and an
		// error box.
		try
		{
			dispatcher = targetContext.getRequestDispatcher(resourcePath);
			if (dispatcher == null)
			{
				VM.log.kernelError(
					builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_NullRequestDispatcher(resourcePath)),
					builder.getUserSession());

				addErrorMessage(
					UICommonUtils.escapeQuotesCharacters(
						builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_NullRequestDispatcher(resourcePath))),
					builder);
				return;
			}
		}
		catch (final Exception ex)
		{
			VM.log.kernelError(
				builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_TargetContext(ex)),
				builder.getUserSession());

			addErrorMessage(
				UICommonUtils.escapeQuotesCharacters(
					builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_TargetContext(ex))),
				builder);

			return;
		}


		// The finally block below runs after a successful include and after both catch branches.
		// It does not run for the early returns above, because they happen before this try.
		try
		{
			VM.log.fsmInfoTransition(
				"--> dispatcher includes service [" + serviceSpecification.getServiceKey().format()
					+ "] at /" + resourceModule.getWebPublicPath() + resourcePath,
				builder);
			builder.addInclude(dispatcher);
		}
		catch (final ServletException ex)
		{
			// The root cause of the servlet exception is used for both the log entry and the
			// message, and may be null.
			final Throwable cause = ex.getRootCause();
			VM.log.kernelError(
				builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_ServletException_Log(cause,
					resourcePath,
					webAppName)),
				cause,
				builder);

			addErrorMessage(
				UICommonUtils.escapeQuotesCharacters(builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_ServletException_Builder(
					cause,
					resourcePath,
					webAppName,
					cause))),
				builder);

			return;
		}
		catch (final IOException ex)
		{
			VM.log.kernelError(
				builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_IOException_Log(
					ex,
					resourcePath,
					webAppName)),
				builder.getUserSession());
			addErrorMessage(
				UICommonUtils.escapeQuotesCharacters(
					builder.getMessageLocalized(UiMessages.get_UIServiceExtension_Error_IOException_Builder(
					ex,
					resourcePath,
					webAppName,
					ex))),
				builder);

			return;
		}
		finally
		{
			builder.disableJSPWriting();
			UIComponentWriterBridge.checkState(contextImpl.getUIComponentWriter());
		}
	}
}
