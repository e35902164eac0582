/*
 * Edits a Boolean availability flag by rendering the best-matching default component in both
 * display and edit modes. In edit mode, when the flag is false, it asks the administration context
 * to mark current sessions. If any are counted, it appends a warning block with a button. The
 * button's generated script sends an AJAX request for the cleanInvalidSessions event. On success
 * or failure, the script swaps the block's CSS class and text for the localized result message.
 */
package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.base.misc.TextUtils;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.fsm.AdminEventNames;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

public final class ToolStatusAvailabilityEditor extends UIBeanEditor {

  @Override
  public void addForDisplay(UIResponseContext aResponse) {
    aResponse.addUIBestMatchingComponent(Path.SELF, null); 
  }

  @Override
  public void addForEdit(UIResponseContext aResponse) {
    aResponse.addUIBestMatchingComponent(Path.SELF, null);

    Boolean status = (Boolean) aResponse.getValue();
    // A null or true flag means nothing to warn about, so only the default component is shown.
    if (status == null || status) {
      return;
    }

    // The call marks sessions as well as counting them, so it runs on every edit render with a
    // false flag. A count of zero adds no warning.
    int invalidSessions = countSessionToDestroy(aResponse);
    if (invalidSessions == 0) {
      return;
    }

    // Turns the message key's dots into underscores, for example "a.b.c" becomes "a_b_c". The
    // result is the div id that the generated script finds with getElementById.
    String divID = UiMessages.get_UIUnavailable_NonAdministratorSessions_Kill_Done().getMessageKey().replaceAll("\\.", "_");

    aResponse.add("<p>&nbsp;</p>");
    aResponse.add("<div class=\"").add(UICSSClasses.TEXT.WARNING).add("\" id=\"").add(divID).add("\"><p>");
    aResponse.add(UiMessages.get_UIUnavailable_NonAdministratorSessions_Text("" + invalidSessions));
    aResponse.add("</p>");

    // The button calls cleanSessions(), which is defined in the script written below.
    UIButtonSpecJSAction jsAction = new UIButtonSpecJSAction(UiMessages.get_UIUnavailable_NonAdministratorSessions_Kill_Button(),
        "cleanSessions();");

    aResponse.add("<p>");
    aResponse.addButtonJavaScript(jsAction);
    aResponse.add("</p>");
    aResponse.add("</div>");
    aResponse.add("<p>&nbsp;</p>");

    // handler
    aResponse.addJS("").addJS_cr(); 
    // The handler inherits from EBX_AJAXResponseHandler through the prototype assignment further
    // down. It overrides the success and failure callbacks to restyle and refill the warning div.
    aResponse.addJS("SessionCleanerHandler = function(){").addJS_cr(); 
    aResponse.addJS("     this.handleAjaxResponseSuccess = function(responseContent){").addJS_cr(); 
    aResponse.addJS("     var myDiv=document.getElementById(\"" + divID + "\");").addJS_cr(); 
    aResponse.addJS("     myDiv.className = \"").addJS(UICSSClasses.TEXT.INFO).addJS("\";").addJS_cr();  

    // Double quotes become single quotes and line separators become spaces, so the localized text
    // fits inside a one-line, double-quoted JavaScript string.
    aResponse.addJS("     myDiv.innerHTML = \"")
    .addJS(
        TextUtils.replaceAllLineSeparatorsBySpace(
            TextUtils.replaceDoubleQuoteBySingleQuote(
                UiMessages.get_UIUnavailable_NonAdministratorSessions_Kill_Done().formatMessage(aResponse.getLocale())
                )
            )
        ).addJS("\";").addJS_cr(); 
    aResponse.addJS("     };").addJS_cr(); 
    aResponse.addJS("     this.handleAjaxResponseFailed = function(responseContent){").addJS_cr(); 
    aResponse.addJS("     var myDiv=document.getElementById(\"" + divID + "\");").addJS_cr(); 
    aResponse.addJS("     myDiv.className = \"").addJS(UICSSClasses.TEXT.ERROR).addJS("\";").addJS_cr();  
    aResponse.addJS("     myDiv.innerHTML = \"")
    .addJS(
        TextUtils.replaceAllLineSeparatorsBySpace(
            TextUtils.replaceDoubleQuoteBySingleQuote(
                UiMessages.get_UIUnavailable_NonAdministratorSessions_Kill_Error().formatMessage(aResponse.getLocale())
                )
            )
        ).addJS("\";").addJS_cr(); 
    aResponse.addJS("     };").addJS_cr(); 
    aResponse.addJS("};").addJS_cr(); 
    aResponse.addJS("SessionCleanerHandler.prototype = new EBX_AJAXResponseHandler();").addJS_cr();
    aResponse.addJS("function cleanSessions(){").addJS_cr();
    aResponse.addJS("    var sessionCleanerHandler = new SessionCleanerHandler();").addJS_cr(); 
    // The request URL is the server-built link for the cleanInvalidSessions admin event.
    aResponse.addJS("    var sessionCleanerAjaxUrl = \"").addJS(UIContextBridge.getBuilder(aResponse).getRequestLink(AdminEventNames.cleanInvalidSessions)).addJS("\";").addJS_cr(); 
    aResponse.addJS("    sessionCleanerHandler.sendRequest(sessionCleanerAjaxUrl);").addJS_cr(); 
    aResponse.addJS("};").addJS_cr();
  }

  /**
   * Reaches the administration context through the manager context and returns the number of
   * sessions it marks.
   */
  private int countSessionToDestroy(UIResponseContext aResponse) {
    ManagerContext managerContext = (ManagerContext) UIContextBridge.getManagerContext(aResponse);
    AdministrationContext administrationContext = managerContext.getAdministrationContext();
    return administrationContext.markCurrentSessionsInApplicationLocking();
  }

}
