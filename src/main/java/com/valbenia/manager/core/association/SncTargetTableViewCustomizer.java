/*
 * Sets up the target table view that is opened from a record while editing an association.
 * customize() reads the association node's custom tabular view once, unless the action is ATTACH
 * and an attach-specific view is named. It passes that view, possibly null, to helpers that set
 * page size, grid editing, the ATTACH documentation, filter and sort, toolbars, columns and
 * buttons. The SNC action decides most branches, and hasViewForAttach() switches off the column
 * and documentation steps when an attach view is configured.
 */
package com.valbenia.manager.core.association;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.perspective.views.ViewCriteria;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.view.AssociationViewProperties;
import com.onwbp.base.schema.view.DefaultViewProperties;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.cce.association.SncAssociationTableRefInverse;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.association.SncSpecificParameter.SncAction;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.preferences.RequestSortCriterionBean;
import com.valbenia.service.preferences.TabularViewOnSingleTable;
import com.valbenia.ui.view.TabularViewCustomizer;
import com.valbenia.ui.view.TabularViewCustomizerBridge;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.TabularViewCustomizerKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class customizes the target table (explicitly !) of the opened record, as part of the editing association process.
 */
public final class SncTargetTableViewCustomizer implements TabularViewCustomizer
{
  protected final TNode associationNode;
  protected final SncSpecificParameter specificParameter;
  /**
   * The record whose association is being edited; it is read only to label the ATTACH
   * documentation.
   */
  private final CfOccurrence record;

  public final TabularViewCustomizerKey customizerKey;

  private final boolean disableRecordSelection;

  /**
   * Simple constructor.
   * @param isRecordSelectionDisabled , true to disable the record selection.
   * @param sncSpecificParameter SNC parameter.
   * @param aRecord record occurrence.
   * @param anAssociationNode association TNode.
   */
  public SncTargetTableViewCustomizer(final boolean isRecordSelectionDisabled, final SncSpecificParameter sncSpecificParameter, final CfOccurrence aRecord, final TNode anAssociationNode)
  {
    this.associationNode = anAssociationNode;
    this.specificParameter = sncSpecificParameter;
    this.record = aRecord;
    // The key is built like the source customizer's, from the module name and the association
    // node's formatted path.
    this.customizerKey = TabularViewCustomizerKey.forModuleNameAndCustomizerName(ModuleName.MANAGER_NAME.getStringName(), this.associationNode.getPathInAdaptation().format());
    this.disableRecordSelection = isRecordSelectionDisabled;
  }

  public final TabularViewCustomizerKey getCustomizerKey()
  {
    return this.customizerKey;
  }

  @Override
  public final void customize(final TabularViewCustomizerContext aContext)
  {
    final SessionImpl session = (SessionImpl) aContext.getSession();
    final ManagerContext managerContext = ManagerContext.getManagerContext(session);
    // A null result means either the node has no default view properties or an attach view
    // overrides the custom view; every helper below treats null as "no custom view".
    final TabularViewOnSingleTable tabularView = this.getCustomViewOrNull();

    // The sub-table context is looked up by the table name in the SNC parameter; without one, the
    // page size and grid editing settings are left untouched.
    final SubTableManagerContext subTableManagerContext = managerContext.getSubTableManagerContext(this.specificParameter.getTableName());

    if (subTableManagerContext != null)
    {
      final TablePagedView cursor = subTableManagerContext.getCursor();
      // The page size follows the sub-table cursor, so the view pages like the cursor already in
      // use.
      TabularViewCustomizerBridge.setPageSize(aContext, cursor.getPageMaxSize());

      final SncAction action = this.specificParameter.getAction();

      if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(action))
      {
        // Grid editing, and the block on create/duplicate inside it, default to false when there
        // is no custom view.
        TabularViewCustomizerBridge.setAllowGridEdit(aContext, tabularView == null ? false : tabularView.isAllowGridEditing());
        TabularViewCustomizerBridge.setDisableCreateAndDuplicateInGridEditing(aContext, tabularView == null ? false : tabularView.isDisableCreateAndDuplicateInGridEditing());
      }
    }

    aContext.setDisplayingAdvancedSort(false);

    final AssociationLink association = this.associationNode.getAssociationLink();

    // set the specific table documentation.
    this.setTableDocumentation(aContext);

    // filter and order
    this.setFilterPredicateAndColumnOrder(tabularView, aContext);

    // add the toolbar.
    this.setToolbar(tabularView, aContext);

    // setup displayed columns.
    this.setDisplayedColumns(association, tabularView, aContext);

    // Button and menu setup comes last and may return early for sub-session actions, after
    // everything else has been applied.
    this.setDisplayedButtonsAndMenu(aContext);
  }

  private void setToolbar(final TabularViewOnSingleTable tabularView, final TabularViewCustomizerContext aContext)
  {
    if (tabularView == null)
    {
      return;
    }

    final SncAction action = this.specificParameter.getAction();

    // Toolbars from the custom view are applied only for the NONE action or when the target is
    // opened in the current sub-session; in other modes the default toolbars remain.
    if (SncAction.NONE.equals(action) || SncUtils.isSncTargetTableOpenedInCurrentSubSession(action))
    {
      TabularViewCustomizerBridge.setToolbarTableTop(tabularView.getToolbarTableTop(), aContext);
      TabularViewCustomizerBridge.setToolbarTableRow(tabularView.getToolbarTableRow(), aContext);
    }
  }

  /**
   * Sets the displayed columns.
   * @param anAssociationLink association information.
   * @param tabularView custom view or null if none.
   * @param aContext context.
   */
  private final void setDisplayedColumns(final AssociationLink anAssociationLink, final TabularViewOnSingleTable tabularView, final TabularViewCustomizerContext aContext)
  {
    // When an attach view is configured, columns are left to that view and nothing here changes
    // them.
    if (hasViewForAttach())
    {
      return;
    }

    List<String> displayedColumns = aContext.getSpecificColumns();
    List<String> fixedColumns = new ArrayList<String>();

    // the custom view defines the displayed and fixed columns.
    if (tabularView != null)
    {
      // A custom view takes over the column choice completely. An empty column list keeps the
      // context's columns, and an empty or null fixed list resets the fixed columns to an empty
      // list.
      displayedColumns = tabularView.getColumns();

      final List<String> viewFixedColumn = tabularView.getFixedColumns();

      if (viewFixedColumn != null && !viewFixedColumn.isEmpty())
      {
        fixedColumns = viewFixedColumn;
      }

      if (!displayedColumns.isEmpty())
      {
        aContext.setSpecificColumns(displayedColumns);
      }

      TabularViewCustomizerBridge.setFixedColumns(fixedColumns, aContext);
      return;
    }

    // This returns a fresh list, so the add and remove below change that copy, not the list read
    // from the context.
    displayedColumns = getClearedHiddenColumns(displayedColumns, aContext);

    // For an inverse table reference, the field pointing back to the source is always pinned as
    // the first fixed column. In ATTACH it is also appended to the displayed columns if missing;
    // otherwise it is removed, e.g. displayed [a, ref] becomes [a] with fixed [ref].
    if (anAssociationLink.isTableRefInverse())
    {
      final TNode tableRef = ((SncAssociationTableRefInverse) anAssociationLink).getFieldToSourceNode();
      final String tableRefFormatedPath = tableRef.getPathInAdaptation().format();

      if (SncAction.ATTACH.equals(this.specificParameter.getAction()))
      {
        fixedColumns.add(0, tableRefFormatedPath);
        if (!displayedColumns.contains(tableRefFormatedPath))
        {
          displayedColumns.add(tableRefFormatedPath);
        }
      }
      else
      {
        fixedColumns.add(0, tableRefFormatedPath);
        if (displayedColumns.contains(tableRefFormatedPath))
        {
          displayedColumns.remove(tableRefFormatedPath);
        }
      }
    }
    
    // An empty result, for example when every column was filtered out, keeps the context's current
    // column set.
    if (!displayedColumns.isEmpty())
    {
      aContext.setSpecificColumns(displayedColumns);
    }
    TabularViewCustomizerBridge.setFixedColumns(fixedColumns, aContext);
  }

  private final List<String> getClearedHiddenColumns(List<String> displayedColumns, TabularViewCustomizerContext aContext)
  {
    // Keeps the given paths in their original order, dropping any whose node is hidden by default
    // or that UINodeDisplayUtils rejects for the parameter's table.
    final List<String> clearedList = new ArrayList<String>();
    
    final AdaptationTable table = aContext.getTable();
    final SchemaNode recordNode = table.getTableOccurrenceRootNode();

    for (final Iterator<String> iterator = displayedColumns.iterator(); iterator.hasNext();)
    {
      final String aNodePath = iterator.next();
      final TNode aNode = (TNode) recordNode.getNode(Path.parse(aNodePath), true, true);
      ManagerContext managerContext = ManagerContext.getManagerContext((SessionImpl) aContext.getSession());
      
      // For ATTACH and service actions the display check runs against the parent session's manager
      // context rather than the current one.
      if (SncAction.ATTACH.equals(this.specificParameter.getAction()) || this.specificParameter.getAction().isService())
      {
        managerContext = managerContext.getManagerContextInParentSession();
      }
      
      if (!aNode.getDefaultViewProperties().isHidden() && UINodeDisplayUtils.isDisplayingTNode(aNode, true, this.specificParameter.getTableName(), managerContext))
      {
        clearedList.add(aNodePath);
      }
    }
    
    return clearedList;
  }

  /**
   * Sets the filter condition and the sort order defined in the custom view.
   * @param tabularView custom view or null if none.
   * @param aContext context.
   */
  private final void setFilterPredicateAndColumnOrder(final TabularViewOnSingleTable tabularView, final TabularViewCustomizerContext aContext)
  {
    if (tabularView == null)
    {
      return;
    }

    final List<RequestSortCriterionBean> order = tabularView.getOrder();
    // Sort criteria are replaced only when the view defines at least one order entry; an empty or
    // null order keeps the default sort.
    if (order != null && order.size() > 0)
    {
      aContext.setSpecificSortCriteria(RequestSortCriterionBean.createSortCriteriaFromListOfBeans(order));

    }
    final ViewCriteria predicate = tabularView.getPredicate();
    if (predicate != null)
    {
      // Only the filter expression of the view's criteria is applied as the predicate.
      aContext.setSpecificFilterPredicate(predicate.getFilterExpression());
    }
  }

  /**
   * Select/unselect UI components.
   * @param aContext context.
   */
  private final void setDisplayedButtonsAndMenu(final TabularViewCustomizerContext aContext)
  {
    // views.
    aContext.setDisplayingCustomViews(false);

    final SncAction action = this.specificParameter.getAction();

    // When the target opens in the current sub-session, the remaining button settings stay at
    // their defaults; grid editing was already set in customize().
    if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(action))
    {
      return;
    }

    // selection / actions / services.
    aContext.setDisplayingWorkspaceActionsAndServicesButton(!this.disableRecordSelection);

    // ATTACH behaves like MOVE on the source side: selection is kept, while services, creation and
    // inheritance are switched off.
    if (SncAction.ATTACH.equals(action))
    {
      TabularViewCustomizerBridge.hideServicesButKeepSelection(aContext);
      aContext.setDisplayingWorkspaceCreateNewRecordButton(false);

      // disable the record inheritence.
      TabularViewCustomizerBridge.setIsRecordRecordInheritanceEnabled(false, aContext);
    }
    else
    {
      aContext.setIsOpeningRecordInPopup(true);
      // Other actions open records in a popup and pass the formatted SNC parameter under its
      // parameter name, so the opened record receives the same association context.
      final Map<String, String> parameters = new HashMap<String, String>();
      parameters.put(SncSpecificParameter.PARAMETER_NAME, this.specificParameter.format());
      TabularViewCustomizerBridge.setOpeningRecordAdditionalParameters(parameters, aContext);
    }
  }

  private final void setTableDocumentation(final TabularViewCustomizerContext aContext)
  {
    // Documentation is replaced only for ATTACH without an attach view; it names the current table
    // and the edited record, labelled through the display policy.
    if (!SncAction.ATTACH.equals(this.specificParameter.getAction()))
    {
      return;
    }
    if (hasViewForAttach())
    {
      return;
    }

    final SessionImpl session = (SessionImpl) aContext.getSession();
    final DisplayPolicy displayPolicy = TabularViewCustomizerBridge.getDisplayPolicy(aContext);
    LabelDescription labelDescription = new LabelDescription();

    final String currentTableLabel = aContext.getTable().getTableNode().getLabel(session);

    labelDescription.setLocalizedDocumentationsForEBXLocales(UiMessages.get_UIAssociationNode_AttachForm_RecordToAttachSelector(currentTableLabel, displayPolicy.getAdaptationLabelOrName(this.record)), null);

    TabularViewCustomizerBridge.setSpecificTableDocumentation(labelDescription, aContext);
  }

  private final TabularViewOnSingleTable getCustomViewOrNull()
  {
    final DefaultViewProperties defaultViewProperties = this.associationNode.getDefaultViewProperties();
    if (defaultViewProperties == null)
    {
      return null;
    }
    if (hasViewForAttach())
    {
      return null;
    }
    return defaultViewProperties.getTabularView();
  }

  protected final boolean hasViewForAttach()
  {
    // True only when the action is ATTACH and the node's default view properties name a non-empty
    // view for the associate action; any null on the way yields false.
    if (!SncAction.ATTACH.equals(this.specificParameter.getAction()))
    {
      return false;
    }

    // The association node's default view properties may be null here, as in
    // getCustomViewOrNull.
    final DefaultViewProperties defaultViewProperties = this.associationNode.getDefaultViewProperties();
    if (defaultViewProperties == null)
    {
      return false;
    }
    final AssociationViewProperties associationViews = defaultViewProperties.getAssociationViews();
    if (associationViews == null)
    {
      return false;
    }

    return !StringUtils.isEmpty(associationViews.getViewForAssociateAction());
  }
}
