/*
 * Renders the change-password form in the workspace. It shows a centred explanatory text, then a
 * compact block holding one table of form rows. The rows are a new-password field, a
 * confirm-password field, and an inert row with a default Submit button that sends the
 * submit-change-password event.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.session.SessionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRowExtended;

public final class UIChangePassword extends UIAbstractFormComponentInWorkspace
{
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext mcx, UIBuilder ui, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIChangePassword_Title());
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext mcx, UIBuilder ui)
  {
    UIComponentWriterInternal uiw = new UIComponentWriterInternal(mcx, ui);
    uiw.add("<p style=\"text-align: center;\">").add(UiMessages.get_UIChangePassword_Text()).add("</p>");
    uiw.add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.COMPACT_BLOCK).add("\">");
    
    uiw.startTableFormRow();
    // Both password fields are bound to keys under the session context path, not to dataset nodes.
    uiw.addFormRow(uiw.newPassword(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordNewKey)));
    uiw.addFormRow(uiw.newPassword(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordConfirmKey)));
    
    // The button row is put into inert mode; the cast assumes the writer's new form rows are
    // UIFormRowExtended.
    UIFormRowExtended buttonsFormRow = (UIFormRowExtended) uiw.newFormRow();
    buttonsFormRow.enableInertMode();
    
    uiw.startFormRow(buttonsFormRow);
    uiw.add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.COMPACT_BLOCK_BUTTONS_IN_INERT_FORM_ROW).add("\">");
    UIButtonSpec ubs = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Submit(), MainEventNames.EventName_submitChangePassword);
    ubs.setDefaultButton(true);
    UIComponentWriterBridge.addButton(ubs, uiw);
    uiw.add("</div>");
    uiw.endFormRow();
    uiw.endTableFormRow();
    // Closes the compact-block div opened above, written through the raw builder after the table
    // of rows has ended.
    ui.add_cr().add("</div>");
  }
}
