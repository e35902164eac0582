/*
 * Popup form for changing a process instance's priority. It shows one form row bound to the
 * workflow context's new-priority path, and a single submit button that fires the priority update
 * event after a confirmation.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;

/**
 * Popup form allowing to render process update priority panel.
 */
public final class UIWfiProcessInstanceSelectPriorityForm
extends UIAbstractFormComponentInPopup {

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aManagerContext, UIBuilder aUIBuilder, boolean aCanUseHTMLMarkup) {
    return new UIFormLabelSpec(UIWorkflowMessages.get_ProcessInstance_Button_UpdatePriority());
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    UIComponentWriterInternal uiWriter = new UIComponentWriterInternal(aManagerContext, aUIBuilder);

    // The row table is wrapped in a container div with the form-rows CSS class; the div opens here
    // and closes after the row.
    uiWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");

    uiWriter.startTableFormRow();
    // Only the new-priority field is rendered between the start and end table calls, and those two
    // calls must stay paired.
    uiWriter.addFormRow(WorkflowContext._wfi_processInstance_newPriorityPath);
    uiWriter.endTableFormRow();

    uiWriter.add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    // The button label comes from the session's ergonomic settings, not from a fixed message, so
    // it follows the configured save-and-close wording.
    UserMessage saveLabel = aManagerContext.getSessionSettings()
        .getErgonomicSettings()
        .getSaveAndCloseButtonUserMessage();
    UserMessage saveConfirmationMsg = UIWorkflowMessages.get_ProcessInstance_Button_UpdatePriority_Confirm();
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    // Add the submit button
    UIButtonSpec buttonDone = UIButtonSpecBridge.newUIButtonSpecSubmit(saveLabel, WorkflowEventNames.wfi_processInstance_updateNewPriority);
    // The submit button asks for confirmation with the update-priority message and is marked as
    // the form's default button.
    buttonDone.setConfirmationMessage(saveConfirmationMsg);
    buttonDone.setDefaultButton(true);
    footer.addActionBack(buttonDone);

    return footer;
  }

}
