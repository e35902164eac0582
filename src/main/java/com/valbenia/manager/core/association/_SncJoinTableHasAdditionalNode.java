/*
 * A condition that is true only when every check in a chain passes. The checks require a sub-table
 * context and a selected record, and a creation in progress: a create, a duplicate, or a sub-table
 * flagged for record creation. They also require the origin association component, whose
 * association must use a link table that is the manager's current table. Finally, that join table
 * must have an editable additional field, and the call must come from an association. Any failing
 * check returns false at once.
 */
package com.valbenia.manager.core.association;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.ServiceKey;

public final class _SncJoinTableHasAdditionalNode
  extends ManagerConditionRule
{
  public _SncJoinTableHasAdditionalNode()
  {
    super();
  }

  @Override
  public boolean execute(
    final ConditionContext context, //
    final ManagerContext managerContext)
  {
    final UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);
    final SubTableManagerContext subTableManagerContext = //
    SncUtils.getSubTableManagerContext(uiBuilder);// May be null
    if (subTableManagerContext == null)
    {
      return false;
    }

    if (managerContext.getSelectedRecordAdaptation() == null)
    {
      return false;
    }

    //Test if create
    if (!isCreating(managerContext, subTableManagerContext))
    {
      return false;
    }

    final UIAssociationNode originComponent = SncSpecificParameter.Helper.getOriginComponent(_rulePackageBridge.getUIBuilder(context));
    if (originComponent == null)
    {
      return false;
    }
    final AssociationLink sncAssocLink = originComponent.getAssociatedTNode().getAssociationLink();

    if (!sncAssocLink.isLinkTable())
    {
      return false;
    }

    // Compares the association's link table node with the node of the table the manager currently
    // shows; any other table fails the condition.
    if (!sncAssocLink.getTableNode().equals(managerContext.getTableManagerContext().getTable().getTableNode()))
    {
      return false;
    }

    if (!SncUtils.isJoinTableWithEditableAdditionalField(uiBuilder))
    {
      return false;
    }

    if (!SncSpecificParameter.Helper.isCalledFromAssociation(uiBuilder))
    {
      return false;
    }

    return true;
  }

  /**
   * True when the initial request service is CREATE or DUPLICATE, or when the sub-table context is
   * flagged for record creation. For example, DUPLICATE with the flag unset still gives true.
   */
  public final boolean isCreating(
    final ManagerContext managerContext, //
    final SubTableManagerContext aContext)
  {
    final ServiceKey initialRequestService = managerContext.getInitialRequestService();
    if (ServiceKey.CREATE.equals(initialRequestService))
    {
      return true;
    }
    if (ServiceKey.DUPLICATE.equals(initialRequestService))
    {
      return true;
    }
    if (aContext.isForRecordCreation())
    {
      return true;
    }
    return false;
  }
}
