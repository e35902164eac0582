/*
 * Deletes the hierarchy member named by the tree line index in the request. The index is resolved
 * to a member path through the views context, and the hierarchy action manager deletes the member.
 * A parent left without children becomes a leaf. Only after a successful deletion are the current
 * node, the find-next state, the hierarchy and the tree line register refreshed.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.UserMessage;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.view.hierarchy.HierarchyFacade;

import java.util.List;

public final class _recordDeleteForHierarchy extends ManagerDynamicRuleOnTableUOW
{

  @Override
  public void execute(
    final ExpressionContext aExpressionContext,
    final TableManagerContext aTableContext)
  {
    final String nodeReference =
      aExpressionContext.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
    // Without a line index there is nothing to delete, so the rule ends with no message.
    if(nodeReference == null)
    {
      return;
    }
    final ViewsContext viewsContext = aTableContext.getViewsContext();
    final MemberPath memberPath = viewsContext.retrieveRegisteredPath(nodeReference);
    // The index did not resolve to a registered path, so the user is asked to select an item.
    if(memberPath == null)
    {
      aExpressionContext.addErrorMessage(CommonMessages.get_Adaptation_Select());
      return;
    }
    final HierarchyFacade hierarchy = viewsContext.getHierarchy();
    try
    {
      hierarchy.getActionManager().delete(memberPath, null);
      // A root member has no parent whose leaf flag could change.
      if(!memberPath.isRoot())
      {
        final MemberPath parent = memberPath.getParent();
        final List<Member> children = hierarchy.getChildren(parent, hierarchy.getMaximumListSize());
        if(children.isEmpty())
        {
          // The parent has no more children: it becomes a leaf.
          hierarchy.setLeaf(parent, true);
        }
      }
      // Refresh the selected records after the deletion.
      aTableContext.getRecordsSelection().refreshSelectedRecords();
    }
    catch(Exception ex)
    {
      // Only the cause is checked: a wrapped constraint violation gives its own user message, and
      // anything else falls back to the exception's localized text.
      final Throwable t = ex.getCause();
      if(t instanceof ConstraintViolationException)
      {
        aExpressionContext.addErrorMessage(((ConstraintViolationException) t).getUserMessage());
      }
      else
      {
        aExpressionContext.addErrorMessage(UserMessage.createError(ex.getLocalizedMessage()));
      }
      return;
    }
    viewsContext.setCurrentHierarchyNode(null);
    viewsContext.resetForFindNext();
    viewsContext.refreshCurrentHierarchy(true);
    final AjaxTreeLineRegister lineRegister = viewsContext.getHierarchyTreeLineRegister();
    lineRegister.unregisterLinesWithObject(memberPath);
  }

}
