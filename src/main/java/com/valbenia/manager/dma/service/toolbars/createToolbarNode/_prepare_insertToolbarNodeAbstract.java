/*
 * Shared condition rule for inserting a toolbar node before or after the selected one; subclasses
 * only supply insertBefore. execute fails with a refresh message when no node is selected.
 * Otherwise it records the insert request in the toolbar context. For a node that has a parent, it
 * also points the request's selection spec at the toolbar-node table of the selected record's
 * dataset, at the parent's path.
 */
package com.valbenia.manager.dma.service.toolbars.createToolbarNode;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * Default rule (condition) for "create toolbar node" event.
 * 
 * This action initializes the dialog to create/insert a new toolbar node.
 * 
 * 
 */
public abstract class _prepare_insertToolbarNodeAbstract extends ManagerConditionRule
{
  /**
   * True to insert before the selected node, false to insert after it.
   */
  public abstract boolean insertBefore();

  @Override
  public final boolean execute(final ConditionContext context, final ManagerContext mCtx)
  {
    final DataModelToolbarContext dmtc = mCtx.getDataModelContext().getDataModelToolbarContext();
    final Member node = mCtx.getSelectedHierarchyNode();
    if (node == null)
    {
      // Node not found
      context.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }
    // The cast assumes the selected member is a HierarchyNode; any other Member type throws
    // ClassCastException here.
    dmtc.prepareInsertToolbarNode((HierarchyNode) node, insertBefore(), context);
    final Member parentNode = node.getParent();
    // A node without a parent still gets its insert prepared, but the request's selection spec is
    // left unchanged.
    if (parentNode != null)
    {
      final Adaptation record = node.getRecord();
      final HesSelectionSpec hesSelectionSpec = new HesSelectionSpec();
      hesSelectionSpec.setFunctionalCategory(FunctionalCategory.getModelingDMA());
      hesSelectionSpec.setHomeKey(record.getHome().getKey());
      hesSelectionSpec.setInstanceRef(record.getTreeReference());
      // The selection targets the toolbar-node table of the same dataset, identified by the
      // selected record's home key and tree reference, and opens at the parent's path, so the new
      // record is created among the selected node's siblings.
      hesSelectionSpec.setNodePath(MetaModel_All._Root_ToolbarNode.getPathInSchema());
      hesSelectionSpec.setHriNodePath(parentNode.getPath());
      context.getRequestContext().setSelectionSpec(hesSelectionSpec);
    }
    
    return true;
  }
  
}
