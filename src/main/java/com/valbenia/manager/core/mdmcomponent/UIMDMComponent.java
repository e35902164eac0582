/*
 * Shows a component page in a sub-session frame placed inside the workspace rather than replacing
 * it. The toolbar starts in a waiting state. The title shows the current work item when the parent
 * session is in a workflow state. The sub-session URL is built from the workflow repository after
 * an accept or reject event, and otherwise from the current HTTP request, with node scope forced
 * for specific services. Generated JavaScript polls the server until the work is finished and then
 * reveals the accept button. A second function, run when the frame loads, removes the toolbar's
 * waiting state.
 */
package com.valbenia.manager.core.mdmcomponent;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSubSessionComponent;
import com.valbenia.manager.core.uicomponent.main.UIConstantsJS;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.fsm.WorkflowFsmStates;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Reserved for EBX&reg; embedded applications. Strictly forbidden for external usage.</b>
 * <br>
 * Manages an MDM component page from EBX&reg;.<br>
 *
 */
public final class UIMDMComponent extends UIAbstractSubSessionComponent
{
  // js
  private static final String JS_FUNCTION_NAME_UNLOCK_TOOLBAR = "unlockMDMComponentToolbar";


  //
  // OVERWRITTEN METHODS
  //

  @Override
  protected CtbUIToolbarImpl getToolbar(
    final String id,
    final ManagerContext managerContext,
    final UIBuilder builder)
  {
    // The waiting CSS class and tooltip added here are what the generated unlock function later
    // removes and clears on the client.
    final CtbUIToolbarImpl ctb =
      UIToolbarHelper.getMDMComponentWorkspaceToolbar(id, managerContext, builder);
    ctb.addAdditionalCSSClassName(UICSSConstants.MDMCOMPONENT_WAITING_TOOLBAR);
    ctb.setTooltip(UIWorkflowMessages.get_WorkItem_Toolbar_Waiting());
    return ctb;
  }

  @Override
  protected UIFormLabelSpec getTitle(
    final ManagerContext managerContext,
    final UIBuilder builder,
    final boolean doEscapeHTML)
  {
    final SessionImpl sessionImpl = managerContext.getSession();

    // Only a sub-session whose parent session's FSM state lies under the workflow root gets a
    // work-item title. Every other case falls through to the default label.
    if (sessionImpl.isSubSession())
    {
      final SessionImpl parentSessionImpl = sessionImpl.getParentSession();
      final boolean isWorkflowInteraction =
        parentSessionImpl.getUserSession().getFSM().getCurrentState().hasAncestor(
          WorkflowFsmStates.sp_workflow_root);

      if (isWorkflowInteraction)
      {
        final WorkflowContext parentWorkflowContext =
          managerContext.getManagerContextInParentSession().getWorkflowContext();
        StringBuilder strBuf = new StringBuilder();

        try
        {
          // The work item is looked up in the parent session's workflow repository by the current
          // interaction key.
          final WfiWorkItem currentWorkItem =
            parentWorkflowContext.getWorkflowRepository().getWorkItemHelper().getWorkItem(
              managerContext.getInteraction().getInteractionKey());
          // In hybrid workspace-title mode, the label spec is returned as is instead of being
          // rendered to HTML.
          if (managerContext.isHybrid_WorkspaceTitle())
          {
            return FormLabelSpecUtils.getFormLabelSpecForWorkItem(true, currentWorkItem, builder);
          }

          // Buffered writing captures the rendered label as a string instead of sending it to the
          // response. It is turned off again so that later output reaches the response.
          builder.enableBufferedWriting(true);
          builder.add(FormLabelSpecUtils.getFormLabelSpecForWorkItem(true, currentWorkItem, builder));
          strBuf.append(builder.getBufferContent());
          builder.enableBufferedWriting(false);
        }
        catch (OperationException ex)
        {
          // Nulling the buffer on a lookup failure routes the method to the default label.
          strBuf = null;
        }
        if (strBuf != null)
        {
          return new UIFormLabelSpec(strBuf.toString());
        }
      }
    }

    return new UIFormLabelSpec(UiMessages.get_UIMDMComponent_Default_Label());
  }

  @Override
  protected String getSubSessionUrl(final ManagerContext managerContext, final UIBuilder builder)
    throws Exception
  {
    final SessionImpl session = managerContext.getSession();
    final UIHttpManagerComponent managerParameters =
      UIHttpManagerComponentBridge.create(session, builder);

    boolean isComingFromAcceptOrRejectEvent = false;

    // Either the accept event or the reject event sets the same flag.
    final EventName incomingEventName = builder.getIncomingEvent().getEventName();

    if (((Object) MainEventNames.mdmComponent_accept).equals(incomingEventName))
    {
      isComingFromAcceptOrRejectEvent = true;
    }
    if (((Object) MainEventNames.mdmComponent_reject).equals(incomingEventName))
    {
      isComingFromAcceptOrRejectEvent = true;
    }

    // After accept or reject in the workflow category, the parameters come from the workflow
    // repository for this interaction. Otherwise they are parsed from the incoming request.
    if (managerContext.getSelectedFunctionalCategory().isWorkflow() && isComingFromAcceptOrRejectEvent)
    {
      managerContext
        .getWorkflowContext()
        .getWorkflowRepository()
        .getUIHttpComponentHelper()
        .populateUiHttpManagerComponent(
          managerParameters,
          session.getInteractionImpl().getInteractionKey(),
          builder);
    }
    else
    {
      UIHttpManagerComponentBridge.initFromHttpRequest(
        managerParameters,
        builder.getRequest(),
        builder.getServiceManager());
    }
    // The card style follows the hybrid workspace setting of the manager context.
    UIHttpManagerComponentBridge.setWorkspaceCardStyle(
      managerParameters,
      managerContext.isHybrid_DisplayWorkspaceCardStyle());
    managerParameters.setRedirectionURI(null);

    // Only when no scope was given and a specific service is named, neither the default one nor
    // the select-dataspace one, is the scope set to NODE. Example: a null service leaves the scope
    // null.
    if (managerParameters.getScope() == null)
    {
      final ServiceKey serviceKey = managerParameters.getService();

      if ( // NOPMD This "if" statement is necessary
      serviceKey != null &&
      !ServiceKey.DEFAULT_SERVICE.equals(serviceKey) &&
      !ServiceKey.SELECT_DATASPACE.equals(serviceKey))
      {
        managerParameters.setScope(UIHttpManagerComponent.Scope.NODE);
      }
    }

    return managerParameters.getURIWithParameters();
  }

  @Override
  protected void addSpecificJS(final ManagerContext managerContext, final UIBuilder builder)
  {
    // Defines a response handler that unhides the accept button when the response body text is
    // "true" and otherwise checks again after 3000 ms. The check function sends a request only
    // when the previous one has completed, otherwise it retries after 3000 ms. The first check
    // runs after 200 ms.
    builder

      .addJS_cr("function onWBP_ajaxMDMComponent_isFinished()")

      .addJS_cr("{")

      .addJS_cr("	this.onExecuteIfOK = function (responseXML, root)")

      .addJS_cr("	{")

      .addJS_cr("		var bodyElement = root.getElementsByTagName('")

      .addJS(AjaxResponseDocumentBuilder.ELEMENT_NAME_RESPONSEBODY)

      .addJS("')[0];")

      .addJS_cr("		var value = bodyElement.firstChild.data;")

      .addJS_cr("		if (value == \"true\")")

      .addJS_cr("		{")

      .addJS_cr("			var acceptButton = document.getElementById('")

      .addJS(UIConstantsJS.WORKSPACE.MDMCOMPONENT.ID_ACCEPT_BUTTON)

      .addJS("');")

      .addJS_cr("			EBX_Utils.removeCSSClass(acceptButton, 'ebx_Hidden');")

      .addJS_cr("		}")

      .addJS_cr("		else")

      .addJS_cr("		{")

      .addJS_cr("			window.setTimeout('onWBP_checkIfFinished()', 3000);")

      .addJS_cr("		}")

      .addJS_cr("		return true;")

      .addJS_cr("	}")

      .addJS_cr("")

      .addJS_cr("	this.onExecuteIfKO = function (responseXML)")

      .addJS_cr("	{")

      .addJS_cr("	}")

      .addJS_cr("}")

      .addJS_cr("onWBP_ajaxMDMComponent_isFinished.prototype = new EBX_AbstractAjaxResponseManager();")

      .addJS_cr("")

      .addJS_cr("var onAjaxMDMComponent = new onWBP_ajaxMDMComponent_isFinished();")

      .addJS_cr("function onWBP_checkIfFinished()")

      .addJS_cr("{")

      .addJS_cr("	if (onAjaxMDMComponent.onIsSuccessfullyComplete() || onAjaxMDMComponent.onIsSuccessfullyComplete() == 'true')")

      .addJS_cr("		onAjaxMDMComponent.onExecute('")

      .addJS(builder.getRequestLink(MainEventNames.mdmComponent_isFinished))

      .addJS("');")

      .addJS_cr("	else")

      .addJS_cr("		window.setTimeout('onWBP_checkIfFinished()', 3000);")

      .addJS_cr("}")

      .addJS_cr("")

      .addJS_cr("window.setTimeout('onWBP_checkIfFinished()', 200);");

    builder.addJS_cr();

    // This global flag stays true until the unlock function below has run.
    builder.addJS("var hasMDMComponentToolbarWaitingToBeUnlocked = true;");

    // The unlock function clears the toolbar tooltip, removes the waiting class and resets the
    // flag.
    builder.addJS("function " + JS_FUNCTION_NAME_UNLOCK_TOOLBAR + "() {");

    builder.addJS("var toolbar = document.getElementById(\"" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR + "\");");

    builder.addJS("toolbar.title = \"\";");

    builder.addJS("EBX_Utils.removeCSSClass(toolbar, \"" + UICSSConstants.MDMCOMPONENT_WAITING_TOOLBAR + "\");");

    builder.addJS("hasMDMComponentToolbarWaitingToBeUnlocked = false;");

    builder.addJS("}");
  }

  @Override
  protected String getJSCmdToCallOnIFrameLoad()
  {
    // Running the unlock function on frame load ends the toolbar waiting state set in getToolbar.
    return JS_FUNCTION_NAME_UNLOCK_TOOLBAR + "();";
  }

  @Override
  protected boolean isReplacingWorkspace()
  {
    // The sub-session frame sits inside the workspace instead of replacing it.
    return false;
  }

  @Override
  protected boolean isWorkspaceContentRelative()
  {
    return true;
  }

  @Override
  protected List<String> getCssClass()
  {
    // Adds only the container class used for workflow sub-sessions.
    final List<String> cssClasses = new ArrayList<>();
    cssClasses.add(UILayoutConstants.WORKSPACE.WORKSPACE_SUBSESSION_CONTAINER_WF);
    return cssClasses;
  }
}
