/*
 * Renders the access-denied workspace page, titled with the access-denied message. Its body is a
 * text container padded with seven empty paragraphs, followed by a centred default Back button
 * linking to the user authentication URL when that URL is available.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIAccessDenied extends UIAbstractComponentInWorkspace
{

  @Override
  protected void doResponseInWorkspaceContent(ManagerContext mcx, UIBuilder ui)
  {
    ui.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    ui.add("<p>&nbsp;</p>");
    ui.add("<p>&nbsp;</p>");
    ui.add("<p>&nbsp;</p>");
    ui.add("<p>&nbsp;</p>");
    ui.add("<p>&nbsp;</p>");
    ui.add("<p>&nbsp;</p>");
    ui.add("<p>&nbsp;</p>");
    // Sub-sessions never get the button, and a null authentication URL also leaves it out, so only
    // the padded container is shown.
    if (!ui.getSession().isSubSession())
    {
      String loginURL = ui.getUserAuthenticationURL();
      if (loginURL != null)
      {
        ui.add("<p align=\"center\">");
        UIButtonSpec loginButtonSpec = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(), loginURL);
        // The button carries the shared login button id and is made the default button.
        loginButtonSpec.setId(UILayoutConstants.LOGIN_BUTTON);
        loginButtonSpec.setDefaultButton(true);
        ui.addButton(loginButtonSpec);
        ui.add("</p>");
      }
    }
    ui.add_cr().add("</div>");
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext mcx, UIBuilder ui, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIAccessDenied_Title());
  }

}
