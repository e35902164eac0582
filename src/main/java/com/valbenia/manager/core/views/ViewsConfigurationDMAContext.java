/*
 * Holds the association-view settings for the record selected in the parent context's own parent
 * context. It copies them between the stored entity and the parent ViewsConfigurationContext in
 * both directions. initForAssociationNode resolves the association's target table and inverse
 * foreign key, then loads the stored default tabular view into the parent context.
 * handleModifyAssociation does the reverse: it builds a new tabular view from the parent context
 * plus the current pre-filter predicate and saves it through a unit of work.
 * getAssociationDefaultColumnsToDisplay depends on the fields filled by initTargetTableNode, and
 * reset clears them.
 */
package com.valbenia.manager.core.views;

import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.perspective.views.ViewCriteria;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.UUID;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.view.DefaultViewProperties;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.association.OsdAssociationHelper;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.TableUtils;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.preferences.RequestSortCriterionBean;
import com.valbenia.service.preferences.RequestSortCriterionBeanBridge;
import com.valbenia.service.preferences.TabularViewOnSingleTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class keeps the DMA information for the currently edited perspective table.
 * 
 */
public final class ViewsConfigurationDMAContext
{
  /**
   * Target table of the association, set by initTargetTableNode; while it is null,
   * initForAssociationNode stops early and the default-columns list is empty.
   */
  private TNode associationTargetTableNode;
  /**
   * Foreign key in the target table that points back to the source table; its path is removed from
   * the default columns.
   */
  private TNode tableRefInverseFKToSourceTable;
  /**
   * Last tabular view read by initForAssociationNode or built by handleModifyAssociation; it can
   * be null after an early return in initForAssociationNode.
   */
  private TabularViewOnSingleTable associationTabularView;
  private final ViewsConfigurationContext parentContext;

  /**
   * Constructor.
   * 
   * @param parentViewContext parent context
   */
  protected ViewsConfigurationDMAContext(ViewsConfigurationContext parentViewContext)
  {
    this.parentContext = parentViewContext;
  }

  /**
   * Reset information 
   */
  protected void reset()
  {
    associationTargetTableNode = null;
    associationTabularView = null;
    tableRefInverseFKToSourceTable = null;
  }

  /**
   * Initialize information for current association node 
   */
  protected void initForAssociationNode()
  {
    initTargetTableNode();
    // Without a target table no column can be resolved, so the parent context keeps its current
    // settings; only the two node fields have been refreshed.
    if(associationTargetTableNode == null)
    {
      return;
    }
    // A fresh read entity is built from the selected record, separate from the one used in
    // initTargetTableNode.
    DmpEntity currentEntity = getCurrentEntityForRead();
    DefaultViewProperties defaultViewProperty =
        currentEntity.getDefaultViewProperty();
    if(defaultViewProperty == null)
    {
      return;
    }
    // View
    associationTabularView = defaultViewProperty.getTabularView();
    // A null view is still stored in the field before returning, so getAssociationTabularView then
    // returns null.
    if(associationTabularView == null)
    {
      return;
    }
    // fields
    List<String> fieldsPath = associationTabularView.getColumns();
    if(fieldsPath != null)
    {
      List<String> tableFieldsPath = new ArrayList<>(fieldsPath.size());
      for(int i = 0; i < fieldsPath.size(); i++)
      {
        Path path = Path.parse(fieldsPath.get(i));
        // Prefixing SELF makes the stored column path relative to the target table node. A path
        // that does not resolve there is dropped: stored columns ["/a", "/b"] with only /a present
        // in the table give ["/a"].
        TNode field = (TNode)associationTargetTableNode.getNode(Path.SELF.add(path));
        if(field == null)
        {
          continue;
        }
        tableFieldsPath.add(path.format());
      }
      // The parent's column list is replaced only when the stored view has one; a null list leaves
      // the previous paths in place.
      parentContext.setTableFieldsPath(tableFieldsPath);
    }
    // UseModelOrdering
    parentContext.useDataModelOrdering(associationTabularView
        .getUsingDataModelOrdering());
    // Initial query enabled
    parentContext.setInitialQueryEnabled(associationTabularView
        .getInitialQueryEnabled());
    // Pagination
    parentContext.setPaginationLimit(associationTabularView.getPaginationLimit());
    // Grid editing
    parentContext.setAllowGridEditing(associationTabularView.isAllowGridEditing());
    parentContext.setDisableCreateAndDuplicateInGridEditing(associationTabularView
        .isDisableCreateAndDuplicateInGridEditing());
    // Sorting criteria
    final RequestSortCriteria sortCriteria = new RequestSortCriteria();
    final List<RequestSortCriterionBean> sortCriterion = associationTabularView
        .getOrder();
    if(sortCriterion != null)
    {
      for(final Iterator<RequestSortCriterionBean> iterator = sortCriterion
          .iterator(); iterator.hasNext();)
      {
        final RequestSortCriterionBean aCriterion = iterator.next();
        final String nodePath = aCriterion.getNodePath();
        // Criteria with an empty or unparsable node path are skipped rather than failing the whole
        // sort.
        if(StringUtils.isEmpty(nodePath))
        {
          continue;
        }
        final Path criterionPath = Path.parse(nodePath);
        if(criterionPath == null)
        {
          continue;
        }
        final Boolean isAscending = aCriterion.getIsAscending();
        // A criterion whose ascending flag is null is added as descending.
        boolean isAscendingCriterion = false;
        if(isAscending != null)
        {
          isAscendingCriterion = isAscending.booleanValue();
        }
        sortCriteria.add(criterionPath, isAscendingCriterion);
      }
    }
    // Set even when nothing was stored, so an empty RequestSortCriteria replaces any earlier
    // ordering in the parent context.
    parentContext.setSortCriteria(sortCriteria);
    // Build displayable sorting criteria
    final UIRequestSortCriteriaHelper helper = new UIRequestSortCriteriaHelper(
        sortCriteria);
    // The display text is derived from the same criteria object, so it matches the ordering just
    // set.
    parentContext.setSortCriteriaFormated(helper.formatSortCriteria());
    // Fixed columns
    final List<String> fixedColumns = associationTabularView.getFixedColumns();
    // A null or empty fixed-column list leaves the parent's current fixed columns unchanged.
    if(fixedColumns != null && !fixedColumns.isEmpty())
    {
      parentContext.setFixedColumns(fixedColumns);
    }
    // toolbar
    parentContext.setToolbarTableRow(associationTabularView
        .getToolbarTableRow());
    parentContext.setToolbarTableTop(associationTabularView
        .getToolbarTableTop());
  }

  /**
   * Saves the association view built from the current context.
   * 
   * @param aContext the test context.
   * @return  true if the view was saved.
   */
  protected boolean handleModifyAssociation(ConditionContext aContext)
  {
    // Get the context.
    DmpEntity currentEntity = getCurrentEntityForUpdate();
    
    // Build the view information.
    String viewKey = UUID.createWithRandomRepositoryId().format();
    
    // Existing default view properties are reused so that only their tabular view is replaced; a
    // new instance is created when none is stored.
    DefaultViewProperties defaultViewProperty = currentEntity.getDefaultViewProperty();
    if(defaultViewProperty == null)
    {
      defaultViewProperty = new DefaultViewProperties();
    }

    // handle table columns to display
    List<String> fieldsPath = parentContext.getTableFieldsPath();
    // At least one column is required; otherwise an error is added and nothing is built or saved.
    if(fieldsPath != null && fieldsPath.size() > 0)
    {
      TabularViewOnSingleTable tabularViewOnSingleTable = new TabularViewOnSingleTable();
      tabularViewOnSingleTable.setColumns(parentContext.getTableFieldsPath());
      final List<RequestSortCriterionBean> beansForSortCriteria = RequestSortCriterionBeanBridge
          .getBeansForSortCriteria(parentContext.getSortCriteria());
      tabularViewOnSingleTable.setOrder(beansForSortCriteria);
      
      tabularViewOnSingleTable.setFixedColumns(parentContext
          .getFixedColumns());
  
      // Empty toolbar values are not written, leaving the new view's own values for them.
      if(!StringUtils.isEmpty(parentContext.getToolbarTableRow()))
      {
        tabularViewOnSingleTable.setToolbarTableRow(parentContext.getToolbarTableRow());
      }
      if(!StringUtils.isEmpty(parentContext.getToolbarTableTop()))
      {
        tabularViewOnSingleTable.setToolbarTableTop(parentContext.getToolbarTableTop());
      }
      // initial query
      tabularViewOnSingleTable
          .setInitialQueryEnabled(parentContext.isInitialQueryEnabled());
      // pagination
      tabularViewOnSingleTable.setPaginationLimit(parentContext.getPaginationLimit());
      // Grid editing
      tabularViewOnSingleTable.setAllowGridEditing(parentContext.isAllowGridEditing());
      tabularViewOnSingleTable.setDisableCreateAndDuplicateInGridEditing(parentContext
              .isDisableCreateAndDuplicateInGridEditing());
      // Use Data Model Ordering
      tabularViewOnSingleTable.setUsingDataModelOrdering(parentContext
          .isUsingDataModelOrdering());
  
      // Pre-Filter
      PredicateEditorContext predicateEditorContext = parentContext.getParentContext()
          .getPredicateEditorContext();
      // A null predicate means no pre-filter, and the new view gets no predicate.
      XPsSpec rootPredicate = predicateEditorContext.getCurrentPredicate();
      if(rootPredicate != null)
      {
        try
        {
          // EXPRESSION
          String xpathExpression = XPsSpec.serialize(rootPredicate);
          tabularViewOnSingleTable.setPredicate(new ViewCriteria(xpathExpression));
        }
        catch(Exception e)
        {
          // A predicate that cannot be serialized stops the save before the entity is changed, and
          // the error goes to the condition context.
          aContext.addErrorMessage(RulesMessages.get_Table_Prefilter_Malformed());
          return false;
        }
      }
  
      // Save view
      defaultViewProperty.setTabularView(tabularViewOnSingleTable);
      currentEntity.setDefaultViewProperty(defaultViewProperty);
      // The field is updated before the save result is known, so after a failed save it still
      // holds the unsaved view.
      this.associationTabularView = tabularViewOnSingleTable;
  
      String info = "Association node : save view " + viewKey;
      Procedure procedure = new MdpUpdateRecordEntity(currentEntity);
      // A non-null result from UnitOfWork.execute is treated as failure; its localized message
      // becomes the error shown. The generated view key only appears in the operation label.
      OperationException result = UnitOfWork
          .execute(procedure, info, parentContext.getParentContext()
          .getCurrentHome());
      if(result != null)
      {
        aContext.addErrorMessage(UserMessage.createError(result.getLocalizedMessage()));
        return false;
      }
      
      return true;
    }
    else
    {
      aContext
          .addErrorMessage(RulesMessages.get_UIViews_Error_TableColumsToDisplayAtLeastOne());
      return false;
    }
  }
  
  // Helpers

  private void initTargetTableNode()
  {
    // The target table and the inverse foreign key are both resolved by OsdAssociationHelper from
    // a read entity of the selected record and the session.
    DmpEntity currentEntity = DmpFactory.newEntityForRead(this.parentContext.getParentContext().getSelectedRecordAdaptation());
    SessionImpl session = this.parentContext.getParentContext().getSession();
    tableRefInverseFKToSourceTable = OsdAssociationHelper.getForeignKeyToSourceTableFromTableRefInverse(currentEntity, session);
    this.associationTargetTableNode = OsdAssociationHelper.getTargetTableNode(currentEntity, session);
  }
  
  private final DmpEntity getCurrentEntityForRead()
  {
    return DmpFactory.newEntityForRead(parentContext.getParentContext().getSelectedRecordAdaptation());
  }
  
  private final DmpEntity getCurrentEntityForUpdate()
  {
    // An update entity needs the session as well as the record, unlike the read entity above.
    return DmpFactory.newEntityForUpdate(parentContext.getParentContext().getSelectedRecordAdaptation(),
        parentContext.getParentContext().getSession());
  }

  // Getters
  
  protected TNode getAssociationTargetTableNode()
  {
    return associationTargetTableNode;
  }
  
  protected List<String> getAssociationDefaultColumnsToDisplay()
  {
    List<String> columns = new ArrayList<>();
    if(associationTargetTableNode == null)
    {
      return columns;
    }
    // The candidates come from the displayable columns of the target table's occurrence root.
    // Columns whose default view properties mark them hidden are skipped below.
    final List<TNode> displayedColumns =
        TableUtils.getDisplayableColumns((TNode) associationTargetTableNode
        .getTableOccurrenceRootNode(), true, getParentViewContext().getParentContext().getTableManagerContext());
    for(final Iterator<TNode> it = displayedColumns.iterator(); it
        .hasNext();)
    {
      TNode displayedColumn = it.next();
      if(displayedColumn.getDefaultViewProperties().isHidden())
      {
        continue;
      }
      columns.add(displayedColumn.getPathInAdaptation().format());
    }
    // remove the FK toward the source table
    if(tableRefInverseFKToSourceTable != null)
    {
      // Removal matches by formatted path: if the inverse key's path is "/source", that entry is
      // taken out of the list, and nothing changes when it is absent.
      columns.remove(tableRefInverseFKToSourceTable.getPathInAdaptation().format());
    }
    return columns;
  }
  
  protected TabularViewOnSingleTable getAssociationTabularView()
  {
    return associationTabularView;
  }

  protected ViewsConfigurationContext getParentViewContext()
  {
    return parentContext;
  }
  
}
