/*
 * Renders the password reminder request form: a centered prompt and info text, one form row for
 * the email value in the session context, and a row holding a default submit button and a cancel
 * link. The content goes through a UIComponentWriterInternal built over the builder. Its calls
 * must nest in order: startTableFormRow, the rows, endTableFormRow, with the button row opened by
 * startFormRow and closed by endFormRow. Submit fires EventName_loginReminded and cancel fires
 * EventName_loginReminderCancel; the bottom bar only shows product info.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.session.SessionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRowExtended;

public final class UIPasswordReminder extends UIAbstractFormComponentInWorkspace
{
// Title

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder ucw, boolean quoteValues)
    {
      return new UIFormLabelSpec(UiMessages.get_UIPasswordReminder_Title());
    }

// Workspace form content

    @Override
    public void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder)
    {
      // The writer is given the manager context so that addFormRow can turn a path into a widget.
      final UIComponentWriterInternal ucw = new UIComponentWriterInternal(context, builder);
      ucw.add("<p style=\"text-align: center;\">");
      ucw.add("<b>").add(UiMessages.get_UIPasswordReminder_Prompt()).add("</b>");
      ucw.add("<br><br>").add(UiMessages.get_UIPasswordReminder_Info());
      ucw.add("</p>");

      ucw.add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.COMPACT_BLOCK).add("\">");

      ucw.startTableFormRow();

      // The path is SESSION_CONTEXT_PATH extended with _emailKey, so the entered address is bound
      // to the session context rather than to a dataset.
      ucw.addFormRow(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._emailKey));

      // The buttons need a row from newFormRow cast to UIFormRowExtended, switched to inert mode
      // before startFormRow opens it.
      final UIFormRowExtended buttonsFormRow = (UIFormRowExtended) ucw.newFormRow();
      buttonsFormRow.enableInertMode();
      ucw.startFormRow(buttonsFormRow);
      ucw.add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.COMPACT_BLOCK_BUTTONS_IN_INERT_FORM_ROW).add("\">");
        final UIButtonSpecSubmit submitButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Submit(),
                                                                                         MainEventNames.EventName_loginReminded);
        // Only the submit button is flagged as default; the cancel link is not.
        submitButton.setDefaultButton(true);
        UIComponentWriterBridge.addButton(submitButton, ucw);
        final UIButtonSpecLink cancelButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
                                                                   MainEventNames.EventName_loginReminderCancel);
        UIComponentWriterBridge.addButton(cancelButton, ucw);
      ucw.add("</div>");
      ucw.endFormRow();

      ucw.endTableFormRow();


      ucw.add("</div>");
    }

// Form bottom bar

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder)
    {
      // The submit and cancel actions are written in the content, so the bar holds only product
      // info.
      final UIFormBottomBarSpec ret = new UIFormBottomBarSpec();
      ret.enableProductInfo();
      return ret;
    }
}
