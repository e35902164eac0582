/*
 * Popup form for allocating or reallocating the work item that the workflow context holds for
 * allocation. The title, body and footer each read that item, and they treat a started or
 * allocated item as a reallocation and any other item as an allocation. The body shows a warning
 * when there is no item or no user to allocate to, and an error when the user list cannot be
 * built. Otherwise it shows one row for the target user, and only in that case does the footer
 * offer a confirmed submit. Whether the user list is empty is cached in one field that the body
 * and the footer share.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;

/**
 * Popup form allowing to allocate or reallocate the work item selected for allocation.
 */
public final class UIWfiWorkItemAllocateOrReallocateForm
extends UIAbstractFormComponentInPopup {

  /**
   * This field stays null until first computed. It then holds whether the work item had no users
   * for allocation, and later calls on this instance reuse it whatever work item they pass.
   */
  private Boolean isUsersListEmpty = null;

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aManagerContext, UIBuilder aUIBuilder, boolean aCanUseHTMLMarkup) {
    WorkflowContext wfContext = aManagerContext.getWorkflowContext();
    WfiWorkItem workItem = wfContext.getWorkItemForAllocation();
    UserMessage titleLabelMsg;
    // A started or allocated item gets the reallocate title; a missing item, or an item in any
    // other state, gets the allocate title.
    if (workItem != null && (workItem.getState().isStarted() || workItem.getState().isAllocated())) {
      titleLabelMsg = UIWorkflowMessages.get_WorkItem_Button_Reallocate();
    } else {
      titleLabelMsg = UIWorkflowMessages.get_WorkItem_Button_Allocate();
    }
    return new UIFormLabelSpec(titleLabelMsg);
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    UIComponentWriterInternal uiWriter = new UIComponentWriterInternal(aManagerContext, aUIBuilder);
    WfiWorkItem workItem = aManagerContext.getWorkflowContext().getWorkItemForAllocation();

    // No workItem
    if (workItem == null) {
      // With no item, the form writes a warning straight through the builder, not through the
      // component writer, and stops.
      aUIBuilder.add_cr()
      .add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
      aUIBuilder.add("<p class=\"" + UICSSClasses.ICONS.WARNING + " " + UICSSClasses.TEXT.WARNING + "\">");
      aUIBuilder.add(UIWorkflowMessages.get_WorkItem_Allocate_NoWorkItem());
      aUIBuilder.add("</p>");
      aUIBuilder.add("</div>");
      return;
    }
    try {
      // No user to allocate
      if (isUsersListEmpty(workItem, aManagerContext.getSession())) {
        uiWriter.add("<div class=\"")
        .add(UICSSClasses.CONTAINER_WITH_TEXT)
        .add("\">");
        UserMessage message;
        if (workItem.getState().isStarted() || workItem.getState().isAllocated()) {
          message = UIWorkflowMessages.get_WorkItem_Reallocate_NoUser();
        } else {
          message = UIWorkflowMessages.get_WorkItem_Allocate_NoUser();
        }
        uiWriter.add("<p class=\"")
        .add(UICSSClasses.ICONS.WARNING)
        .add(" ")
        .add(UICSSClasses.TEXT.WARNING + "\">");
        uiWriter.add(message);
        uiWriter.add("</p>");
        uiWriter.add("</div>");
        return;
      }
    } catch (OperationException e) {
      // If building the user list fails, the error is logged, its message is shown in the
      // builder's locale, and the form row is left out.
      VM.log.kernelError("Failed to generate users list for allocation", e);
      // Failed to generate users list
      uiWriter.add("<div class=\"")
      .add(UICSSClasses.CONTAINER_WITH_TEXT)
      .add("\">");
      uiWriter.add("<p class=\"")
      .add(UICSSClasses.ICONS.ERROR)
      .add(" ")
      .add(UICSSClasses.TEXT.ERROR + "\">");
      uiWriter.add(UIWorkflowMessages.get_WorkItem_Allocate_Error(e.getMessageForLocale(aUIBuilder.getLocale())));
      uiWriter.add("</p>");
      uiWriter.add("</div>");
      return;
    }

    uiWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");

    uiWriter.startTableFormRow();
    uiWriter.addFormRow(WorkflowContext._wfi_workItem_allocateToPath);
    uiWriter.endTableFormRow();

    uiWriter.add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    WorkflowContext wfContext = aManagerContext.getWorkflowContext();
    WfiWorkItem workItem = wfContext.getWorkItemForAllocation();
    UserMessage confirmMsg;

    if (workItem == null) {
      return null;
    }
    // No user to allocate
    try {
      // The footer repeats the body's checks, using the cached result if it is already computed,
      // so no submit button appears when the body shows a warning or an error.
      if (isUsersListEmpty(workItem, aManagerContext.getSession())) {
        return null;
      }
    } catch (OperationException e) {
      // A failure here produces no footer, and it is not logged in this method.
      return null;
    }
    UserMessage saveLabel = aManagerContext.getSessionSettings()
        .getErgonomicSettings()
        .getSaveAndCloseButtonUserMessage();
    if (workItem.getState().isStarted() || workItem.getState().isAllocated()) {
      confirmMsg = UIWorkflowMessages.get_WorkItem_Button_Reallocate_Confirm();
    } else {
      confirmMsg = UIWorkflowMessages.get_WorkItem_Button_Allocate_Confirm();
    }
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    // Add the submit button
    UIButtonSpec buttonDone = UIButtonSpecBridge.newUIButtonSpecSubmit(saveLabel, WorkflowEventNames.wfi_workItem_allocateOrReallocateTo);
    buttonDone.setConfirmationMessage(confirmMsg);
    buttonDone.setDefaultButton(true);
    footer.addActionBack(buttonDone);

    return footer;
  }

  @Override
  protected boolean isClosingPopupIfError() {
    return true;
  }

  // Computed once and cached for the lifetime of this component
  private boolean isUsersListEmpty(WfiWorkItem aWorkItem, Session aSession)
  throws OperationException {
    // The user list is fetched only while the cache is null. If the fetch throws, the field stays
    // null and the next call tries again.
    if (isUsersListEmpty == null) {
      isUsersListEmpty = aWorkItem.getUsersForAllocation(aSession)
          .isEmpty();
    }
    return isUsersListEmpty;
  }

}
