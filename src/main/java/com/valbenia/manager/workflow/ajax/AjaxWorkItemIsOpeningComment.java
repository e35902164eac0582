package com.valbenia.manager.workflow.ajax;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.interactions.SessionInteractionImpl;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WfiCommentOpeningMode;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

/**
 * Ajax component in charge of asking if a comment is required when opening a task (Accept or Reject task).
 */
public final class AjaxWorkItemIsOpeningComment
  extends UIHttpJsonResponseForManager
{
  @Override
  public void doManagerResponse(final ManagerContext managerContext,
                                final UIBuilder builder)
  {
    final WorkflowContext workflowContext=managerContext.getWorkflowContext();

    final SessionImpl session= managerContext.getSession();
    // Fetched without creating an interaction (false) and cast to the implementation type; the
    // request is expected to run inside an existing interaction.
    final SessionInteractionImpl sessionInteraction=(SessionInteractionImpl)session.getInteraction(false);
    final InteractionKey interactionKey=sessionInteraction.getInteractionKey();
    // valueOf fails on a missing or unknown parameter value, so the client must always send a
    // valid mode name.
    final WfiCommentOpeningMode commentOpeningMode=WfiCommentOpeningMode.valueOf(builder.getOptionalRequestParameterValue(WorkflowParameterNames.wfi_commentOpeningMode));
    WfiWorkItem workItem=null;
    try
    {
      // The work item may come back null; the response then falls back to the plain accept or
      // reject URL without asking for a comment.
      workItem=workflowContext.getWorkflowRepository().getWorkItemHelper().getWorkItem(interactionKey);
    }
    catch (OperationException oe)
    {
      // Ignored, the work item stays null
    }

    builder.add(getJSONResponse(session, workItem, commentOpeningMode, builder).toString());
  }

  /**
   * Generates the JSONResponse for the Ajax invocation.
   * @param session The session.
   * @param workItem The workItem for which to open the comment dialog box.
   * @param commentOpeningMode The comment opening mode.
   * @param builder The builder to use for generating the URL.
   * @return The Json object that contains the result of the Ajax invocation.
   */
  public final JsonObject getJSONResponse(final SessionImpl session,
                                          final WfiWorkItem workItem,
                                          final WfiCommentOpeningMode commentOpeningMode,
                                          final UIBuilder builder)
  {
    JsonObjectBuilder jsonObjectBuilder= Json.createObjectBuilder();
    JsonArrayBuilder resultsBuilder = Json.createArrayBuilder();

    JsonObjectBuilder openCommentUrlBuilder=Json.createObjectBuilder();
    boolean openComment=false;
    // By default the client goes straight to the accept or reject event.
    String url=getURLForEvent(commentOpeningMode, builder);

    SessionInteraction sessionInteraction=session.getInteractionImpl();

    if(workItem!=null)
    {
      // A comment is requested only when none has been entered in this interaction and the task's
      // comment strategy requires one for this action. An existing comment is never asked for
      // again.
      if(StringUtils.isEmpty(sessionInteraction.getComment()) &&
         workItem.getUserTaskAction().getCommentStrategyOrDefault().isRequired(commentOpeningMode.isAccept()))
      {
        openComment=true;
        // The URL now opens the comment dialog, and passes the mode on so that the same action can
        // follow once the comment is entered.
        url=builder.getRequestLink(MainEventNames.mdmComponent_setComment,
                                   WorkflowParameterNames.wfi_commentOpeningMode,commentOpeningMode.name());
      }
    }

    openCommentUrlBuilder.add("openComment",openComment);
    openCommentUrlBuilder.add("url",url);

    resultsBuilder.add(openCommentUrlBuilder);
    // The response has the form {"result":[{"openComment":bool,"url":string}]}, an array holding a
    // single element.
    jsonObjectBuilder.add("result",resultsBuilder);
    return jsonObjectBuilder.build();
  }

  /**
   * Gets the URL of the accept or reject event.
   * @param commentOpeningMode The comment opening mode.
   * @param builder The builder to use for generating the URL.
   * @return The URL of the event.
   */
  private final String getURLForEvent(final WfiCommentOpeningMode commentOpeningMode,
                                      final UIBuilder builder)
  {
    if (commentOpeningMode.isAccept())
    {
      return builder.getRequestLink(MainEventNames.mdmComponent_accept_wait);
    }
    // Reject
    return builder.getRequestLink(MainEventNames.mdmComponent_reject_wait);
  }
}
