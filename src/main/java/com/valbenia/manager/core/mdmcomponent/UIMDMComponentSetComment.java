/*
 * Renders the popup form in which a user writes a comment on the MDM component interaction and,
 * depending on the comment opening mode, either just saves it or also accepts or rejects the
 * current work item. Both the content and the footer read that mode from the request through
 * getCommentOpeningMode. The content writes the mode back into a hidden input, so the next submit
 * carries the same mode. In comment mode the footer only offers save buttons and close. In accept
 * or reject mode its default button fires the decision event, labelled from the current work
 * item's user task action.
 */
package com.valbenia.manager.core.mdmcomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.workflow.impl.definition.WfbComponentInvocation;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WfiCommentOpeningMode;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;

/**
 * Popup form to enter a comment on the MDM component interaction, and to accept or reject
 * the current work item depending on the comment opening mode.
 */
public final class UIMDMComponentSetComment
  extends UIAbstractFormComponentInPopup
{
  /**
   * Id of the wrapping div; the resize script below looks the div up by this id, so both uses must
   * stay the same.
   */
  private static final String MODAL_ID = "ebx_UIMDMComponentSetComment";
  
  
  public UIMDMComponentSetComment()
  {
    super();
  }
  
  @Override
  protected void doResponseInWorkspaceFormContent(final ManagerContext context,
                                                  final UIBuilder builder)
  {
    builder.add("<div");
    builder.addSafeAttribute("id", MODAL_ID);
    builder.addSafeAttribute("style", "height: 100%; display: flex; flex-direction: column");
    builder.add(">");
        
    // In any mode other than comment, a comment is mandatory. If the interaction held by the
    // session is empty, an error paragraph is shown above the text area.
    final WfiCommentOpeningMode commentOpeningMode = getCommentOpeningMode(builder);
    if(!commentOpeningMode.isComment() && StringUtils.isEmpty(builder.getSession().getInteractionImpl().getComment()))
    {
      builder.add("<p class=\"" + UICSSCatalog.ERROR + "\">");
      // Accept gets its own message; any other non-comment mode gets the reject message.
      if(commentOpeningMode.isAccept())
      {
        builder.add(RulesMessages.get__mdmComponent_accept_Error_CommentMandatory());
      }
      else
      {
        builder.add(RulesMessages.get__mdmComponent_reject_Error_CommentMandatory());
      }
      builder.add("</p>");
    }
        
    builder.add("<textArea");
    // This field name is the parameter later read by _mdmComponent_isCommentEmpty and
    // _mdmComponent_setComment.
    builder.addSafeAttribute("name", MainParameterNames.mdmComponent_comment.getName());    
    builder.addSafeAttribute("style", "flex: auto; width: 100%; resize: none;");
    builder.add(">");
    builder.add_cr();
    
    final SessionInteraction interaction = context.getInteraction();
    // With no interaction in the context, the text area starts empty instead of failing.
    String comment = "";
    if(interaction != null)
    {
      comment = interaction.getComment();
    }
    if(!StringUtils.isEmpty(comment))
    {
      // Prefills the text area with the stored comment, so saving again keeps earlier text unless
      // the user edits it.
      builder.addSafeInnerHTML(comment);
    }
    builder.add("</textArea>");
    // Echoes the mode's constant name so the submitted request can be parsed back by
    // getCommentOpeningMode.
    builder.add("<input type=\"hidden\" name=\"" + WorkflowParameterNames.wfi_commentOpeningMode.getName() + "\" value=\"" + commentOpeningMode.name() + "\"/>");
    builder.add("</div>");
    
    // Keeps the div one pixel shorter than the workspace. For example, size.h of 400 gives a
    // height of 399px. The listener is registered by its global function name, as a string.
    builder.addJS("var ebx_onCommentModalResize = function(size) {");
    builder.addJS("  var modalContent = document.getElementById('" + MODAL_ID +"');");
    builder.addJS("  modalContent.style.height = (size.h - 1)+'px';");
    builder.addJS("};");
    builder.addJS("EBX_LayoutManager.resizeWorkspaceListeners.push(\"").addJS("ebx_onCommentModalResize").addJS("\");");
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext context,
                                                     final UIBuilder builder)
  {
    final MssErgonomicSettings ergonomicSettings = context.getSessionSettings().getErgonomicSettings();
    final WfiCommentOpeningMode commentOpeningMode = getCommentOpeningMode(builder);
    final UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
    // Save-and-stay and close are built in every mode; only their position and the default button
    // change.
    final UIButtonSpecSubmit saveAndStay = UIButtonSpecBridge.newUIButtonSpecSubmit(ergonomicSettings.getSaveAndStayButtonUserMessage(), MainEventNames.mdmComponent_setComment_submit);
    saveAndStay.setRelief(UIButtonRelief.EMBOSSED);
    // Close runs in the parent window, because the form lives inside an internal popup.
    final UIButtonSpecJSAction close = new UIButtonSpecJSAction(ergonomicSettings.getCloseButtonUserMessage(), "parent.EBX_Utils.closeInternalPopup();");
    close.setRelief(UIButtonRelief.EMBOSSED);
    // Comment mode: save-and-stay is the default, followed by save-and-close and close. Accept and
    // reject put the decision button first as the default, with save-and-stay after it.
    if(commentOpeningMode.isComment())
    {
      final UIButtonSpecSubmit saveAndClose = UIButtonSpecBridge.newUIButtonSpecSubmit(ergonomicSettings.getSaveAndCloseButtonUserMessage(), MainEventNames.mdmComponent_setComment_submitAndClose);
      saveAndClose.setRelief(UIButtonRelief.EMBOSSED);
      
      saveAndStay.setDefaultButton(true);      
    
      formFooter.addActionBack(saveAndStay);
      formFooter.addActionBack(saveAndClose);
      formFooter.addActionBack(close);
    }
    else if(commentOpeningMode.isAccept())
    {
      // The accept label comes from the work item's user task action rather than the ergonomic
      // settings.
      final WfbComponentInvocation userTaskAction = getUserTaskAction(context);
      final UIButtonSpecSubmit accept = UIButtonSpecBridge.newUIButtonSpecSubmit(userTaskAction.getAcceptButtonLabel(), MainEventNames.mdmComponent_setComment_accept);
      accept.setRelief(UIButtonRelief.EMBOSSED);
      accept.setDefaultButton(true);
      
      formFooter.addActionBack(accept);
      formFooter.addActionBack(saveAndStay);
      formFooter.addActionBack(close);
    }
    else
    {
      final WfbComponentInvocation userTaskAction = getUserTaskAction(context);
      final UIButtonSpecSubmit reject = UIButtonSpecBridge.newUIButtonSpecSubmit(userTaskAction.getRejectButtonLabel(), MainEventNames.mdmComponent_setComment_reject);
      reject.setRelief(UIButtonRelief.EMBOSSED);
      reject.setDefaultButton(true);
    
      formFooter.addActionBack(reject);
      formFooter.addActionBack(saveAndStay);
      formFooter.addActionBack(close);
    }
    return formFooter;
  }
  
  /**
   * Walks from the parent session's workflow context to its current work item. A current work item
   * must exist there, because the result is dereferenced without a check.
   */
  private WfbComponentInvocation getUserTaskAction(final ManagerContext context)
  {
    final WorkflowContext workflowContext = context.getManagerContextInParentSession().getWorkflowContext();
    final WfiWorkItem currentWorkItemOrNull = workflowContext.getCurrentWorkItemOrNull();
    final WfbComponentInvocation userTaskAction = currentWorkItemOrNull.getUserTaskAction();
    return userTaskAction;
  }

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext context, 
                                     final UIBuilder builder, 
                                     final boolean doEscapeHTML)
  {    
    return new UIFormLabelSpec(UiMessages.get_UIMDMComponent_Title());
  }
  
  /**
   * Answers true to the base popup's closing-on-error query.
   */
  @Override
  protected boolean isClosingPopupIfError()
  {
    return true;
  }
  
  /**
   * The parameter must hold an exact constant name. A missing or unknown value makes valueOf throw
   * instead of falling back to a default mode.
   */
  private WfiCommentOpeningMode getCommentOpeningMode(final UIBuilder builder)
  {
    return WfiCommentOpeningMode.valueOf(builder.getOptionalRequestParameterValue(WorkflowParameterNames.wfi_commentOpeningMode));
  }
}
