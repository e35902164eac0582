/*
 * Renders the fatal error page for an external session. It shows a fatal-error title, then a
 * short-workspace text block with the error text and a prompt to log in again.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIExternalSessionFatalError extends UIAbstractComponentInWorkspace
{
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext mcx, UIBuilder ui, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIFatalError_Title());
  }
  
  @Override
  public void doResponseInWorkspaceContent(ManagerContext mcx, UIBuilder ui)
  {
    ui.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");
    ui.add_cr().add("<p>").add(UiMessages.get_UIFatalError_Text()).add("</p><p>").add(UiMessages.get_UIFatalError_LogAgain()).add("</p>");
    // Outside a sub-session a default button with the shared login button id is added;
    // sub-sessions get only the text.
    if (!mcx.getSession().isSubSession())
    {
      ui.add_cr().add("<p>");
      // The button links to the login event name, whereas the access-denied page links to the user
      // authentication URL.
      UIButtonSpecLink loginButtonSpec = new UIButtonSpecLink(UiMessages.get_UITimeOut_Button(), MainEventNames.EventName_login);
      loginButtonSpec.setId(UILayoutConstants.LOGIN_BUTTON);
      loginButtonSpec.setDefaultButton(true);
      ui.addButton(loginButtonSpec);
      ui.add_cr().add("</p>");
    }
    ui.add_cr().add("</div>");
  }

}
