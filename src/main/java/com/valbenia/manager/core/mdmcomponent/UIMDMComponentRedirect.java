/*
 * Sends the parent window to a link built from the parent session. A logout event gives the logout
 * link. An initial workflow-service request at node scope with a record selected also gives the
 * logout link, unless the request carries a new selection. Every other case goes to the selection
 * in the request or, failing that, to the work item table of the workflow executions. The page
 * itself has no title.
 */
package com.valbenia.manager.core.mdmcomponent;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIBuilderBridge;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.selector.HesSelectionState;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.impl.execution.WfiPaths;

/**
 * 
 * <b>Reserved for EBX&reg; embedded applications. 
 *    Strictly forbidden for external usage.</b>
 * <br><br>
 * Manages an MDM component page: initializes the MDM component service.<br><br>
 */
public final class UIMDMComponentRedirect extends UIAbstractComponentInWorkspace 
{

// CONSTRUCTORS
  
  public UIMDMComponentRedirect()
  {
    super();
  }

  
// MAIN METHODS
  
  @Override
  public final void doResponseInWorkspaceContent(
    final ManagerContext aContext,
    final UIBuilder aUIBuilder)
  {
    // Writes script that replaces the parent window's location, so the link must be valid in the
    // parent session.
    aUIBuilder.addJS("parent.location.href=\"").addJS(getLink(aContext, aUIBuilder)).addJS("\";");
  }

  private final String getLink(final ManagerContext aContext, final UIBuilder aUIBuilder)
  {

    final EventName incomingEvent = aUIBuilder.getIncomingEvent().getEventName();

    // A logout event skips every other check and returns the logout link.
    if (((Object) MainEventNames.EventName_logOut).equals(incomingEvent))
    {
      return getLinkToLogoutOrRedirect(aContext, aUIBuilder);
    }

    final ManagerContext parentManagerContext = aContext.getManagerContextInParentSession();
    final UIHttpManagerComponent initialRequestParameters =
      parentManagerContext.getInitialRequestParameters();

    // A non-node initial scope, or a non-node hybrid scope, always leads to the inbox or next-step
    // link.
    if (!initialRequestParameters.getScope().isNode())
    {
      return getLinkToInboxOrNextStep(parentManagerContext,  aUIBuilder);
    }

    final UIHttpManagerComponent.Scope hybridScope = UIHttpManagerComponentBridge.getHybridScope(initialRequestParameters);
    if (!hybridScope.isNode())
    {
      return getLinkToInboxOrNextStep(parentManagerContext, aUIBuilder);
    }

    final HesSessionSelection initialRequestSessionSelection =
        parentManagerContext.getInitialRequestSessionSelection();

    // parent service record case
    final ServiceKey initialService = initialRequestSessionSelection.getSelectedService();
    // This is the only path to logout besides the logout event. Example: a workflow service with a
    // record selected goes to logout only when the request carries no selection.
    if (ServiceKey.WORKFLOW.equals(initialService) && initialRequestSessionSelection.isRecordSelected())
    {
      final HesSelectionSpec newWorkItemSelection = aUIBuilder.getRequestContext().getSelectionSpec();
      if (newWorkItemSelection != null)
      {
        return getLinkToInboxOrNextStep(parentManagerContext, aUIBuilder);
      }

      return getLinkToLogoutOrRedirect(aContext, aUIBuilder);
    }

    return getLinkToInboxOrNextStep(parentManagerContext, aUIBuilder);
  }

  private final String getLinkToInboxOrNextStep(
    final ManagerContext aManagerContextInParentSession,
    final UIBuilder aUIBuilder)
  {
    HesSelectionSpec selectionSpec = aUIBuilder.getRequestContext().getSelectionSpec();
    // Without a selection in the request, the target defaults to the work item table in workflow
    // executions.
    if (selectionSpec == null)
    {
      selectionSpec = new HesSelectionSpec();

      selectionSpec.setFunctionalCategory(FunctionalCategory.getWorkflow());
      selectionSpec.setHomeKey(WorkflowExecutionsHomeSpec.BRANCH); 
      selectionSpec.setInstanceRef(WorkflowExecutionsHomeSpec.INSTANCE); 
      selectionSpec.setNodePath(WfiPaths._Execution_WorkItem.getPathInSchema());
    }

    final HesSessionSelection inboxSelection = new HesSessionSelection(
      selectionSpec,
      aManagerContextInParentSession);

    HesSelectionState selectionStateForWorkItemTable =
        inboxSelection.getSelectionStateForDataSetNodeSilent(aManagerContextInParentSession.getSession());

    // If that node cannot be selected in the parent session, the node is reset so the link does
    // not point at it.
    if (selectionStateForWorkItemTable.isKO())
    {
      selectionSpec.resetNode();
    }

    // The link comes from the parent session's link factory because the parent window navigates to
    // it.
    final HesLinkFactory linkFactoryForParentSession =
      UIBuilderBridge.getUIBuilderForParentSession(aUIBuilder).getLinkFactory();
    final String link = linkFactoryForParentSession.getLink(selectionSpec);
    return link;
  }

  private final String getLinkToLogoutOrRedirect(
    final ManagerContext aContext,
    final UIBuilder aUIBuilder)
  {
    final UIBuilder builderFromParentSession = UIBuilderBridge.getUIBuilderForParentSession(aUIBuilder);
    // The logout link is built by the parent session's builder for the same reason.
    return builderFromParentSession.getRequestLink(MainEventNames.EventName_logOut);
  }
  
  @Override
  protected UIFormLabelSpec getTitle(
    final ManagerContext aContext,
    final UIBuilder aUIBuilder,
    final boolean aDoEscapeHTMLToUseForUICaption)
  {
    // Returns null, so this page provides no title.
    return null;
  }
  
}
