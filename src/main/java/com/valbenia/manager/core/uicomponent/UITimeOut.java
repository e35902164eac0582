package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.session.SessionConstants;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Displays a message indicating that a timeout has occurred in the current session.
 */
public final class UITimeOut extends UIAbstractFormComponentInWorkspace
{
  /**
   * Timeout title shown above the message; unlike the unavailable page, this page always has a
   * title.
   */
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aUIBuilder, boolean aIsForEsial)
  {
    return new UIFormLabelSpec(UiMessages.get_UITimeOut_Title());
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aUIBuilder)
  {
    // Special case in popup window
    aUIBuilder.addJS_cr("if (EBX_LayoutManager.isPopUp())");
    // Popup branch: the refresh request goes to the opener window so the main window, not the
    // popup, reloads after the timeout.
    aUIBuilder.addJS_cr("{");
    // Call the main controller of the parent window for the calling "refresh" request
    aUIBuilder.addJS_cr("        window.opener.location.href=\"").addJS(
        aUIBuilder.getRequestLink(MainEventNames.EventName_timeOut_refresh)).addJS("\"");
    aUIBuilder.addJS_cr("}");
    // Special case in embedded mode.
    aUIBuilder.addJS_cr("else if (EBX_LayoutManager.isEmbedded())");
    // Embedded branch: the refresh targets the parent frame; a page that is neither popup nor
    // embedded runs no script and only shows the message below.
    aUIBuilder.addJS_cr("{");
    // Go to the main controller of the parent frame for the calling "refresh" request.
    aUIBuilder.addJS_cr("        parent.location.href=\"").addJS(aUIBuilder.getRequestLink(MainEventNames.EventName_timeOut_refresh))
        .addJS("\";");
    aUIBuilder.addJS_cr("}");

    aUIBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");

    // Text to be displayed if a timeout occurs.
    aUIBuilder.add_cr().add("<p>").add(UiMessages.get_UITimeOut_Text()).add("</p>");
    aUIBuilder.add("<p>").add(UiMessages.get_UITimeOut_LogAgain());

    // Read before the sub-session check but only used after it: when an error redirection URL is
    // configured, no log-in button is rendered.
    final Object cfgExitConfigurationRedirectionUrl = aUIBuilder.getValidationContext().getValue(
        SessionConstants._InterfaceConfiguration_ExitConfiguration_ErrorRedirection_Url);

    // A sub-session returns here without closing the wrapping div opened above, so its output ends
    // inside an open paragraph and div.
    if (aContext.getSession().isSubSession())
    {
      // Do nothing.
      return;
    }
    else if (cfgExitConfigurationRedirectionUrl == null)
    {
      aUIBuilder.add_cr().add("<p>");
      // Display a link to the log-in page
      final UIButtonSpecLink button = new UIButtonSpecLink(UiMessages.get_UITimeOut_Button(), MainEventNames.EventName_login);
      button.setId(UILayoutConstants.LOGIN_BUTTON);
      // Default button so pressing return on the timeout page goes straight to log-in.
      button.setDefaultButton(true); // the button is activated with the return key.
      aUIBuilder.addButton(button);
      aUIBuilder.add_cr().add("</p>");
    }

    aUIBuilder.add_cr().add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
  {
    // Bottom bar carries only product information; no form actions are offered on a timeout page.
    final UIFormBottomBarSpec r = new UIFormBottomBarSpec();
    r.enableProductInfo();
    return r;
  }
}
