/*
 * Condition that is true when the request's comment parameter, named as in the popup's text area,
 * is missing or empty.
 */
package com.valbenia.manager.core.mdmcomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Checks if the comment submitted in the request is empty.
 */
public final class _mdmComponent_isCommentEmpty
  extends ManagerConditionRule
{

  @Override
  public boolean execute(final ConditionContext context, final ManagerContext managerContext)
  {
    final String comment = context.getOptionalRequestParameterValue(MainParameterNames.mdmComponent_comment.getName());

    // A missing parameter counts as empty, so a submit without the field satisfies this condition.
    return StringUtils.isEmpty(comment);
  }

}
