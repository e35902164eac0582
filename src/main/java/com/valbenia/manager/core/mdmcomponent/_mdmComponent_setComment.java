/*
 * Condition rule that stores the submitted comment on the session's interaction. It returns true
 * on success and false on any failure, after logging the problem and adding a user-facing error
 * message.
 */
package com.valbenia.manager.core.mdmcomponent;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.interactions.InteractionException;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.interactions.SessionInteractionInternal;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Sets the comment on the MDM component interaction.
 */
public final class _mdmComponent_setComment
  extends ManagerConditionRule
{

  @Override
  public boolean execute(final ConditionContext context, final ManagerContext managerContext)
  {
    final SessionInteractionInternal sessionInteraction = managerContext.getInteraction();
    // Without an interaction there is nothing to store on, so the rule fails with a not-found
    // message.
    if (sessionInteraction == null)
    {
      context.logError("Failed to set comment: the interaction has not been found");
      context.addErrorMessage(RulesMessages.get__mdmComponent_Interaction_NotFound());
      return false;
    }
    try
    {
      // The parameter is stored as read, without being trimmed or checked for emptiness;
      // _mdmComponent_isCommentEmpty is the separate check for that.
      final String comment = context.getOptionalRequestParameterValue(MainParameterNames.mdmComponent_comment.getName());
      sessionInteraction.setComment(comment);
      return true;
    }
    catch (final InteractionException ex)
    {
      final InteractionKey interactionKey = sessionInteraction.getInteractionKey();
      context.logError("Error setting comment of MDM component interaction for ID [ " + interactionKey + " ]", ex);
      // A "not found" internal id on the user message means the interaction is gone and gets the
      // work-item save message. A null user message or any other id gets the generic message
      // naming the interaction key.
      if (ex.getUserMessage() != null
          && CompilationMessages.PInteraction_Error_NotFound.equals(ex.getUserMessage().getInternalId()))
      {
        // The interaction no longer exists.
        context.addErrorMessage(WorkflowErrorMessages.get_WorkItem_Comment_Save_Error());
      }
      else
      {
        context.addErrorMessage(RulesMessages.get__mdmComponent_setComment_Error(interactionKey));
      }
      return false;
    }
  }

}
