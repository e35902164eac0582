package com.valbenia.manager.core.views;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.DimensionLink;
import com.valbenia.hierarchy.Member;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * 
 * Test if there is a dimension where a link defined by a join can be modified
 * 
 */
public final class _hierarchyJoinTableHasAdditionalNode extends ManagerConditionRule
{
  /**
   * True only in create or duplicate mode, with a returned node expression, when the link fields
   * between the source and target levels can be edited.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    AjaxTreeActions hierarchyAction = viewsContext.getCurrentActions();
    if (!hierarchyAction.isCreating() && !hierarchyAction.isDuplicating())
    {
      // Only for creation or duplication mode
      return false;
    }

    String childXPathExpression = context
        .getOptionalRequestParameterValue(MainParameterNames.hierarchy_hierarchyNode_returnCode
            .getName());
    // An empty or missing return code means nothing is being edited.
    if (StringUtils.isEmpty(childXPathExpression))
    {
      // No edit
      return false;
    }

    // Calc conditions to edit the table
    DimensionLevel targetLevel = viewsContext.getLevelOfRecordToCreate();
    Member currentMember = viewsContext.getCurrentHierarchyNode();
    // Creating uses the link from the current member to the target level; duplicating uses the
    // link from its parent to the member's level, null when there is no parent.
    DimensionLink link = (hierarchyAction.isCreating() ? currentMember
        .getLinkForTargetLevel(targetLevel) : currentMember.getParent() == null ? null
        : currentMember.getParent().getLinkForTargetLevel(currentMember.getLevel()));
    DimensionLevel sourceLevel = null;
    if (hierarchyAction.isCreating())
    {
      // Cannot create a root node
      if (currentMember.isRoot())
      {
        return false;
      }
      sourceLevel = currentMember.getLevel();
    }
    else
    {
      // Duplication => get the parent
      Member parentMember = currentMember.getParent();
      // Duplication needs a non-root parent to hold the copy.
      if ((parentMember == null) || parentMember.isRoot())
      {
        // Cannot duplicate a root node
        return false;
      }

      // We can duplicate only on the parent level
      targetLevel = currentMember.getLevel();
      sourceLevel = parentMember.getLevel();
    }

    // Check if there is a custom table for the source level
    HierarchyFacade h = viewsContext.getHierarchy();
    return h.isLinkTableFieldsEditable(sourceLevel, targetLevel, link,
        managerContext.getCurrentInstance(), managerContext.getSession());
  }
}
