package com.valbenia.manager.core.selector;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.view.NodeDisplayMode;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.UserMessage;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.tools.WithReason;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.PerspectiveActionItem;
import com.valbenia.ui.perspective.internal.PpvPerspective;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;

import java.util.Optional;

/**
 * This class is responsible to check if all information specified by a {@link HesSessionSelection} are valid, meaning that
 * every state is checked. And that all content is allowed by the session.
 */
final class HesSelectionChecker
{
  /**
   * the current session
   */
  private final SessionImpl session;

  /**
   * the context, if there is no context it is not important to add it
   */
  private final ExpressionContext aContextOrNull;

  /**
   * Construct a checker according to the {@link ExpressionContext}. The session is found in the {@link ExpressionContext}
   */
  protected HesSelectionChecker(final ExpressionContext context)
  {
    this.session = context.getSession();
    this.aContextOrNull = context;
  }

  /**
   * Construct a checker according to the {@link SessionImpl}
   */
  protected HesSelectionChecker(final SessionImpl session)
  {
    this.session = session;
    this.aContextOrNull = null;
  }

  /**
   * Adds, if possible, the given message into the current context.
   * 
   * @param message
   *          the message to be added to the context
   */
  private void addErrorMessageInContext(final UserMessage message)
  {
    // A checker built from a session alone has no context, so every error message is silently
    // dropped and only the returned state reports the failure.
    if (aContextOrNull == null)
    {
      return;
    }
    aContextOrNull.addErrorMessage(message);
  }

  /**
   * Returns the {@link HesSelectionState} according to the perspective.
   */
  protected HesSelectionState checkPerspective(final HesSessionSelection selection)
  {
    final String perspectiveToSelectName = selection.getPerspectiveName();
    if (StringUtils.isEmpty(perspectiveToSelectName))
    {
      return HesSelectionState.getKO_NothingToSelect();
    }
    final PpvPerspective perspectiveToSelect = PpvPerspective.getInstance(perspectiveToSelectName, session, session.getRepository());
    // No message is added, so a caller built with a context still gets no explanation for an
    // unknown perspective name.
    if (perspectiveToSelect == null)
    {
      // we don't add a specific message.
      return HesSelectionState.getKO_ContentNotFound();
    }
    return HesSelectionState.getOK_ReadyToSelect();
  }

  /**
   * Returns the {@link HesSelectionState} according to the perspective action.
   */
  protected HesSelectionState checkPerspectiveAction(final HesSessionSelection selection)
  {
    // 1. validate the perspective action integer code
    final String perspectiveActionToSelect = selection.getPerspectiveActionID();
    if (StringUtils.isEmpty(perspectiveActionToSelect))
    {
      return HesSelectionState.getKO_NothingToSelect();
    }

    // 2. validate if the action exist
    final PpvPerspective perspective = PpvPerspective.getInstance(selection.getPerspectiveName(), session, session.getRepository());
    // A missing perspective gives a permission restriction here, while checkPerspective reports
    // the same case as content not found.
    if (perspective == null)
    {
      // we don't add a specific message.
      return HesSelectionState.getKO_PermissionRestriction();
    }

    PerspectiveActionItem actionMenuItem;
    try
    {
      // the selection may contain an action that the user cannot access through the perspective.
      actionMenuItem = perspective.getActionMenuItem(Integer.parseInt(selection.getPerspectiveActionID()));
    }
    catch (final NumberFormatException ex)
    {
      // we don't add a specific message.
      return HesSelectionState.getKO_PermissionRestriction();
    }

    if (actionMenuItem != null)
    {
      return HesSelectionState.getOK_ReadyToSelect();
    }
    return HesSelectionState.getKO_PermissionRestriction();
  }

  /**
   * Returns the {@link HesSelectionState} according to the functional category.
   */
  protected HesSelectionState checkFunctionalCategory(final HesSessionSelection selection)
  {
    final FunctionalCategory functionalCategory = selection.getFunctionalCategory();
    if (functionalCategory == null)
    {
      // This is the only check in this class that reports a missing selection parameter to the
      // user; the other checks return nothing-to-select without a message.
      this.addErrorMessageInContext(RulesMessages.get_Error_MissingParameter(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY.getName()));
      return HesSelectionState.getKO_NothingToSelect();
    }
    return HesSelectionState.getOK_ReadyToSelect();
  }

  /**
   * Returns {@link HesSelectionState#KO_ContentNotFound} of the home is not found on the server. Returns
   * {@link HesSelectionState#KO_PermissionRestriction} if the home is closed or if environment is hiding it. Otherwise returns a ready-to-select state.
   * 
   * @param selection
   *          is a selection containing a DataSpace Key
   * @param checkClosedHome
   *          if <code>true</code> then check if the home is in closed state.
   */
  @SuppressWarnings("deprecation")
  protected HesSelectionState checkDataSpace(final HesSessionSelection selection, final boolean checkClosedHome)
  {
    final HomeKey dataSpaceKey = selection.getDataSpaceKey();
    // 1. validate if home exist
    final DspDataspace homeToCkeck = selection.getSelectedDataSpace();
    // The key, not the missing dataspace, supplies the name in the message, and isBranch picks
    // between the dataspace and snapshot wording.
    if (homeToCkeck == null)
    {
      // add message about ui.
      if (dataSpaceKey.isBranch())
      {
        // branch
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_DataSpace_NotExist(dataSpaceKey.getName()));
      }
      else
      {
        // snapshot
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_Snapshot_NotExist(dataSpaceKey.getName()));
      }
      return HesSelectionState.getKO_ContentNotFound();
    }


    final String homeToCheckLabel = this.getDisplayPolicy().getAdaptationHomeLabelOrName(homeToCkeck);
    // 2. validate if the home is closed
    if (checkClosedHome && !homeToCkeck.isOpen())
    {
      if (dataSpaceKey.isBranch())
      {
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_DataSpace_Closed(homeToCheckLabel, dataSpaceKey.getName()));
      }
      else
      {
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_Snapshot_Closed(homeToCheckLabel, dataSpaceKey.getName()));
      }
      return HesSelectionState.getKO_PermissionRestriction();
    }

    // 3. validate if the home is hidden
    final AcfPermissionsManager permissions = session.getPermissionsManager();
    // Only the hidden flag is tested, so a read-only dataspace still passes as ready to select.
    final AccessPermission dataspaceAccess = permissions.getDataspacePermissions(homeToCkeck).access();
    if (dataspaceAccess.isHidden())
    {
      if (dataSpaceKey.isBranch())
      {
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_DataSpace_NotAllowed(homeToCheckLabel, dataSpaceKey.getName()));
      }
      else
      {
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_Snapshot_NotAllowed(homeToCheckLabel, dataSpaceKey.getName()));
      }
      return HesSelectionState.getKO_PermissionRestriction();
    }
    return HesSelectionState.getOK_ReadyToSelect();
  }

  /**
   * Returns {@link HesSelectionState#KO_ContentNotFound} of content is not found on the server. Returns {@link HesSelectionState#KO_PermissionRestriction} if content is
   * hidden. Otherwise
   * returns a ready-to-select state.
   * 
   * @param sessionSelection
   *          is a selection containing a dataset reference
   */
  protected HesSelectionState checkDataSet(final HesSessionSelection sessionSelection)
  {
    // Safeguard error... should not happen
    if (sessionSelection == null)
    {
      throw new IllegalArgumentException("Cannot check dataset since selection spec is null");
    }
    // Safeguard error... should not happen
    final AdaptationReference dataSetReference = sessionSelection.getDataSetReference();
    if (dataSetReference == null)
    {
      throw new IllegalArgumentException("Cannot check dataset since reference is null");
    }

    // 1. Validate dataspace DSP level not DST level
    final DspDataspace currentHome = sessionSelection.getSelectedDataSpace();
    if (currentHome == null)
    {
      return HesSelectionState.getKO_ContentNotFound();
    }
    
    // 2. Validate if the instance exist, get the DST version of the adaptation
    final CfContent dataSetContent = Optional.ofNullable(currentHome.lookupDataset(dataSetReference)).map(DstDataset::getAdaptation).orElse(null);
    if (dataSetContent == null)
    {
      // message about ui
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Instance_NotExist(dataSetReference.getStringName()));
      return HesSelectionState.getKO_ContentNotFound();
    }
    final String dataSetLabel = this.getDisplayPolicy().getAdaptationLabelOrName(dataSetContent);

    // 3. validate if the user has the right on the dataset (some exception allowed concerning workflow)
    final boolean isWorkFlow = sessionSelection.getFunctionalCategory().isWorkflow() && WorkflowExecutionsHomeSpec.isDedicatedInstance(dataSetContent.getDataset());
    final boolean isEditingDataspaceInformation = RepositoryConstants.isDataSpacesAdaptationRef(dataSetContent.getAdaptationName());
    final AcfDatasetPermissions datasetPermissions = session.getPermissionsManager().getDatasetPermissions(dataSetContent);
    // The dataspaces dataset and the dedicated workflow executions dataset skip the hidden test,
    // so a user can reach them even when dataset permissions hide them.
    if (!isEditingDataspaceInformation && !isWorkFlow && datasetPermissions.access().isHidden())
    {
      // message about ui.
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Instance_NotAllowed(dataSetLabel, dataSetReference.getStringName()));
      return HesSelectionState.getKO_PermissionRestriction();
    }

    // 4. validate if the adaptation has no severe error
    if (dataSetContent.hasSevereError())
    {
      // message about ui.
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Instance_HasError(dataSetLabel, dataSetReference.getStringName()));
      return HesSelectionState.getOK_ValidationError();
    }

    return HesSelectionState.getOK_ReadyToSelect();
  }

  /**
   * Returns {@link HesSelectionState#KO_ContentNotFound} of node is not found on the server. Returns
   * {@link HesSelectionState#KO_PermissionRestriction} if node is hidden. Otherwise returns a ready-to-select state.
   * 
   * @param sessionSelection
   *          is a selection containing a {@link Path}.
   */
  protected HesSelectionState checkDataSetNode(final HesSessionSelection sessionSelection)
  {
    // Safeguard error... should not happen
    if (sessionSelection == null)
    {
      throw new IllegalArgumentException("Cannot check node since selection spec is null");
    }
    // Safeguard error... should not happen
    final Path nodePath = sessionSelection.getNodePath();
    if (nodePath == null)
    {
      throw new IllegalArgumentException("Cannot check node since node path is null");
    }
    final CfContentHolder currentInstance = sessionSelection.getSelectedDataSetContentHolder();
    if (currentInstance == null)
    {
      return HesSelectionState.getKO_ContentNotFound();
    }
    // The node is resolved against the schema of the selected dataset; a path that is not in that
    // schema gives null and is reported as not found.
    TNode nodeToCheck = currentInstance.getTNode().getTNode(nodePath, true, false);
    // 1. validate if the node exists on the schema.
    if (nodeToCheck == null)
    {
      // message about ui.
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Node_NotFoundInInstance(nodePath.format()));
      return HesSelectionState.getKO_ContentNotFound();
    }

    // 2. if there is a neirest editeable node, go to it. i.e the nearest complex non terminal node or
    // a association node or a table node etc.. Then check to the node but use DST level
    final boolean isWorkflow = sessionSelection.getFunctionalCategory().isWorkflow() && WorkflowExecutionsHomeSpec.SCHEMA_NAME == nodeToCheck.getSchema().getSchemaName();
    final boolean isEditingDataspaceInformation = RepositoryConstants.isDataSpacesAdaptationRef(currentInstance.getAdaptationInstance().getAdaptationName());

    // 2.1 --------- Ignore if we are dealing with either data spaces or workflow executions instances.
    if (!isEditingDataspaceInformation && !isWorkflow 
        && session.getPermissions().getNodeAccessPermission(nodeToCheck, currentInstance.getAdaptationInstance()).isHidden())
    {
      // message about ui.
      this.addErrorMessageInContext(this.getDataSetNodeErrorMessage(nodeToCheck));
      return HesSelectionState.getKO_PermissionRestriction();
    }

    // 2.2 --------- try to move up the selection on the nearest complex non terminal node.
    final TNode complexNonTerminal = this.climbUpToFirstComplexNonTerminalNode(nodeToCheck);

    // if the complex node is the same node, no need to check for permission so we can return the select.
    if (complexNonTerminal == null || complexNonTerminal.getPathInAdaptation().equals(nodeToCheck.getPathInAdaptation()))
      return HesSelectionState.getOK_ReadyToSelect();

    // otherwise
    nodeToCheck = complexNonTerminal;
    // FIXME see if it is still necessary
    sessionSelection.setNewNodePath(nodeToCheck.getPathInAdaptation());

    // but we do one more verification for hidden
    if (session.getPermissions().getNodeAccessPermission(nodeToCheck, currentInstance.getAdaptationInstance()).isHidden())
    {
      // message about ui.
      this.addErrorMessageInContext(this.getDataSetNodeErrorMessage(nodeToCheck));
      return HesSelectionState.getKO_PermissionRestriction();
    }

    return HesSelectionState.getOK_ReadyToSelect();
  }

  /**
   * Returns the error message for a hidden node.
   * 
   * @param nodeToCheck
   *          the node to check
   * @return the error message for a hidden node
   */
  private UserMessage getDataSetNodeErrorMessage(final TNode nodeToCheck)
  {
    final String nodeToCheckLabel = this.getDisplayPolicy().getSchemaNodeLabelOrName(nodeToCheck);
    // Table nodes get their own message; every other node kind gets the generic node message.
    if (nodeToCheck.isTableNode())
    {
      return RulesMessages.get_HesChecker_TableNode_NotAllowed(nodeToCheckLabel, nodeToCheck.getPathInSchema().format());
    }
    return RulesMessages.get_HesChecker_Node_NotAllowed(nodeToCheckLabel, nodeToCheck.getPathInSchema().format());
  }

  /**
   * Returns {@link HesSelectionState#KO_ContentNotFound} of the record is not found on the server. Returns
   * {@link HesSelectionState#KO_PermissionRestriction} if the record is hidden. Otherwise returns a ready-to-select state. If there is workflow check if the table is the
   * correct workflow
   * or if the workflow mode is correct.
   * 
   * @param sessionSelection
   *          is a selection containing a predicate to select the table record..
   */
  protected HesSelectionState checkRecord(final HesSessionSelection sessionSelection)
  {
    // Safeguard error... should not happen
    if (sessionSelection == null)
    {
      throw new IllegalArgumentException("Cannot check record since selection spec is null");
    }

    // Use the Formatted PK if available
    if (!StringUtils.isEmpty(sessionSelection.getSessionSelectionSpec().getRecordFormattedPK()))
    {
      // A formatted primary key takes precedence, and the predicate is not read or required when a
      // key is present.
      return this.checkRecordFromFormattedPK(sessionSelection);
    }

    // 1. validate if it exists in the table.
    final String recordPredicat = sessionSelection.getRecordPredicate();
    if (recordPredicat == null)
    {
      throw new IllegalArgumentException("Cannot check record since predicate is null");
    }
    final AdaptationTable table = sessionSelection.getSelectedTable();
    Adaptation recordToCheck;
    try
    {
      // use a utility class since it is possible that the predicate is incorrect.
      recordToCheck = AdaptationTableBridge.lookupFirstRecordMatchingPredicateString(recordPredicat, true, table);
    }
    catch (final Exception ex)
    {
      // show that the record is not in the table
      if (sessionSelection.getSelectedFunctionalCategory().isWorkflow())
      {
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_WorkItem_NotFound());
      }
      else
      {
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_Record_WithPredicate_NotFound(recordPredicat));
      }
      return HesSelectionState.getKO_ContentNotFound();
    }
    if (recordToCheck == null)
    {
      // show state ko where the predicate does not lead to a valid record
      if (sessionSelection.getSelectedFunctionalCategory().isWorkflow())
      {
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_WorkItem_NotFound());
      }
      else
      {
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_Record_WithPredicate_NotFound(recordPredicat));
      }
      return HesSelectionState.getKO_ContentNotFound();
    }

    // 2. validate if it is allowed
    // a) check using the Tablepageview, if we have the permissions to access the record
    // b) check if we have access to the record (hidden)
    final TablePagedView cursor = sessionSelection.getTablePagedView();
    // Finding the record in the table is not enough; it must also appear in the paged view, which
    // applies the user's permissions and any view filter.
    final WithReason<Boolean> containsRow = cursor.containsRowWithReason(true, false, recordToCheck);
    if (containsRow.getValue() == false)
    {
      // A reason supplied by the view is preferred, and the generic not-allowed message is used
      // only when the view gives none.
      final UserMessage reason = containsRow.getReason().orElse(
          RulesMessages.get_HesChecker_Record_NotAllowed(this.getDisplayPolicy().getAdaptationLabelOrName(recordToCheck), recordPredicat));
      this.addErrorMessageInContext(reason);
      return HesSelectionState.getKO_PermissionRestriction();
    }

    // The workflow checks run only after the record has passed the view check, so they add
    // restrictions and never grant access.
    if (sessionSelection.getSelectedFunctionalCategory().isWorkflow())
    {
      return this.checkRecordInWorkflowContext(recordToCheck, sessionSelection);
    }

    return HesSelectionState.getOK_ReadyToSelect();
  }

  /**
   * Verify if the record is accessible on a workflow context : check if the record is of the correct workflow mode or check if the workflow mode is available.
   * 
   * @param recordToCheck the record to check
   * @param sessionSelection the session selection
   * @return a valid HES State
   */
  private HesSelectionState checkRecordInWorkflowContext(final Adaptation recordToCheck, final HesSessionSelection sessionSelection)
  {
    final WorkflowContext workflowContext = ManagerContext.getManagerContext(session).getWorkflowContext();
    // A record is classified in this order: work item, process instance, published process
    // definition, process history. The first match decides which check runs.
    if (workflowContext.isRecordWorkItem(recordToCheck))
    {
      final WorkflowMode workflowMode = workflowContext.getWorkflowMode();
      // A work item can be opened only in an incoming or a monitored work item mode, and any other
      // mode is rejected before the work item is looked up.
      if (!workflowMode.isIncomingMode() && !workflowMode.isMonitoredWorkItemMode())
      {
        this.addErrorMessageInContext(RulesMessages.get_HesChecker_Workflow_WorkItem_WrongWorkflowMode(WorkflowMode.INCOMING_ALL.getLabel(),
            WorkflowMode.MONITORED_ALL_WORKITEM.getLabel()));
        return HesSelectionState.getKO_PermissionRestriction();
      }
      return this.checkWorkItem(recordToCheck, sessionSelection, workflowContext);
    }
    else if (workflowContext.isRecordProcessInstance(recordToCheck))
    {
      return this.checkProcessInstance(recordToCheck, workflowContext);
    }
    else if (workflowContext.isRecordPublishedProcessDefinition(recordToCheck))
    {
      return this.checkPublishProcessDefinition(recordToCheck, workflowContext);
    }
    else if (workflowContext.isRecordProcessHistory(recordToCheck))
    {
      // Process history records need no further check once they have passed the view check.
      return HesSelectionState.getOK_ReadyToSelect();
    }
    // A record in a workflow category that matches none of the workflow kinds is reported as not
    // found.
    return HesSelectionState.getKO_ContentNotFound();
  }

  private HesSelectionState checkProcessInstance(final Adaptation recordToCheck, final WorkflowContext workflowContext)
  {
    // check if the workflow process instance exist
    final WfiProcessInstance processInstanceOrNull = workflowContext.getProcessInstanceOrNull(recordToCheck);
    // The record can match the process instance table and still have no live process instance
    // behind it, and that case is reported as not found.
    if (processInstanceOrNull != null)
    {
      return HesSelectionState.getOK_ReadyToSelect();
    }
    this.addErrorMessageInContext(RulesMessages.get_HesChecker_Workflow_ProcessInstance_NotFound(workflowContext.getWorkflowMode().getLabel()));
    return HesSelectionState.getKO_ContentNotFound();
  }

  private HesSelectionState checkPublishProcessDefinition(final Adaptation recordToCheck, final WorkflowContext workflowContext)
  {
    // check if the workflow Publish process definition exist.
    final WfiProcessPublication publishedProcessDefinitionOrNull = workflowContext.getPublishedProcessDefinitionOrNull(recordToCheck);
    if (publishedProcessDefinitionOrNull != null)
    {
      return HesSelectionState.getOK_ReadyToSelect();
    }
    this.addErrorMessageInContext(RulesMessages.get_HesChecker_Workflow_Publication_NotFound(workflowContext.getWorkflowMode().getLabel()));
    return HesSelectionState.getKO_ContentNotFound();
  }

  /**
   * Checks if the workitem record exists and is allowed for the workflow mode.
   * 
   * @param recordToCheck the record
   * @param sessionSelection the session selection
   * @param workflowContext the workflowContext
   */
  private HesSelectionState checkWorkItem(final Adaptation recordToCheck, final HesSessionSelection sessionSelection, final WorkflowContext workflowContext)
  {
    final WfiJuridiction juridiction = workflowContext.getJuridiction();
    final WfiWorkItem workItemOrNull = workflowContext.getWorkItemOrNull(recordToCheck);
    // A missing work item and a work item hidden in the current mode give the same not-found
    // message and state, so the user cannot tell the two apart.
    if (workItemOrNull != null)
    {
      // verify also if the work item is accessible in the mode selected by the user.
      final AccessPermission accessPermissionForWorkItem = juridiction.getAccessPermissionForWorkItem(workItemOrNull,
          workflowContext.getWorkflowMode());
      if (!accessPermissionForWorkItem.isHidden())
      {
        return HesSelectionState.getOK_ReadyToSelect();
      }
    }
    this.addErrorMessageInContext(RulesMessages.get_HesChecker_Workflow_WorkItem_NotFound(workflowContext.getWorkflowMode().getLabel()));
    return HesSelectionState.getKO_ContentNotFound();
  }

  /**
   * No checking done. This allows to accept any workflow mode.
   */
  protected final HesSelectionState checkWorkflowMode(final HesSessionSelection sessionSelection)
  {
    // Any workflow mode is accepted, and the selection is not read.
    return HesSelectionState.getOK_ReadyToSelect();
  }

  /***
   * Returns {@link HesSelectionState#KO_ContentNotFound} of the record is not found on the server. Returns
   * {@link HesSelectionState#KO_PermissionRestriction} if the record is hidden. Otherwise returns a ready-to-select state.
   * 
   * @param sessionSelection
   *          is a selection containing a Formatted PK to select the table record..
   */
  protected HesSelectionState checkRecordFromFormattedPK(final HesSessionSelection sessionSelection)
  {
    // Safeguard error... should not happen
    if (sessionSelection == null)
    {
      throw new IllegalArgumentException("Cannot check record since selection spec is null");
    }

    // 1. validate if it exists in the table.
    final String recordFormattedPK = sessionSelection.getSessionSelectionSpec().getRecordFormattedPK();
    if (recordFormattedPK == null)
    {
      throw new IllegalArgumentException("Cannot check record since predicate is null");
    }
    final AdaptationTable table = sessionSelection.getSelectedTable();

    // The table is taken from the selection, so the formatted key is parsed and looked up only in
    // the table that is already selected.
    final Adaptation recordToCheck = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(recordFormattedPK), true);

    if (recordToCheck == null)
    {
      // show state ko where the primary key does not lead to a valid record
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Record_WithPK_NotFound(recordFormattedPK));
      return HesSelectionState.getKO_ContentNotFound();
    }

    // 2. validate if it is allowed
    // a) check using the Tablepageview, if we have the permissions to access the record
    // b) check if we have access to the record (hidden)
    final TablePagedView cursor = sessionSelection.getTablePagedView();
    // This path uses the plain containsRow, so no reason from the view is shown; the generic
    // not-allowed message is always used.
    final boolean containsRow = cursor.containsRow(false, false, recordToCheck);

    if (containsRow == false)
    {
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Record_NotAllowed(this.getDisplayPolicy().getAdaptationLabelOrName(recordToCheck),
          recordToCheck.toXPathPredicateString()));
      return HesSelectionState.getKO_PermissionRestriction();
    }

    // 3. Store the record Predicate as last step to make sure the selection is OK.
    sessionSelection.setNewRecordPredicate(recordToCheck.toXPathPredicateString());

    return HesSelectionState.getOK_ReadyToSelect();
  }

  /**
   * Returns {@link HesSelectionState#KO_ContentNotFound} of node is not found on the server. Returns
   * {@link HesSelectionState#KO_PermissionRestriction} if node is hidden. Otherwise returns a ready-to-select state.
   * 
   * @param sessionSelection
   *          is a selection containing a {@link Path}.
   */
  protected HesSelectionState checkRecordNode(final HesSessionSelection sessionSelection)
  {
    // Safeguard error... should not happen
    if (sessionSelection == null)
    {
      throw new IllegalArgumentException("Cannot check record node since selection spec is null");
    }
    // Safeguard error... should not happen
    final Path recordNodePath = sessionSelection.getRecordNodePath();
    if (recordNodePath == null)
    {
      throw new IllegalArgumentException("Cannot check node since path is null");
    }
    final CfContentHolder recordContentHolder = sessionSelection.getSelectedRecordContentHolder();
    // if the record holder is the for create holder then any node selection is wrong..
    if (recordContentHolder.isForCreate())
    {
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_RecordNode_NotAllowedInCreation(recordNodePath.format()));
      return HesSelectionState.getKO_PermissionRestriction();
    }
    // do the root node.
    final CfNodeHolder recordRootNode = recordContentHolder.getRootNode();

    // The node is resolved from the record's root node, so the path is relative to the record, not
    // to the dataset.
    TNode recordNodeToCheck = recordRootNode.getTNode().getTNode(recordNodePath, true, true);
    // 1. validate if the node exists on the schema.
    if (recordNodeToCheck == null)
    {
      // message about ui.
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Node_NotFoundInRecord(recordNodePath.format()));
      return HesSelectionState.getKO_ContentNotFound();
    }

    // 2. verify if this node can be accessed using the adaptation of the content holder for update
    if (session.getPermissions().getNodeAccessPermission(recordNodeToCheck, ((CfContentHolderForUpdate) recordContentHolder).getAdaptation()).isHidden())
    {
      final String nodeToCheckLabel = this.getDisplayPolicy().getSchemaNodeLabelOrName(recordNodeToCheck);
      // message about ui.
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Node_NotAllowed(nodeToCheckLabel, recordNodeToCheck.getPathInSchema().format()));
      return HesSelectionState.getKO_PermissionRestriction();
    }

    // 3. if there is a neirest editeable node, go to it. i.e the nearest complex non terminal node or
    // a association node or a table node etc..
    final TNode complexNonTerminal = this.climbUpToFirstComplexNonTerminalNode(recordNodeToCheck);

    // if the complex node is the same node, no need to check for permission so we can return the select.
    if (complexNonTerminal == null || complexNonTerminal.getPathInAdaptation().equals(recordNodeToCheck.getPathInAdaptation()))
      return HesSelectionState.getOK_ReadyToSelect();

    // otherwise
    recordNodeToCheck = complexNonTerminal;
    // FIXME see if it is still necessary
    sessionSelection.setNewRecordNode(recordNodeToCheck.getPathInAdaptation());

    // but we do one more verification for hidden
    if (session.getPermissions().getNodeAccessPermission(recordNodeToCheck, ((CfContentHolderForUpdate) recordContentHolder).getAdaptation()).isHidden())
    {
      final String nodeToCheckLabel = this.getDisplayPolicy().getSchemaNodeLabelOrName(recordNodeToCheck);
      // message about ui.
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Node_NotAllowed(nodeToCheckLabel, recordNodeToCheck.getPathInSchema().format()));
      return HesSelectionState.getKO_PermissionRestriction();
    }

    return HesSelectionState.getOK_ReadyToSelect();
  }

  /**
   * Checks if the workitem record exists and sets the selection on this workitem. This is used from the workitem notification email.
   * 
   * @param sessionSelection the session selection
   */
  protected HesSelectionState checkWorkItemFromNotificationMail(final HesSessionSelection sessionSelection)
  {
    // Safeguard error... should not happen
    if (sessionSelection == null)
    {
      throw new IllegalArgumentException("Cannot check node since selection spec is null");
    }
    // The key comes from a notification link, so an empty key means nothing to select rather than
    // an error.
    final String workItemPKString = sessionSelection.getRecordFormattedPK();
    if (StringUtils.isEmpty(workItemPKString))
    {
      return HesSelectionState.getKO_NothingToSelect();
    }

    final PrimaryKey workItemPK = PrimaryKey.parseString(workItemPKString);

    final WorkflowContext workflowContext = ManagerContext.getManagerContext(session).getWorkflowContext();
    final AdaptationTable workItemTable = workflowContext.getWorkItemTable();
    // The lookup always uses the workflow context's work item table, whatever table the selection
    // names.
    final Adaptation workItem = workItemTable.lookupAdaptationByPrimaryKey(workItemPK);
    if (workItem == null)
    {
      this.addErrorMessageInContext(RulesMessages.get_HesChecker_Workflow_WorkItem_NotFound(workflowContext.getWorkflowMode().getLabel()));
      return HesSelectionState.getKO_ContentNotFound();
    }

    // The work item is located by its XPath from here on; the key is cleared so it is not used
    // again for this selection.
    sessionSelection.setNewXPath(workItem.toXPathExpression());
    // we reset the formatedRecordPK since we only use the X-Path from now
    sessionSelection.resetRecordFormatedPK();
    return HesSelectionState.getOK_ReadyToSelect();
  }

  protected HesSelectionState checkHriNode(final HesSessionSelection sessionSelection)
  {
    // Safeguard error... should not happen
    if (sessionSelection == null)
    {
      throw new IllegalArgumentException("Cannot check node since selection spec is null");
    }
    // Safeguard error... should not happen
    final MemberPath hriNodePath = sessionSelection.getHriNodePath();
    if (hriNodePath == null)
    {
      throw new IllegalArgumentException("Cannot check node since hierarchy node path is null");
    }
    // A hierarchy that cannot be rebuilt and a member missing from the hierarchy give the same
    // node-not-found warning.
    final HierarchyFacade h = sessionSelection.getUpToDateHierarchyOrNull();
    if (h == null)
    {
      // message about ui.
      this.addErrorMessageInContext(RulesMessages.get__ajaxTree_Warn_NodeNotFound());
      return HesSelectionState.getKO_ContentNotFound();
    }

    final Member member = h.getMember(hriNodePath);
    // 1. validate if the member exists in the hierarchy.
    if (member == null)
    {
      // message about ui.
      this.addErrorMessageInContext(RulesMessages.get__ajaxTree_Warn_NodeNotFound());
      return HesSelectionState.getKO_ContentNotFound();
    }
    return HesSelectionState.getOK_ReadyToSelect();
  }

  /**
   * Returns the node itself or its nearest ancestor that is a complex non terminal node (or root, table, select,
   * association or displayed table occurrence node).
   * 
   * @param node
   *          the node to start from
   * @return the nearest editable node according to the control
   */
  private TNode climbUpToFirstComplexNonTerminalNode(final TNode node)
  {
    // Root, table, select and association nodes always stop the climb, so the recursion ends at
    // the latest at the root.
    if (node.isRoot())
    {
      return node;
    }
    if (node.isTableNode())
    {
      return node;
    }
    if (node.isSelectNode())
    {
      return node;
    }
    if (node.isAssociationNode())
    {
      return node;
    }
    if (node.isTableOccurrenceNode())
    {
      // A table occurrence that lies under a terminal value is skipped and the climb continues
      // from its parent.
      if (node.isTerminalValueDescendant())
      {
        // skip
      }
      else
      {
        final NodeDisplayMode nodeDisplayMode = node.getDefaultViewProperties().getNodeDisplayModeOnDisplayMode();
        final ManagerContext managerContext = ManagerContext.getManagerContext(session);
        // In default display mode the session's ergonomic setting decides: link mode keeps this
        // node, and any other mode climbs to the parent.
        if (nodeDisplayMode.isDefaultMode())
        {
          if (!NodeDisplayMode.parse(managerContext.getSessionSettings().getErgonomicSettings().getRecordFormNodesDisplayMode()).isLinkMode())
            return this.climbUpToFirstComplexNonTerminalNode(node.getParent());
        }
        // if explicitly define or link or tab mode, then we are an editable node
        else if (!nodeDisplayMode.isLinkMode() && !nodeDisplayMode.isTabMode())
        {
          return this.climbUpToFirstComplexNonTerminalNode(node.getParent());
        }
        // it means that we are either a link node or a tab node
        return node;
      }
    }
    else if (!node.isTerminalValue() && !node.isTerminalValueDescendant())
    {
      return node;
    }
    return this.climbUpToFirstComplexNonTerminalNode(node.getParent());
  }

  /**
   * Returns the current display policy.
   * 
   * @return the current display policy
   */
  private DisplayPolicy getDisplayPolicy()
  {
    return this.session.getDisplayPolicy();
  }
}
