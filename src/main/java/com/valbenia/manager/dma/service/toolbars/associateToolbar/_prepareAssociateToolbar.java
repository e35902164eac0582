/*
 * Condition rule run for the associate-toolbar event. It checks that a hierarchy node is selected
 * and, if so, hands that node's record to the toolbar context to prepare the association.
 * Returning false with an error message stops the transition when no node is selected.
 */
package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;

/**
 * Default rule (condition) for "associate toolbar" event.
 * 
 * This action prepares the association of the toolbar of the selected node.
 * 
 * 
 */
public final class _prepareAssociateToolbar extends ManagerConditionRule
{

  @Override
  public boolean execute(final ConditionContext conditionContext, final ManagerContext context)
  {
    final DataModelToolbarContext dmtc = context.getDataModelContext().getDataModelToolbarContext();
    final Member node = context.getSelectedHierarchyNode();
    // A null selected node means the hierarchy view is stale. The user is asked to refresh, and
    // the rule fails without touching the toolbar context.
    if (node == null)
    {
      // Node not found
      conditionContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }
    
    final Adaptation record = node.getRecord();
    // Any problems found during preparation can only surface through conditionContext, because
    // this rule returns true once the call has been made.
    dmtc.prepareToolbarAssociation(record, conditionContext, context);
    return true;
  }

}
