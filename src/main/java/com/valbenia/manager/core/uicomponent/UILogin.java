/*
 * Renders the login screen inside the workspace: a title, then the form body, then a bottom bar
 * that shows product information. If the builder reports an external authentication URL, the body
 * becomes a script that redirects the browser there. In that case the session state machine is
 * moved to the external-session exit state, and no form is written. Otherwise the body holds login
 * and password rows, a default submit button that raises the submit-login event, and an optional
 * forgotten-password link, all wrapped in a compact block div. Rescue mode changes the title and
 * adds a paragraph of explanation.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.boot.For;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.session.UserSession_FSM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.ui.ManagerRescue;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowExtended;
import com.valbenia.ui.form.widget.UIPassword;

public final class UILogin extends UIAbstractFormComponentInWorkspace
{
  protected UIFormLabelSpec getTitle(ManagerContext managerContext,UIBuilder uiBuilder,boolean canEscapeHTML) 
  { 
    // In rescue mode the title names the product instead of showing the welcome message configured
    // in the session's ergonomic settings.
    if(ManagerRescue.isRescue(uiBuilder))
      return new UIFormLabelSpec(UiMessages.get_RescueMode_Title(_ProductInfo.getProductName(For.UI)));
    return new UIFormLabelSpec(managerContext.getSessionSettings().getErgonomicSettings().getWelcomeMessage());
  }
  
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext,UIBuilder uiBuilder)
  { 
    UIComponentWriterInternal writer=new UIComponentWriterInternal(managerContext,uiBuilder);
    
    /* External authentication redirect */
    String externalAuthenticationUrl=uiBuilder.getUserAuthenticationURL();
    // A non-null URL means the browser is sent elsewhere to authenticate, so no credential fields
    // are rendered here.
    if(externalAuthenticationUrl!=null)
    {
      writer.add("<script type=\"text/javaScript\">").add_cr();
      writer.add("window.location = \"").add(externalAuthenticationUrl).add("\";").add_cr();
      writer.add("</script>");
      // Move the session to the external session exit state
      uiBuilder.getFSM().metaSet(UserSession_FSM._currentState,MainFsmStates.sp_externalSession_ExitNormal.getPathString());
      // Returning here skips the compact-block div too, so no element is left open.
      return;
    }

    /* Rescue mode */
    if(ManagerRescue.isRescue(uiBuilder))
    {
      writer.add("<p style=\"text-align: center;\">");
      writer.add(UiMessages.get_RescueMode_Text(_ProductInfo.getProductName(For.UI)));
      writer.add("</p>");
    }    

    // This div wraps the whole form and the product warning, and it is closed as the last step of
    // the method.
    writer.add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.COMPACT_BLOCK).add("\">");

    writer.startTableFormRow();

      UIFormRow formRow = writer.newFormRow(ToolConstants._loginPath);
      // The credential rows hide the mandatory marker, even though both fields have to be filled.
      formRow.setMandatoryIndicatorDisplayed(false);
      writer.addFormRow(formRow);
  
      formRow=writer.newFormRow(ToolConstants._passwordPath);
      formRow.setMandatoryIndicatorDisplayed(false);
      // The password row gets an explicit password widget, while the login row lets addFormRow
      // choose its editor.
      UIPassword element=writer.newPassword(ToolConstants._passwordPath);
      writer.addFormRow(formRow,element);
  
      UIFormRowExtended formRowExtended=(UIFormRowExtended)writer.newFormRow();
      // Inert mode is used for rows that hold only a button or a link rather than an input.
      formRowExtended.enableInertMode();
      writer.startFormRow(formRowExtended);
      writer.add("<div class=\""+UICSSConstants.WORKSPACE.FORM.COMPACT_BLOCK_BUTTONS_IN_INERT_FORM_ROW+"\">"); // To add button horizontally in inert form row.
    
        UIButtonSpec button=UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UILoginForm_Button(),MainEventNames.EventName_submitLogin);
        button.setId(UILayoutConstants.LOGIN_BUTTON);
        // This is the form's default button, and its fixed id lets layout code refer to it.
        button.setDefaultButton(true);
        UIComponentWriterBridge.addButton(button,writer);
    
      writer.add("</div>");
      writer.endFormRow();
  
      // The reminder link is written only when the display context enables it, and its href is a
      // request link that raises the remind-login event.
      if(managerContext.getDisplayContext().isDisplayingPasswordReminder())
      {
        formRowExtended=(UIFormRowExtended)writer.newFormRow();
        formRowExtended.enableInertMode();
        writer.startFormRow(formRowExtended);
        writer.add("<p>");
          writer.add("<a href=\"").add(uiBuilder.getRequestLink(MainEventNames.EventName_remindLogin)).add("\">");
            writer.add(UiMessages.get_UILoginForm_ForgottenPassword());
          writer.add("</a>");
        writer.add("</p>");
        writer.endFormRow();
      }

    // Closes the table that was opened before the login row, after any optional reminder row.
    writer.endTableFormRow();

    // Product warning
    UICommonUtils.addProductWarning(uiBuilder);

    writer.add("</div>");
  }
  
  /**
   * The bottom bar carries only product information and no action buttons.
   */
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext,UIBuilder uiBuilder)
  {
    UIFormBottomBarSpec ret=new UIFormBottomBarSpec();
    ret.enableProductInfo();
    return ret;
  }

  /**
   * The login form shows no layout button and is rendered within the workspace rather than
   * replacing it.
   */
  protected boolean isDisplayingLayoutButton() { return false; }
  protected boolean isReplacingWorkspace() { return false; }
}
