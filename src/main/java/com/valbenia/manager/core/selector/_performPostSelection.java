/*
 * Fills in whatever the session selection still lacks after a selection step, working down the
 * levels in order: functional category, dataspace, dataset, then dataset node. Each missing level
 * gets a default written into a copy of the context's selection, and a silent selector then
 * applies that copy. A level is checked only when every level above it is selected or was just
 * post-selected successfully. The workflow category instead leads to a work-item check. Most paths
 * end with null; a state path is returned only from the default table service or for an opened
 * work item.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssDataSetSettings;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.fsm.WorkflowFsmStates;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.ManagerRescue;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.impl.configuration.WfsCPaths;
import com.valbenia.workflow.impl.definition.WfsPaths;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.List;

public final class _performPostSelection extends _performSelection
{

// -------------------------------------------------------------------------
// DECISIONS
// -------------------------------------------------------------------------

  @Override
  public final StatePath getStatePath(final StatePathFunctionContext context,
                                      final ManagerContext          managerContext)
  {
    final HesSessionSelection original_sessionSelection = managerContext.getHesSessionSelection();
    // The post-select helpers write their proposed defaults into this copy, but every test below
    // reads the original selection from the context.
    final HesSessionSelection sessionSelection = original_sessionSelection.getCopy();

    // If a post-selection at any level returns false, every enclosing branch is skipped and the
    // method falls through to the final null.
    if (original_sessionSelection.isFunctionalCategorySelected()
        || postSelectFunctionalCategory(sessionSelection,
                                        context,
                                        managerContext))
    {
      // The workflow category skips the dataspace, dataset and node steps entirely.
      if (original_sessionSelection.getFunctionalCategory().isWorkflow())
      {
        return getStatePathForWorkflowExecution(managerContext);
      }
      if (original_sessionSelection.isDataSpaceSelected()
          || postSelectDataSpace(sessionSelection,
                                 context,
                                 managerContext))
      {
        if (original_sessionSelection.isDataSetSelected()
            || postSelectDataSet(sessionSelection,
                                 context,
                                 managerContext))
        {
          // This re-check is needed because postSelectDataSet can return true without selecting
          // anything, as in the admin case or when there is no last working dataset. A dataset
          // with a severe error also stops the method before node selection.
          if (original_sessionSelection.isDataSetSelected()
              && !original_sessionSelection.hasDataSetSevereError())
          {
            if (original_sessionSelection.isNodeSelected()
                || postSelectDataSetNode(sessionSelection,
                                         context,
                                         managerContext))
            {
              // Only a plain node that is neither a record nor an hri node asks the default table
              // service; a null result falls through to the record-node handling below.
              if (original_sessionSelection.isNodeSelected()
                  && !(original_sessionSelection.isRecordSelected())
                  && !(original_sessionSelection.isHriNodeSelected()))
              {
                final StatePath result = getStatePathForDefaultTableService(context,
                                                                            managerContext);
                if (result != null)
                {
                  return result;
                }
              }
              // For a record node shown in tab mode, the table settings store the node's tree
              // index as the selected tab. Null is returned afterwards either way.
              if (original_sessionSelection.isRecordNodeSelected())
              {
                final CfNodeHolder selectedNodeHolder = original_sessionSelection.getSelectedRecordNodeHolder();
                final TNode node = selectedNodeHolder.getTNode();
                // select the tab of the selected record node
                if (node.getDefaultViewProperties().getNodeDisplayModeOnDisplayMode()
                        .isTabMode())
                {
                  managerContext.getTableManagerContext().getTableSettings()
                          .setSelectedTabNodeIndex(selectedNodeHolder.getIndexInTree());
                }
              }
              return null;
            }
          }
        }
      }
    }
    return null;
  }

  // -------------------------------------------------------------------------
  // SPECIFIC SELECTIONS
  // -------------------------------------------------------------------------

  private final StatePath getStatePathForWorkflowExecution(final ManagerContext managerContext)
  {
    final WorkflowContext workflowContext = managerContext.getWorkflowContext();
    // The opened-work-item state is returned only if four conditions all hold: the selection is a
    // work item, the mode is incoming, the work item exists and is started, and it is offered or
    // allocated to the session's user. Every other case yields null.
    if (workflowContext.isCurrentSelectionWorkItem())
    {
      if (!workflowContext.getWorkflowMode().isIncomingMode())
      {
        return null;
      }
      final WfiWorkItem workItem = workflowContext.getCurrentWorkItemOrNull();
      if ((workItem != null)
          && workItem.getState().isStarted())
      {
        final SessionImpl session = managerContext.getSession();
        if (!workItem.isOfferedOrAllocatedToCurrentUser(session))
        {
          return null;
        }
        return WorkflowFsmStates.sp_workflow_workItem_opened;
      }
    }
    return null;
  }

  // -------------------------------------------------------------------------
  // GENERIC SELECTIONS
  // -------------------------------------------------------------------------
  private final boolean postSelectFunctionalCategory(final HesSessionSelection sessionSelection,
                                                     final ExpressionContext   context,
                                                     final ManagerContext      managerContext)
  {
    // Rescue mode defaults to the admin category, and every other case defaults to the data
    // category.
    final FunctionalCategory defaultCategory = ManagerRescue.isRescue(context) ? FunctionalCategory
            .getAdmin() : FunctionalCategory.getData();
    sessionSelection.setNewFunctionalCategory(defaultCategory);
    final HesSelector selector = HesSelector.newSilentInstance(managerContext,
                                                               context);
    return selector.selectFunctionalCategory(sessionSelection);
  }

  private final boolean postSelectDataSpace(final HesSessionSelection sessionSelection,
                                            final ExpressionContext   context,
                                            final ManagerContext      managerContext)
  {
    {
      // The dataspace is chosen in order of preference: the last working home key for the selected
      // category, then the last working dataspace unless it is a reserved branch, and finally the
      // reference branch. For example, with no key for the category and a reserved last dataspace,
      // the reference branch is used.
      final HomeKey dataspaceKey = managerContext.getSessionSettings()
              .getLastWorkingHomeKey(managerContext.getSelectedFunctionalCategory());
      if (dataspaceKey != null)
      {
        sessionSelection.setNewDataSpaceKey(dataspaceKey);
      }
      else
      {
        final HomeKey lastWorkingDataSpace = managerContext.getDataSpaceContext()
                .getLastWorkingDataSpace();
        if ((lastWorkingDataSpace != null)
            && !HomeSpecs.SINGLETON.isReservedBranch(lastWorkingDataSpace))
        {
          sessionSelection.setNewDataSpaceKey(lastWorkingDataSpace);
        }
        else
        {
          sessionSelection.setNewDataSpaceKey(managerContext.getReferenceBranch().getKey());
        }
      }
    }
    final HesSelector selector = HesSelector.newSilentInstance(managerContext,
                                                               context);
    return selector.selectDataSpace(sessionSelection);
  }

  private final boolean postSelectDataSet(final HesSessionSelection sessionSelection,
                                          final ExpressionContext   context,
                                          final ManagerContext      managerContext)
  {
    final DspDataspace home = managerContext.getSelectedHome();
    final List<CfContent> dataSets = UICommonAdaptationUtils
            .getDataSetRoots(home,
                             managerContext.getSession(),
                             managerContext.getDisplayPolicy(),
                             true);
    final HesSelector selector = HesSelector.newSilentInstance(managerContext,
                                                               context);
    // Special cases:
    // 1) a context with a single dataset gets an automatic data set selection,
    // except in the admin category when the data set is not a reserved one
    if (dataSets.size() == 1)
    {
      // This branch is taken only when exactly one dataset root is listed for the selected home.
      final CfContent newDataSet = dataSets.get(0);
      final SchemaExtensionsForAdvancedIntegration extensions = newDataSet
              .getSchema().getExtensionsForBuiltInDataModel();
      // A dataset whose schema has no built-in model extensions counts as not reserved.
      boolean isReservedDataSet = extensions != null && extensions
              .isDependentOnReservedHome();
      final FunctionalCategory selectedCategory = managerContext.getSelectedFunctionalCategory();
      // In the admin category a non-reserved single dataset is left unselected. Returning true
      // here still leads getStatePath to stop at its isDataSetSelected check.
      if (selectedCategory.isAdmin() && !isReservedDataSet)
      {
        return true;
      }
      sessionSelection.setNewDataSet(newDataSet.getDatasetReference(),
                                     CfContentType.VALUES);
      return selector.selectDataSet(sessionSelection);
    }
    // 2) otherwise, fall back on the last working data set, if any
    final AdaptationReference lastWorkingDataSetReference = managerContext
            .getSessionSettings().getLastWorkingDataSetReference(sessionSelection.getFunctionalCategory());
    // With zero or several datasets, the last working dataset is used. Note that its lookup reads
    // the category from the copy, whereas the dataspace lookup reads it from the manager context.
    if (lastWorkingDataSetReference != null)
    {
      sessionSelection.setNewDataSet(lastWorkingDataSetReference,
                                     CfContentType.VALUES);
      return selector.selectDataSet(sessionSelection);
    }
    // True with nothing set lets the caller continue, and its own selection checks then stop at
    // the dataset level.
    return true;
  }

  private final boolean postSelectDataSetNode(final HesSessionSelection sessionSelection,
                                              final ExpressionContext   context,
                                              final ManagerContext      managerContext)
  {
    final MssDataSetSettings dataSetSettings = managerContext.getDataSetSettings();
    Path newNodePath = null;
    final CfContent dataSet = managerContext.getContentHolder()
            .getDataset().getAdaptation();
    final DstDataset adaptationTable = dataSet.getDataset();
    final boolean isDMADefinition = RepositoryConstants
            .isDMASchema(adaptationTable.getSchemaName());
    // Modeling a DMA schema in the DMA modeling category needs no default node, so true is
    // returned with none set.
    if (managerContext.getSelectedFunctionalCategory().isModelingDMA()
        && (isDMADefinition))
    {
      return true;
    }
    // A node path remembered in the dataset settings takes precedence over every computed default.
    if ((dataSetSettings != null)
        && (dataSetSettings.getLastSelectedNodePath() != null))
    {
      newNodePath = dataSetSettings.getLastSelectedNodePath();
    }
    else if (managerContext.getSelectedFunctionalCategory().isModelingWorkflow())
    {
      final boolean workflowDefinitionSchema = RepositoryConstants
              .isWorkflowDefinitionSchema(adaptationTable.getSchemaName());
      final boolean workflowConfigurationSchema = WorkflowDefinitionsHomeSpec
              .isWorkflowConfigurationInstance(adaptationTable);
      // If both schema tests hold, the configuration path wins because it is assigned second. If
      // neither holds, the path stays null.
      if (workflowDefinitionSchema)
      {
        newNodePath = WfsPaths._Pnode.getPathInSchema();
      }
      if (workflowConfigurationSchema)
      {
        newNodePath = WfsCPaths._NotificationMessage.getPathInSchema();
      }
    }
    else
    {
      final Adaptation currentInstance = managerContext.getCurrentInstance();
      SchemaNode rootNode = currentInstance.getSchemaNode();
      SchemaNode nodeToSelect = null;
      SchemaNode nodeToExplore = rootNode;
      // go down while there is a single child
      SchemaNode[] nodeChildren = nodeToExplore.getNodeChildren();
      // The walk descends while a node has exactly one child. For example, root, then a single
      // group, then a single table whose only child is a field, ends on that field, which the next
      // step moves back up to its table.
      while (nodeChildren.length == 1)
      {
        nodeToExplore = nodeChildren[0];
        nodeChildren = nodeToExplore.getNodeChildren();
      }
      if (nodeToExplore.isTerminalValue()
          && !nodeToExplore.isTableNode())
      {
        // The cast assumes that every schema node reached here is a TNode.
        nodeToExplore = ((TNode)nodeToExplore).getParent();
      }
      // A table is selected directly. Otherwise the reached node is selected only if at least one
      // direct terminal non-table child of it is displayed; child tables do not count.
      if (nodeToExplore.isTableNode())
      {
        nodeToSelect = nodeToExplore;
      }
      else
        for (final SchemaNode schemaNodeChild : nodeToExplore.getNodeChildren())
        {
          final TNode nodeChild = (TNode)schemaNodeChild;
          if (nodeChild.isTerminalValue()
              && !nodeChild.isTableNode())
          {
            if (UINodeDisplayUtils.isDisplayingTNode(nodeChild,
                                                     true,
                                                     managerContext))
            {
              // The selection is the explored parent node, not the displayed child that was found.
              nodeToSelect = nodeToExplore;
              break;
            }
          }
        }
      if (nodeToSelect != null)
      {
        newNodePath = nodeToSelect.getPathInAdaptation();
      }
    }
    // When no default can be found, true lets the outer flow continue with no node selected, so
    // getStatePath skips the default table service.
    if (newNodePath == null)
    {
      return true;
    }
    sessionSelection.setNewNodePath(newNodePath);
    final HesSelector selector = HesSelector.newSilentInstance(managerContext,
                                                               context);
    boolean isSelected = selector.selectDataSetNode(sessionSelection);
    // A refusal from the selector is passed straight back, which makes getStatePath return null.
    if (!isSelected)
    {
      return isSelected;
    }
    final TNode dataSetNode = managerContext.getSelectedTNode();
    // A node hidden by its default view is cleared from the context's own selection, not from the
    // copy, and reported as not selected.
    if (dataSetNode.getDefaultViewProperties().isHidden())
    {
      managerContext.getHesSessionSelection().resetNode();
      return false;
    }
    return true;
  }
}
