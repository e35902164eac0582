/*
 * Shows a user service inside the workspace, delegating nearly every layout decision to the
 * UserServiceController held by the component. createComponent builds the component and then calls
 * beforeDisplay, so the controller is prepared before any rendering callback. Header visibility,
 * breadcrumbs, title, help URL and toolbar all come from the controller. The toolbar goes either
 * to the workspace toolbar slot or to the corner tools, depending on isToolbarInCorner. Content
 * rendering optionally opens a form, writes a body div holding the controller's content, adds an
 * optional bottom button bar, and closes the form last.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.front.Dispatcher;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.form.UIFormBottomBarComponent;
import com.valbenia.manager.core.uicomponent.form.UIFormRequest;
import com.valbenia.manager.core.uicomponent.form.UITreeForm;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.layout.UIHeaderDisplay;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.utils.FormUtils;
import com.valbenia.manager.userservice.UserServiceController;
import com.valbenia.ui.PaneUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;
import com.valbenia.userservice.internal.UserServiceBuiltInEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper to display {@link UserService} in the workspace of current action.
 *
 */
public final class UIUserServiceExtension extends UIAbstractComponentInWorkspace
{
	/**
	 * Single source of state for every override; it is assigned once in the constructor.
	 */
	private final UserServiceController controller;

	/**
	 * Static builder for {@link UIUserServiceExtension}.
	 *
	 * @param aController
	 *            controller
	 * @return User service object
	 */
	public static UIUserServiceExtension createComponent(final UserServiceController aController)
	{
		// The constructor is private, so this factory is the only shown way to create the
		// component, and it always runs beforeDisplay on the controller.
		final UIUserServiceExtension component = new UIUserServiceExtension(aController);
		aController.beforeDisplay();
		return component;
	}

	/**
	 * Constructor. Do not use, prefer calling the static {@link #createComponent(UserServiceController)}
	 *
	 * @param aController
	 *            controller
	 */
	private UIUserServiceExtension(final UserServiceController aController)
	{
		controller = aController;
	}

	@Override
	protected boolean isDisplayingWorkspaceHeader()
	{
		return controller.isHeaderDisplayed();
	}

	@Override
	protected List<UIFormLabelSpec> getBreadcrumb(
		final ManagerContext aManagerContext, final UIBuilder aBuilder)
	{
		return controller.getBreadcrumbs();
	}

	@Override
	protected UIFormLabelSpec getTitle(
		ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
	{
		return controller.getTitle();
	}

	@Override
	protected String getContextSensitiveHelpURL(ManagerContext managerContext)
	{
		return controller.getURLForContextualHelp();
	}


	@Override
	protected CtbUIToolbarImpl getToolbar(
		final String aToolbarId, final ManagerContext aManagerContext, final UIBuilder aBuilder)
	{
		// A toolbar is returned only for the workspace toolbar slot and only when the controller
		// does not place it in the corner. A null result means no toolbar is shown.
		if (!UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR.equals(aToolbarId))
		{
			return null;
		}
		if (controller.isToolbarInCorner())
		{
			return null;
		}
		final CtbUIToolbarBuilder toolbarBuilder = controller.getToolbarBuilder();
		if (toolbarBuilder == null)
		{
			return null;
		}
		// Assumes the controller's toolbar builder produces a CtbUIToolbarImpl for this id.
		return (CtbUIToolbarImpl) toolbarBuilder.build(aToolbarId);
	}

	@Override
	protected void doResponseInCornerTools(
		CtbUIToolbar cornerToolbar, ManagerContext managerContext, UIBuilder builder)
	{
		// This is the complement of getToolbar: the controller's toolbar is built into the corner
		// toolbar only when it is placed in the corner.
		if (!controller.isToolbarInCorner())
		{
			return;
		}
		final CtbUIToolbarBuilder toolbarBuilder = controller.getToolbarBuilder();
		if (toolbarBuilder == null)
		{
			return;
		}
		toolbarBuilder.build(cornerToolbar);
	}

	@Override
	protected EventName getLogoutEventName()
	{
		return UIHttpConstants.EVENT_SERVICE_ACTION;
	}

	@Override
	protected Map<ParameterName, String> getLogoutEventParameters()
	{

		Map<ParameterName, String> parameters = new HashMap<>();
		// Logout is sent as a service action whose event id is the built-in CLOSE event, so it
		// goes through the service's close handling.
		parameters.put(
			UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID,
			UserServiceBuiltInEvent.CLOSE.id);
		return parameters;
	}

	@Override
	protected void doResponseLogoutButton(
		CtbUIToolbar cornerToolbar, ManagerContext managerContext, UIBuilder builder)
	{


		Map<ParameterName, String> parameters = new HashMap<>();
		parameters.put(
			UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID,
			UserServiceBuiltInEvent.CLOSE.id);

		// The event name and parameters come from getLogoutEventName and getLogoutEventParameters.
		UIHeaderDisplay.addLogoutButton(
			UIButtonRelief.EMBOSSED,
			false,
			true,
			cornerToolbar,
			managerContext,
			builder,
			getLogoutEventName(),
			getLogoutEventParameters());

	}

	@Override
	protected void doResponseInWorkspaceContent(
		final ManagerContext aManagerContext, final UIBuilder aBuilder)
	{
		final UIFormRequest form;
		// A form is opened only for form panes. When form is null, the content is written
		// unwrapped and doResponseEnd is skipped at the end.
		if (!controller.isFormPane())
		{
			form = null;
		}
		else
		{
			final String formId = UILayoutConstants.WORKSPACE.FORM_WORKSPACE_CONTENT;
			form = new UIFormRequest();
			form.setId(formId);
			if (controller.isMultipartForm())
			{
				form.setNormalMultiPartForm();
			}

			form.doResponseStart(aBuilder);
			aBuilder.add_cr();
			// A hidden input named by the dispatcher request parameter, set to the service submit
			// event, makes a submitted form fire that event.
			aBuilder.add("<div style=\"display: none\"><input type=\"hidden\" name=\"");
			aBuilder.add(Dispatcher.RequestParameterName);
			aBuilder.add("\" value=\"");
			aBuilder.add(UIHttpConstants.EVENT_SERVICE_SUBMIT.getString());
			aBuilder.add("\" />");
			aBuilder.add_cr().add("</div>");

			FormUtils.addJSConstants(aBuilder);

			// Disabling lost-modification detection takes priority over always-confirm. Otherwise
			// the form is flagged as always modified, so leaving the page always asks for
			// confirmation.
			if (controller.isDetectionOfLostModificationDisabled())
			{
				aBuilder.addJS_cr(
					"EBX_Form.formIdsDetectionOfLostModificationDisabled.push(\"");
				aBuilder.addJS(formId);
				aBuilder.addJS("\");");
			}
			else if (controller.isAlwaysConfirmLeaveEnabled())
			{
				aBuilder.addJS_cr("document.getElementById(\"");
				aBuilder.addJS(formId);
				aBuilder.addJS("\").ebx_alwaysReportAsModified=true;");
			}
		}

		// This padding class gets the extension form body class added inside an extension frame.
		// It is applied only when the controller enables padding.
		String workspaceBodyCSSClass = UICSSCatalog.FORM.WORKSPACE_FORM_BODY_WITH_PADDING;
		if (UIExtensionWebComponent.isInExtensionFrame(aBuilder))
		{
			workspaceBodyCSSClass +=
				" " + UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_FORM_BODY;
		}

		aBuilder.add("<div");
		aBuilder.addSafeAttribute("id", UILayoutConstants.WORKSPACE.FORM.DIV_BODY);
		if (controller.isPaddingEnabledOnPane())
		{
			aBuilder.addSafeAttribute("class", workspaceBodyCSSClass);
		}
		aBuilder.add(">");
		// The controller writes its content inside the body div, before the scroll shadow and the
		// bottom-bar spacer.
		controller.addContent(aBuilder);

		aBuilder.add("<div id=\"").add(UILayoutConstants.WORKSPACE.FORM.DIV_SCROLL_SHADOW)
			.add("\"></div>");
		PaneUtils.addWorkspaceFormBottomBarSpacer(aBuilder);
		aBuilder.add("</div>");

		final UIFormBottomBarSpec formBottomBarSpec =
			getFormBottomBarSpec(
				aManagerContext.getManagerContextInRootSession()
					.getSessionSettings()
					.getErgonomicSettings());

		// The bottom bar is rendered only for a non-null, non-empty spec.
		if ((formBottomBarSpec != null) && !formBottomBarSpec.isEmpty())
		{
			final UIFormBottomBarComponent bottomBarComponent =
				new UIFormBottomBarComponent(formBottomBarSpec);
			bottomBarComponent.doResponse(aManagerContext, aBuilder);
		}

		FormUtils.addJSLineToAddForFormAutoHeight(aBuilder);

		// The form closes after the bottom bar and the auto-height script, so bottom-bar buttons
		// are inside the form.
		if (form != null)
		{
			form.doResponseEnd(aBuilder);
		}
	}

	/**
	 * Returns specs describing the buttons at the bottom of the pane.
	 * @param settings Session or repository settings
	 * @return spec for bottom bar
	 */
	private UIFormBottomBarSpec getFormBottomBarSpec(final MssErgonomicSettings settings)
	{
		// Right buttons become forward actions, center buttons become in-place actions, and left
		// buttons become back actions. isEmpty stays true only if all three lists are null or
		// empty, and then null is returned. For example, only two center buttons give a spec with
		// two in-place actions.
		if (!controller.isBottomBarDisplayed())
		{
			return null;
		}
		final UIFormBottomBarSpec specs = new UIFormBottomBarSpec();
		boolean isEmpty = true;
		final List<UIButtonSpec> buttonList = controller.getRightButtons();
		if ((buttonList != null) && !buttonList.isEmpty())
		{
			isEmpty = false;
			for (final UIButtonSpec button : buttonList)
			{
				specs.addActionForward(button);
			}
		}

		final List<UIButtonSpec> centerButtonList = controller.getCenterButtons();
		if ((centerButtonList != null) && !centerButtonList.isEmpty())
		{
			isEmpty = false;
			for (final UIButtonSpec button : centerButtonList)
			{
				specs.addActionInplace(button);
			}
		}

		final List<UIButtonSpec> leftButtonList = controller.getLeftButtons();
		if ((leftButtonList != null) && !leftButtonList.isEmpty())
		{
			isEmpty = false;
			// The status flag button is added only when there are left buttons, and always ahead
			// of them.
			specs.addActionBack(UITreeForm.getStatusFlagButton());
			for (final UIButtonSpec button : leftButtonList)
			{
				specs.addActionBack(button);
			}
		}

		if (isEmpty)
		{
			return null;
		}

		return specs;
	}
}
