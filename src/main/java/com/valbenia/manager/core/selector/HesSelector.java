/*
 * Resolves a requested navigation selection level by level: functional category, dataspace,
 * dataset, optional workflow mode and work item, dataset node (table), then record and record
 * node. The entry point select calls the level methods in that fixed order. It returns true as
 * soon as the request has no deeper level, and false when a level's check fails. Each level gets a
 * HesSelectionState from the incoming HesSessionSelection and pushes a change into ManagerContext
 * only when the target differs from the current session selection. Once a table is selected,
 * pre-filters, a view and a tabular view customizer are applied. Event flags are fixed at
 * construction.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.valbenia.cce.association.SncAssociationUIHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssManagerSessionSettings;
import com.valbenia.manager.core.context.MssTableSettings;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSpecificParameters;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSTabularViewCustomizer;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.FirstCallDisplay;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.internal.MdwComboBox;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.TabularViewCustomizerHelper;
import com.valbenia.ui.view.ViewPublicationName;
import com.valbenia.workflow.WorkflowMode;

/***********************************************************************************************************************
 * Home & schema/node Selector
 **********************************************************************************************************************/
public final class HesSelector
{
  /**
   * Builds a non-silent selector, whose level checks are run against the transition context rather
   * than the session.
   */
  public static final HesSelector newInstance(ManagerContext aManagerContext, ExpressionContext aTransitionContext)
  {
    return new HesSelector(false, aManagerContext, aTransitionContext);
  }
  
  /**
   * Builds a silent selector. Several level checks (category, dataspace, dataset, dataset node,
   * hierarchy node, work item) then use the session-based check variants instead of the transition
   * context. Record and record node checks use the transition context in both modes.
   */
  public static final HesSelector newSilentInstance(ManagerContext aManagerContext, ExpressionContext aTransitionContext)
  {
    return new HesSelector(true, aManagerContext, aTransitionContext);
  }
  
  /**
   * Package-private so only the factory methods and same-package code create instances. The
   * initial and login flags are derived here once from the incoming event, so every later call on
   * the instance sees the same event classification.
   */
  HesSelector(boolean isSilent, ManagerContext aManagerContext, ExpressionContext aTransitionContext)
  {
    // Rejected early because every check, selection and message call in the class goes through
    // this context.
    if (aTransitionContext == null)
      throw new IllegalArgumentException("The entity selector cannot be called outside a transition context");
    // setting
    this.managerContext = aManagerContext;
    this.transitionContext = aTransitionContext;
    this.silent = isSilent;
    // The incoming event decides two independent flags. An event can count as initial, as login,
    // or neither, and isInitialOrLoginEvent combines them.
    final EventName incomingEvent = aTransitionContext.getIncomingEventName();
    if (FSMTransitionsHelper.isInitialEvent(incomingEvent))
      this.initialEvent = true;
    else
      this.initialEvent = false;
    if (MainEventNames.EventName_submitLogin.equals(incomingEvent))
      this.loginEvent = true;
    else
      this.loginEvent = false;
  }
  
  /**
   * Walks the selection levels in order, each level requiring the previous one. A true result
   * means either everything requested was selected or the request stopped at a shallower level. A
   * false result means a level check failed, after that level's state has been reset or a fallback
   * applied. Example: a request naming only a category and a dataspace returns true right after
   * selectDataSpace, without touching dataset or node state.
   */
  protected final boolean select(final HesSessionSelection newSessionSelection)
  {
    // Nothing requested at all, so the session selection is left untouched and the call counts as
    // a success.
    if (!newSessionSelection.isFunctionalCategorySelected())
      return true;
    // set new menu item
    this.managerContext.getHesSessionSelection().setNewHeaderMenuItemKey(newSessionSelection.getHeaderMenuItemKey());
    // select FunctionalCategory
    if (!selectFunctionalCategory(newSessionSelection))
      return false;
    // select DataSpace
    if (!newSessionSelection.isDataSpaceSelected())
      return true;
    // Dataspace selection may redirect the request to a safe merge dataspace before the dataset
    // level runs, so the dataset is then looked up in that redirected dataspace.
    if (!selectDataSpace(newSessionSelection))
      return false;
    // select DataSet
    if (!newSessionSelection.isDataSetSelected())
      return true;
    // A dataset validation error on a non-header dataset still selects the dataset but returns
    // false here, so no workflow, node or record level is reached.
    if (!selectDataSet(newSessionSelection))
      return false;
    // Workflow
    if (newSessionSelection.getDataWorkflowMode() != null && !selectDataWorkflowMode(newSessionSelection))
      return false;
    // Work item lookup runs only for the workflow service and only when a formatted record primary
    // key is supplied. An empty key skips it entirely.
    if (ServiceKey.WORKFLOW.equals(newSessionSelection.getSelectedService()) //
            && !StringUtils.isEmpty(newSessionSelection.getRecordFormattedPK()) //
            && !selectWorkItem(newSessionSelection))
      return false;
    // select DataSetNode
    if (!newSessionSelection.isNodeSelected() && !newSessionSelection.isViewPublicationSelected())
      return true;
    // Reached when a node path or a view publication was requested. With only a publication, the
    // node path is derived from the published view inside selectDataSetNode.
    if (!selectDataSetNode(newSessionSelection))
      return false;
    // PATCH selection of record with Data Service
    final TableManagerContext tableManagerContext = this.managerContext.getTableManagerContext();
    // The service record selection is read only after the dataset node step, because the table
    // manager context and its table come from that selection.
    String recordSelection = newSessionSelection.getRecordSelectionForService();
    if (!StringUtils.isEmpty(recordSelection))
    {
      // The string is parsed as a primary key and looked up in the current table. When no record
      // matches, nothing is stored and the flow continues as if no service record had been given.
      final PrimaryKey pk = PrimaryKey.parseString(recordSelection);
      final Adaptation adapt = tableManagerContext.getTable().lookupAdaptationByPrimaryKey(pk);
      if (adapt != null)
      {
        // A fresh records selection holding exactly the one matched record is stored on the
        // session selection for the service to use.
        final TableRecordsSelection recordsSelection = tableManagerContext.getNewRecordSelectionForService();
        recordsSelection.selectRecord(AdaptationBridge.toCfOccurrence(adapt));
        this.managerContext.getHesSessionSelection().setSpecificRecordsSelectionForService(recordsSelection);
      }
    }
    // Filtered view
    boolean isDisplayingTableView = false;
    // Decides between table view and record form. A null or auto setting shows the table unless a
    // record was requested. An explicit setting wins regardless of the request. Example: auto with
    // a record predicate gives isDisplayingTableView false, so the record path below runs.
    final FirstCallDisplay firstCallDisplay = newSessionSelection.getFirstCallDisplay();
    if (firstCallDisplay == null || firstCallDisplay.isAuto())
      isDisplayingTableView = !newSessionSelection.isRecordSelected();
    else
      isDisplayingTableView = firstCallDisplay.isView();
    // Table view display ends the walk here, so neither record nor record node is selected even if
    // one was requested.
    if (isDisplayingTableView)
      return true;
    // do we have to find first record?
    if (!newSessionSelection.isRecordSelected())
    {
      // A record form was asked for without a record. The first record of the table cursor is
      // used, unless a first-call predicate names the record to open.
      final TablePagedView cursor = tableManagerContext.getCursor();
      if (StringUtils.isEmpty(newSessionSelection.getFirstCallDisplayPredicate()))
      {
        // Runs the cursor's own request, so the first record follows the cursor's current filters
        // and order. An empty result returns true and leaves no record selected.
        final RequestResult findFirstrequestResult = cursor.getRequest().execute();
        try
        {
          // Only the first row is read. Its XPath predicate becomes the record predicate that
          // selectRecord then applies.
          final Adaptation firstRecordOrNull = findFirstrequestResult.nextAdaptation();
          if (firstRecordOrNull == null)
            return true;
          // let's select it
          newSessionSelection.setNewRecordPredicate(firstRecordOrNull.toXPathPredicateString());
        }
        finally
        {
          // Closed in finally so the request result is released even when reading the first row
          // throws.
          findFirstrequestResult.close();
        }
      }
      else
        newSessionSelection.setNewRecordPredicate(newSessionSelection.getFirstCallDisplayPredicate());
    }
    // select Record
    if (!selectRecord(newSessionSelection))
      return false;
    // A record node is selected only when the request names one inside the selected record.
    if (!newSessionSelection.isRecordNodeSelected())
      return true;
    // select record node
    if (!selectRecordNode(newSessionSelection))
      return false;
    // Every requested level down to the record node was accepted.
    return true;
  }
  
  /**
   * Checks the requested category silently against the manager session, or against the transition
   * context otherwise. On KO it falls back to the data category through the manager context and
   * returns false, which stops select. On ready-to-select it switches category only if it differs
   * from the current one. Any other state leaves the category as is and returns true.
   */
  protected final boolean selectFunctionalCategory(final HesSessionSelection newSessionSelection)
  {
    HesSelectionState functionalCategoryResult = null;
    if (isSilent())
      functionalCategoryResult = newSessionSelection.getSelectionStateForFunctionalCategorySilent(this.managerContext.getSession());
    else
      functionalCategoryResult = newSessionSelection.getSelectionStateForFunctionalCategory(this.transitionContext);
    // The fallback category is selected before returning false, so the user lands on the data
    // category rather than on no category.
    if (functionalCategoryResult.isKO())
    {
      // merge error and select default category
      this.managerContext.selectFunctionalCategory(FunctionalCategory.getData(), this.transitionContext);
      return false;
    }
    // Comparing with the current category avoids re-selecting the same category, which would go
    // through managerContext.selectFunctionalCategory again for no change.
    if (functionalCategoryResult.isOK_ReadyToSelect())
    {
      // check category to apply
      final FunctionalCategory functionalCategoryToSelect = newSessionSelection.getFunctionalCategory();
      final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
      if (sessionSelection.isFunctionalCategorySelected())
      {
        if (!sessionSelection.getFunctionalCategory().equals(functionalCategoryToSelect))
          this.managerContext.selectFunctionalCategory(functionalCategoryToSelect, this.transitionContext);
      }
      else
        this.managerContext.selectFunctionalCategory(functionalCategoryToSelect, this.transitionContext);
    }
    return true;
  }
  
  /**
   * Checks the requested dataspace, possibly redirects it to a safe merge dataspace, and selects
   * it through the manager context when ready and different from the current one. A KO at either
   * check resets the session dataspace and returns false.
   */
  protected final boolean selectDataSpace(final HesSessionSelection newSessionSelection)
  {
    HesSelectionState dataSpaceResult;
    if (isSilent())
      dataSpaceResult = newSessionSelection.getSelectionStateForDataSpaceSilent(getSession(), false);
    else
      dataSpaceResult = newSessionSelection.getSelectionStateForDataSpace(transitionContext, false);
    final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
    // Resetting clears the dataspace from the current session selection so no stale dataspace
    // stays selected after a failed check.
    if (dataSpaceResult.isKO())
    {
      sessionSelection.resetDataSpace();
      return false;
    }
    // The redirect rewrites the home key in the request itself, so every later level and the
    // comparison below use the merge dataspace.
    boolean hasSelectionBeenMoved = this.moveSelectionToSafeMergeDataSpace(newSessionSelection);
    if (hasSelectionBeenMoved)
    {
      // Do a second check to be sure safe merge target is not KO !
      // e.g. ensure current user has read access on this dataspace
      dataSpaceResult = newSessionSelection.getSelectionStateForDataSpaceSilent(getSession(), false);
      if (dataSpaceResult.isKO())
      {
        sessionSelection.resetDataSpace();
        return false;
      }
    }
    // Both the original and the redirected dataspace reach this point. Selection happens only when
    // the key differs from the session's current dataspace key.
    if (dataSpaceResult.isOK_ReadyToSelect())
    {
      // check Data Space to apply
      final HomeKey homeKeyToSelect = newSessionSelection.getDataSpaceKey();
      if (sessionSelection.isDataSpaceSelected())
      {
        if (!sessionSelection.getDataSpaceKey().equals(homeKeyToSelect))
          this.managerContext.selectDataSpace(homeKeyToSelect, this.transitionContext);
      }
      else
        this.managerContext.selectDataSpace(homeKeyToSelect, this.transitionContext);
    }
    return true;
  }
  
  /**
   * Checks the requested dataset and selects it with the right content type. KO resets the dataset
   * and returns false. A validation error on a values dataset selects it as VALUES but returns
   * false. On a header dataset it is kept as a warning: the dataset is selected as HEADER and the
   * walk continues.
   */
  protected final boolean selectDataSet(final HesSessionSelection newSessionSelection)
  {
    HesSelectionState dataSetResult;
    if (isSilent())
      dataSetResult = newSessionSelection.getSelectionStateForDataSetSilent(getSession());
    else
      dataSetResult = newSessionSelection.getSelectionStateForDataSet(transitionContext);
    if (dataSetResult.isKO())
    {
      this.managerContext.getHesSessionSelection().resetDataSet();
      return false;
    }
    // if user selected header and header is not published, raise a specific error
    if (dataSetResult.isOK_ValidationError())
    {
      // The header test needs both a non-null content type in the selection spec and that type
      // reporting header. A null type counts as values.
      final boolean isHeader = (newSessionSelection.getSelectionSpec().getInstanceContentType() != null) && newSessionSelection.getSelectionSpec().getInstanceContentType().isHeader();
      if (!isHeader)
      {
        // The dataset is still selected as values so the user sees it, while the false result
        // keeps deeper levels from being applied.
        this.managerContext.selectDataSet(newSessionSelection.getDataSetReference(), CfContentType.VALUES, this.transitionContext);
        return false;
      }
      // Header validation is a warning
      final AdaptationReference instanceReferenceToSelect = newSessionSelection.getDataSetReference();
      final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
      if (sessionSelection.isDataSetSelected())
      {
        // Re-selection happens when either the reference or the content type differs. The same
        // dataset shown as values is switched to header.
        if (!sessionSelection.getDataSetReference().equals(instanceReferenceToSelect) || !sessionSelection.getDataSetContentType().equals(CfContentType.HEADER))
          this.managerContext.selectDataSet(instanceReferenceToSelect, CfContentType.HEADER, this.transitionContext);
      }
      else
        this.managerContext.selectDataSet(instanceReferenceToSelect, CfContentType.HEADER, this.transitionContext);
    }
    if (dataSetResult.isOK_ReadyToSelect())
    {
      // check Data Set to apply
      final CfContentType instanceContentTypeToSelect = newSessionSelection.getDataSetContentType();
      final AdaptationReference instanceReferenceToSelect = newSessionSelection.getDataSetReference();
      final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
      if (sessionSelection.isDataSetSelected())
      {
        // Same rule for a ready selection: a change of reference or of content type alone triggers
        // managerContext.selectDataSet.
        if (!sessionSelection.getDataSetReference().equals(instanceReferenceToSelect) || !sessionSelection.getDataSetContentType().equals(instanceContentTypeToSelect))
          this.managerContext.selectDataSet(instanceReferenceToSelect, instanceContentTypeToSelect, this.transitionContext);
      }
      else
        this.managerContext.selectDataSet(instanceReferenceToSelect, instanceContentTypeToSelect, this.transitionContext);
    }
    return true;
  }
  
  /**
   * Selects the node inside the dataset. For a header dataset, it selects the requested node path
   * directly, without a check. Otherwise it resolves a node from a view publication if needed,
   * checks it, sets the node category, selects it, and for a table applies history and record
   * pre-filters, the view to apply and, on initial events, a tabular view customizer.
   */
  protected final boolean selectDataSetNode(final HesSessionSelection newSessionSelection)
  {
    // Header datasets bypass node checks and table setup entirely and always return true here.
    final boolean isHeader = (newSessionSelection.getSelectionSpec().getInstanceContentType() != null) && newSessionSelection.getSelectionSpec().getInstanceContentType().isHeader();
    if (isHeader)
    {
      final Path nodePathToSelect = newSessionSelection.getNodePath();
      final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
      if (sessionSelection.isNodeSelected())
      {
        if (!sessionSelection.getNodePath().equals(nodePathToSelect))
          this.managerContext.selectDataSetNode(nodePathToSelect, this.transitionContext);
      }
      else
        this.managerContext.selectDataSetNode(nodePathToSelect, this.transitionContext);
      return true;
    }
    // Selection was not OK return
    if (this.transitionContext.hasErrors())
      return false;
    // Fills the node path from a published view when only a publication was requested. After this,
    // a request still without a node is a success with no node change.
    this.setDataNodeOfViewIfAny(newSessionSelection, this.managerContext);
    if (!newSessionSelection.isNodeSelected())
      return true;
    // Check
    HesSelectionState checkResult;
    if (isSilent())
      checkResult = newSessionSelection.getSelectionStateForDataSetNodeSilent(getSession());
    else
      checkResult = newSessionSelection.getSelectionStateForDataSetNode(this.transitionContext);
    // A rejected node is reset in the session selection so the previously selected node does not
    // remain.
    if (checkResult.isKO())
    {
      this.managerContext.getHesSessionSelection().resetNode();
      return false;
    }
    // Change Node category
    if (isInitialOrLoginEvent())
    {
      // set node category
      if (newSessionSelection.getSelectedTNode().isOfCategory(Type.HIDDEN_CATEGORY))
        newSessionSelection.getSessionSelectionSpec().setNodeCategory(Type.HIDDEN_CATEGORY);
    }
    else
      newSessionSelection.getSessionSelectionSpec().setNodeCategory(this.managerContext.getSelectedNodeCategory());
    // As for other levels, the node is selected only when its path differs from the one already
    // selected.
    if (checkResult.isOK_ReadyToSelect())
    {
      // check Node to apply
      final Path nodePathToSelect = newSessionSelection.getNodePath();
      final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
      if (sessionSelection.isNodeSelected())
      {
        if (!sessionSelection.getNodePath().equals(nodePathToSelect))
          this.managerContext.selectDataSetNode(nodePathToSelect, this.transitionContext);
      }
      else
        this.managerContext.selectDataSetNode(nodePathToSelect, this.transitionContext);
    }
    // Set context (Table, SubTable)
    if (this.managerContext.getHesSessionSelection().isTableSelected())
    {
      // target the new TableManagerContext
      final TableManagerContext tableManagerContext = this.managerContext.getTableManagerContext();
      final ViewsContext viewsContext = tableManagerContext.getViewsContext();
      // Set to false only on initial or login events, after the pre-filters are installed.
      // applyView is then called with refresh disabled.
      boolean mustRefreshAfterBuild = true;
      // build
      if (isInitialOrLoginEvent())
      {
        final MssManagerSessionSettings managerSessionSettings = this.managerContext.getSessionSettings();
        // A history mode in the user's session settings yields a time-machine filter for the
        // dataspace of the initial request. With no mode, no initial dataspace or a null filter,
        // no history pre-filter is set.
        final HvmHistoryMode historyMode = managerSessionSettings.getHistoryModeOrNull();
        if (historyMode != null)
        {
          // apply time machine predicate for history pre-filter (regarding user settings)
          final AdaptationHome initialSelectedDataSpace = managerContext.getInitialRequestSessionSelection().getSelectedDataSpace();
          if (initialSelectedDataSpace != null)
          {
            final AdaptationFilter predicate = historyMode.getAdaptationFilter(initialSelectedDataSpace);
            if (predicate != null)
              tableManagerContext.setHistoryPreFilter(predicate);
          }
        }
        // apply pre-filter
        tableManagerContext.setPreFilter(newSessionSelection.getRecordPredicate(), this.transitionContext);
        mustRefreshAfterBuild = false;
      }
      // apply perspective
      final CustomViewKey viewToApplyKey = this.getViewToApply(newSessionSelection);
      // do not refresh if view has already been applied
      if (viewToApplyKey != null)
        viewsContext.applyView(viewToApplyKey, mustRefreshAfterBuild, null);
      // apply tabular view customizer key (SNC, ISS...) for the initial event only
      if (isInitialEvent())
        this.selectTabularViewCustomizer(tableManagerContext);
    }
    return true;
  }
  
  /**
   * Turns a view publication into a node path when no node was named. It does nothing if a node is
   * already set, no publication is set, no table view factory exists or the publication is
   * unknown. Example: a publication found for table path /root/T makes the request's node path
   * /root/T.
   */
  private void setDataNodeOfViewIfAny(final HesSessionSelection newSessionSelection, final ManagerContext managerContext)
  {
    // If a node has been selected, test is ignored.
    if (newSessionSelection.isNodeSelected())
      return;
    // Nothing to do, a publication must be selected
    if (!newSessionSelection.isViewPublicationSelected())
      return;
    // Without a table view factory the view cannot be looked up
    final TableViewFactory tableViewFactory = managerContext.getTableViewFactory();
    if (tableViewFactory == null)
      return;
    final TableViewDefinition publishedView = tableViewFactory.findCustomViewFromPublicationName(newSessionSelection.getViewPublication());
    if (publishedView == null)
      return;
    // set to view node
    newSessionSelection.setNewNodePath(publishedView.getTablePath());
  }
  
  /**
   * Checks the requested record against the transition context in both silent and non-silent
   * modes. KO resets the session record and returns false. When ready, it selects the record
   * predicate only if it differs from the current one.
   */
  protected final boolean selectRecord(final HesSessionSelection newSessionSelection)
  {
    final HesSelectionState checkResult = newSessionSelection.getSelectionStateForRecord(this.transitionContext);
    if (checkResult.isKO())
    {
      this.managerContext.getHesSessionSelection().resetRecord();
      return false;
    }
    if (checkResult.isOK_ReadyToSelect())
    {
      // check Record to apply
      final String recordPredicateToSelect = newSessionSelection.getRecordPredicate();
      final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
      if (sessionSelection.isRecordSelected())
      {
        // Records are compared by their predicate string, so two different predicate strings
        // naming the same record still cause a re-selection.
        if (!sessionSelection.getRecordPredicate().equals(recordPredicateToSelect))
          this.managerContext.selectRecord(recordPredicateToSelect, this.transitionContext);
      }
      else
        this.managerContext.selectRecord(recordPredicateToSelect, this.transitionContext);
    }
    return true;
  }
  
  /**
   * Same pattern one level deeper for a node path inside the selected record. KO clears the
   * session record node and returns false.
   */
  protected final boolean selectRecordNode(final HesSessionSelection newSessionSelection)
  {
    final HesSelectionState checkResult = newSessionSelection.getSelectionStateForRecordNode(this.transitionContext);
    if (checkResult.isKO())
    {
      this.managerContext.getHesSessionSelection().resetRecordNode();
      return false;
    }
    if (checkResult.isOK_ReadyToSelect())
    {
      // check Record Node to apply
      final Path recordNodePathToSelect = newSessionSelection.getRecordNodePath();
      final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
      if (sessionSelection.isRecordNodeSelected())
      {
        if (!sessionSelection.getRecordNodePath().equals(recordNodePathToSelect))
          this.managerContext.selectRecordNode(recordNodePathToSelect, this.transitionContext);
      }
      else
        this.managerContext.selectRecordNode(recordNodePathToSelect, this.transitionContext);
    }
    return true;
  }
  
  /**
   * A request without a hierarchy node succeeds with no change. Otherwise the result of
   * selectHriNode is returned as is.
   */
  protected final boolean selectHierarchyNode(final HesSessionSelection newSessionSelection)
  {
    if (!newSessionSelection.isHriNodeSelected())
      return true;
    if (!this.selectHriNode(newSessionSelection))
      return false;
    return true;
  }
  
  /**
   * Select a Hierarchy Node
   */
  protected final boolean selectHriNode(final HesSessionSelection newSessionSelection)
  {
    // Check
    HesSelectionState checkResult;
    // The silent variant checks against the session, the other against the transition context, as
    // for the other levels.
    if (isSilent())
      checkResult = newSessionSelection.getSelectionStateForHriNodeSilent(getSession());
    else
      checkResult = newSessionSelection.getSelectionStateForHriNode(this.transitionContext);
    if (checkResult.isKO())
    {
      // A rejected hierarchy node is cleared from the session selection before returning false.
      this.managerContext.getHesSessionSelection().resetHriNode();
      return false;
    }
    if (checkResult.isOK_ReadyToSelect())
    {
      // check Hierarchy Node to apply
      final MemberPath hriNodePathToSelect = newSessionSelection.getHriNodePath();
      final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
      if (sessionSelection.isHriNodeSelected())
      {
        // Member paths are compared with equals, and only a different path goes through
        // managerContext.selectHriNode.
        if (!sessionSelection.getHriNodePath().equals(hriNodePathToSelect))
          this.managerContext.selectHriNode(hriNodePathToSelect, this.transitionContext);
      }
      else
        this.managerContext.selectHriNode(hriNodePathToSelect, this.transitionContext);
    }
    return true;
  }
  
  /**
   * Applies a workflow mode, but only inside a workflow functional category, otherwise returning
   * false. A missing mode falls back to the mode currently applied in the workflow context, then
   * to the default mode, and is written back into the request. The node path is then set to the
   * mode's XPath before the mode is selected.
   */
  protected final boolean selectDataWorkflowMode(final HesSessionSelection newSessionSelection)
  {
    if (!newSessionSelection.getSelectedFunctionalCategory().isWorkflow())
      return false;
    WorkflowMode modeToApply = newSessionSelection.getDataWorkflowMode();
    final WorkflowContext workflowContext = this.managerContext.getWorkflowContext();
    if (modeToApply == null) // Case : user has chosen workflow category, select default or last
    {
      // actual configuration ?
      modeToApply = workflowContext.getAppliedDataWorkflowModeOrNull();
      // Two-step fallback: applied mode first, so a returning user keeps the last mode, then the
      // global default.
      if (modeToApply == null)
        modeToApply = WorkflowMode.getDefault();
      // set new workflow mode
      newSessionSelection.setNewWorkflowMode(modeToApply);
    }
    // constraint check
    final HesSelectionState checkResult = newSessionSelection.getSelectionStateForWorkflowMode(this.transitionContext);
    // The check runs after any fallback mode has been written into the request, so the fallback
    // mode is the one checked.
    if (checkResult.isKO())
      return false;
    // select node
    newSessionSelection.getSelectionSpec().setNodePath(Path.parse(modeToApply.getXpath()));
    // clean currently selected node in case of activity change
    final HesSessionSelection sessionSelection = this.managerContext.getHesSessionSelection();
    // The selected node is cleared when the current activity is non-default and differs from the
    // new request's activity.
    if (!sessionSelection.getActivity().isDefault() && !sessionSelection.getActivity().equals(newSessionSelection.getActivity()))
      this.managerContext.selectDataSetNode(null, this.transitionContext);
    // select workflow mode
    this.managerContext.selectWorkflowMode(modeToApply, this.transitionContext);
    return true;
  }
  
  /**
   * Validates the work item named by the record primary key. On KO the session record is reset,
   * since the work item is tracked through the record selection. Otherwise it changes nothing and
   * returns true.
   */
  protected final boolean selectWorkItem(final HesSessionSelection newSessionSelection)
  {
    // Check
    HesSelectionState checkResult;
    if (isSilent())
      checkResult = newSessionSelection.getSelectionStateForWorkItemSilent(getSession());
    else
      checkResult = newSessionSelection.getSelectionStateForWorkItem(this.transitionContext);
    if (checkResult.isKO())
    {
      this.managerContext.getHesSessionSelection().resetRecord();
      return false;
    }
    return true;
  }
  
  /**
   * Returns the view key to apply on the selected table, or null for none. Header datasets never
   * get a view. On the initial event, an incremental search component may supply a stored custom
   * view or an advanced-selection publication. Publications resolve to the default view or a
   * custom view whose table path replaces the node path. Unknown views and schema mismatches add
   * an error and give null.
   */
  private CustomViewKey getViewToApply(final HesSessionSelection newSessionSelection)
  {
    final boolean isHeader = (newSessionSelection.getSelectionSpec().getInstanceContentType() != null) && newSessionSelection.getSelectionSpec().getInstanceContentType().isHeader();
    if (isHeader)
      return null;
    CustomViewKey viewToApplyKey = null;
    // if an ISSA element is involved, we apply the specific advanced selection perspective (if any)
    final UIIncrementalSearchSelector issComponent = FECUtils.getISSComponent(this.managerContext);
    // Only the initial event consults the search component, so later events of the same session go
    // straight to the publication check.
    if ((issComponent != null) && this.isInitialEvent())
    {
      String viewForAdvancedSelection = null;
      // The advanced-selection view name is read only from combo box widgets. Any other widget
      // leaves it null and skips the lookup below.
      if (MdwComboBox.class.isInstance(issComponent.getWidget()))
      {
        final UIComboBox componentISSSpec = (UIComboBox) issComponent.getWidget();
        viewForAdvancedSelection = componentISSSpec.getViewForAdvancedSelection();
      }
      final TNode fkNode = issComponent.getAssociatedTNode();
      if (viewForAdvancedSelection != null)
      {
        // use the parent session manager context to find the settings
        final ManagerContext managerContextInParentSession = this.managerContext.getManagerContextInParentSession();
        final MssManagerSessionSettings sessionSettings = managerContextInParentSession.getSessionSettings();
        final SchemaFacetTableRef facetOnTableReference = fkNode.getFacetOnTableReference();
        final AdaptationTable table = FECUtils.getTargetAdaptationTable(issComponent.getBasicAspectPath(), facetOnTableReference, managerContextInParentSession, this.getBuilder());
        if (sessionSettings.hasTableSettings(table))
        {
          final MssTableSettings tableSettings = sessionSettings.getTableSettings(table, this.managerContext);
          // A custom view stored for the foreign key node path takes precedence and is returned at
          // once, skipping the publication handling below.
          final CustomViewKey customViewKey = tableSettings.getCustomViewKey(fkNode.getPathInAdaptation(), this.managerContext);
          if (customViewKey != null)
            return customViewKey;
        }
        // set ISSA View Publication
        newSessionSelection.setViewPublication(ViewPublicationName.forName(viewForAdvancedSelection));
      }
    }
    if (newSessionSelection.isViewPublicationSelected())
    {
      final ViewPublicationName publicationName = newSessionSelection.getViewPublication();
      // A built-in tabular publication maps to the default view key without a factory lookup.
      if (publicationName.isBuiltInTabularView())
        viewToApplyKey = CustomViewKey.forDefault();
      else
      {
        // check Custom Table View to apply
        final TableViewDefinition customView = this.managerContext.getTableViewFactory().findCustomViewFromPublicationName(publicationName);
        if (customView == null)
        {
          this.transitionContext.addErrorMessage(RulesMessages.get_View_Tabular_ViewNotFound(publicationName.format()));
          return null;
        }
        // check Schema
        if (!newSessionSelection.getSelectedDataSet().getSchema().getCanonicalUniqueName().equals(customView.getSchemaKey()))
        {
          this.transitionContext.addErrorMessage(RulesMessages.get_View_UnableToApplyOnSchema(publicationName.format()));
          return null;
        }
        // change Node to apply Table View on.
        newSessionSelection.getSelectionSpec().setNodePath(customView.getTablePath());
        viewToApplyKey = customView.getPerspectiveKey();
      }
    }
    return viewToApplyKey;
  }
  
  /**
   * Chooses at most one customizer source, in priority order: an SNC parameter, then an
   * incremental search parameter, then the initial request's customizer key. Each earlier match
   * returns before the later ones are looked at.
   */
  private void selectTabularViewCustomizer(final TableManagerContext tableManagerContext)
  {
    // select tabular view customizer
    // from SNC
    final SncSpecificParameter sncLocalParameter = SncSpecificParameter.Helper.getParameterFromContext(this.managerContext);
    if (sncLocalParameter != null)
    {
      this.selectSnc(sncLocalParameter, tableManagerContext);
      return;
    }
    // from ISSA/ISS
    final ISSSpecificParameters comboBoxSpecificParameter = FECUtils.getISSLocalParameter(this.managerContext);
    if (comboBoxSpecificParameter != null)
    {
      this.selectISSView(comboBoxSpecificParameter, tableManagerContext);
      return;
    }
    // or else from the initial request
    if (this.managerContext.getInitialRequestTabularViewCustomizerKey() != null)
      tableManagerContext.getViewsContext().applyTabularViewCustomizer(this.managerContext.getInitialRequestTabularViewCustomizerKey());
  }
  
  private void selectSnc(final SncSpecificParameter sncSpecificParameter, final TableManagerContext tableManagerContext)
  {
    // Everything depends on a sub-table manager context obtained from the UI builder. Without one,
    // no customizer or association filter is applied.
    final SubTableManagerContext subTableManagerContext = SncUtils.getSubTableManagerContext(_rulePackageBridge.getUIBuilder(this.transitionContext));
    if (subTableManagerContext != null)
    {
      final UIBuilder builder = this.getBuilder();
      final SncSpecificParameter.SncAction anAction = sncSpecificParameter.getAction();
      final SncAssociationAbstractImpl association = (SncAssociationAbstractImpl) subTableManagerContext.getAssociation();
      final TNode associatedTNode = association.getTNode();
      final CfOccurrence associationParentRecord = subTableManagerContext.getParentRecord();
      // tabular view customizer
      TabularViewCustomizationSpec sncTabularViewCustomizer = null;
      AdaptationFilter sncPreFilter = null;
      // The action tests are separate ifs, not a chain, so when several match, the later branch
      // overwrites the customizer and filter set by an earlier one.
      if (anAction.isService())
      {
        sncTabularViewCustomizer = SncUtils.getTabularViewCustomizerForAssociationNode(associationParentRecord, // associated record
                associatedTNode, // association node
                false, // isComplementOn
                sncSpecificParameter, // selected action
                subTableManagerContext, // subTableManagerContext
                builder);
        sncPreFilter = SncAssociationUIHelper.getAdaptationFilterOnTargetTable(association, // association on which we add filter
                associationParentRecord, // record corresponding to field on which we add filter
                this.managerContext.getSession()); // session corresponding to record
        // Service actions and import/export reuse the sub-table's records selection in the table
        // manager context, so the records already selected there carry over.
        tableManagerContext.replaceRecordsSelection(subTableManagerContext.getRecordsSelection());
      }
      if (SncSpecificParameter.SncAction.ATTACH.equals(anAction))
      {
        sncTabularViewCustomizer = SncUtils.getSncTargetTableViewCustomizer(associationParentRecord, // associated record
                associatedTNode, // association node
                false, // isComplementOn
                sncSpecificParameter, // selected action
                tableManagerContext, // tableManagerContext
                builder);
        // Attach uses its own association filter.
        sncPreFilter = SncAssociationUIHelper.getAdaptationFilterForAttach(association, // association on which we add filter
                associationParentRecord, // record corresponding to field on which we add filter
                this.managerContext.getSession()); // session corresponding to record
      }
      // When the target table is opened in the current sub-session, the target-table customizer
      // and filter are used.
      if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(anAction))
      {
        sncTabularViewCustomizer = SncUtils.getSncTargetTableViewCustomizer(associationParentRecord, // associated record
                associatedTNode, // association node
                false, // isComplementOn
                sncSpecificParameter, // selected action
                tableManagerContext, // tableManagerContext
                builder);
        sncPreFilter = SncAssociationUIHelper.getAdaptationFilterOnTargetTable(association, // association on which we add filter
                associationParentRecord, // record corresponding to field on which we add filter
                this.managerContext.getSession()); // session corresponding to record
      }
      if (SncSpecificParameter.SncAction.IMPORT_EXPORT.equals(anAction))
      {
        sncTabularViewCustomizer = SncUtils.getSncTargetTableViewCustomizer(associationParentRecord, // associated record
                associatedTNode, // association node
                false, // isComplementOn
                sncSpecificParameter, // selected action
                tableManagerContext, // tableManagerContext
                builder);
        sncPreFilter = SncAssociationUIHelper.getAdaptationFilterOnTargetTable(association, // association on which we add filter
                associationParentRecord, // record corresponding to field on which we add filter
                this.managerContext.getSession()); // session corresponding to record
        tableManagerContext.replaceRecordsSelection(subTableManagerContext.getRecordsSelection());
      }
      // Move is the only case using the source table customizer, and its filter needs no session.
      if (SncSpecificParameter.SncAction.MOVE.equals(anAction))
      {
        sncTabularViewCustomizer = SncUtils.getSncSourceTableViewCustomizer(associatedTNode, // associatedTNode
                false, // isComplementOn
                sncSpecificParameter, // sncSpecificParameter
                tableManagerContext, // tableManagerContext
                builder);
        sncPreFilter = SncAssociationUIHelper.getAdaptationFilterForMove(association, // association on which we add filter
                associationParentRecord); // record corresponding to field on which we add filter
      }
      // update table view where spec can change
      if (sncTabularViewCustomizer != null)
        tableManagerContext.getViewsContext().applyTabularViewCustomizer(sncTabularViewCustomizer);
      // The association pre-filter refreshes the table for every action except grid edit, which
      // installs it without a refresh.
      if (sncPreFilter != null)
        tableManagerContext.setAssociationPreFilter(sncPreFilter, // sncPreFilter
                !SncSpecificParameter.SncAction.GRID_EDIT.equals(anAction)); // mustRefresh
    }
  }
  
  /**
   * Customizes the table view for an incremental search component unless the action is a preview.
   * It builds a customizer that knows whether one record or several are being selected, and fills
   * a context from the table, current tabular view definition and builder repository, display
   * policy and session. It then extracts the resulting spec and applies it when non-null.
   */
  private void selectISSView(final ISSSpecificParameters issSpecificParameter, final TableManagerContext tableManagerContext)
  {
    final UIIncrementalSearchSelector issComponent = FECUtils.getISSComponent(this.managerContext);
    final UIBuilder builder = this.getBuilder();
    // in preview mode, tabular view customizer must not be applied
    if (issSpecificParameter.getAction().isPreview())
      return;
    // get ISSTabularViewCustomizer (ISS action)
    final ISSTabularViewCustomizer tabularViewCustomizer = new ISSTabularViewCustomizer(issComponent, this.managerContext, issSpecificParameter.getAction().isSelectingOne());
    // get context
    final TabularViewCustomizerContext tabularViewCustomizerContext = TabularViewCustomizerHelper.getContext(tabularViewCustomizer.getCustomizerKey(), tableManagerContext.getTable(), null, tableManagerContext.getViewsContext().getTabularViewDefinition(), builder.getRepository(), builder.getDisplayPolicy(), builder.getSession());
    // apply customizer
    tabularViewCustomizer.customize(tabularViewCustomizerContext);
    final TabularViewCustomizationSpec issTabularViewCustomizer = TabularViewCustomizerHelper.getTabularViewCustomizerSpec(tabularViewCustomizerContext);
    // update table view where spec can change
    if (issTabularViewCustomizer != null)
      tableManagerContext.getViewsContext().applyTabularViewCustomizer(issTabularViewCustomizer);
  }
  
  private UIBuilder getBuilder()
  {
    // The UI builder is taken from the transition context on each call rather than cached.
    return _rulePackageBridge.getUIBuilder(this.transitionContext);
  }
  
  /*
   * Moves the selection to the current safe merge data space found by "_getCurrentSafeMergeBranch()". Does nothing if: the selected data space is null or open,
   * it has no parent branch, the parent branch merge policy does not ensure validation, there is no safe merge data space, or it is the selected data space itself.
   */
  private boolean moveSelectionToSafeMergeDataSpace(final HesSessionSelection newSessionSelection)
  {
    // Only a closed dataspace whose parent branch enforces validation on child merges, and whose
    // current safe merge branch is a different dataspace, causes a move. Every other case returns
    // false and leaves the request unchanged.
    final DspDataspace homeToCkeck = newSessionSelection.getSelectedDataSpace();
    if (homeToCkeck == null)
      return false;
    if (homeToCkeck.isOpen()) // Case: close
      return false;
    final DspDataspace parentBranch = homeToCkeck.getParentBranch();
    if (parentBranch == null)
      return false;
    if (!parentBranch.isChildMergePolicyEnsureValidation()) // Case: SafeMerge
      return false;
    final DspDataspace mergeHome = homeToCkeck._getCurrentSafeMergeBranch();
    if (mergeHome == null)
      return false;
    if (homeToCkeck.getKey().equals(mergeHome.getKey())) // Case: same
      return false;
    // The request's home key is replaced and its cache reset, so lookups made from it afterwards
    // use the merge dataspace instead of the closed one.
    newSessionSelection.getSessionSelectionSpec().setHomeKey(mergeHome.getKey());
    newSessionSelection.resetCache();
    // The user is warned about the redirect except on the initial event. The warning shows the
    // closed dataspace's label and name.
    if (!this.isInitialEvent())
      this.transitionContext.addWarningMessage(RulesMessages.get_HesChecker_DataSpace_Closed_SafeMerge(this.getSession().getDisplayPolicy().getAdaptationHomeLabelOrName(homeToCkeck), homeToCkeck.getKey().getName()));
    return true;
  }
  
  /**
   * Return the session
   * 
   * @return the session
   */
  private SessionImpl getSession()
  {
    // Used by the silent checks. The functional category check reads the session from the manager
    // context instead.
    return this.transitionContext.getSession();
  }
  
  private boolean isInitialEvent()
  {
    return initialEvent;
  }
  
  private boolean isLoginEvent()
  {
    return loginEvent;
  }
  
  private boolean isInitialOrLoginEvent()
  {
    // True when the incoming event is initial, login, or both. This gates the hidden-category
    // handling and the pre-filter setup in selectDataSetNode.
    return isInitialEvent() || isLoginEvent();
  }
  
  private boolean isSilent()
  {
    return silent;
  }
  
  // ********************************************************* private fields *********************************************
  private boolean initialEvent = false;
  /**
   * Set from the incoming event at construction, like initialEvent just above.
   */
  private boolean loginEvent = false;
  /**
   * Chooses the session-based check variants for the levels that have them. It is fixed at
   * construction by the factory method used.
   */
  private boolean silent = false;
  /**
   * Receives every selection, reset and table context change made by this selector.
   */
  private final ManagerContext managerContext;
  /**
   * Holds the incoming event, the session and the UI builder. It also collects the error and
   * warning messages raised during selection.
   */
  private final ExpressionContext transitionContext;
}
