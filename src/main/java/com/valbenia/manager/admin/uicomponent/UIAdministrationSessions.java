/*
 * Renders the administration page that lists user sessions grouped by authentication token, as one
 * paged HTML table showing at most 20 token groups from the context's start index. The
 * form-content method first stores two per-render values in fields: whether the web-application
 * column is shown, and the token repository. Only then does it write the headers and rows, because
 * the row helpers read those fields. Each token group yields one row per session. The first row of
 * a group carries the four token cells spanning the whole group, and later rows emit hidden
 * placeholder cells. Checkboxes in the first column post token or session identifiers, which the
 * bottom-bar kill button submits.
 */
package com.valbenia.manager.admin.uicomponent;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.session.UserSession;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstBridge;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.context.TokenSessionSpec;
import com.valbenia.manager.admin.fsm.AdminEventNames;
import com.valbenia.manager.admin.fsm.AdminParameterNames;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.service.directory.UserAdaptationHelper;
import com.valbenia.token.TokenData;
import com.valbenia.token.TokenRepository;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Both fields hold per-render state set at the start of doResponseInWorkspaceFormContent. Until
 * then they are false and null, so the header and cell helpers must only run after that
 * assignment.
 */
public final class UIAdministrationSessions extends UIAbstractFormComponentInWorkspace {

  /**
   * Drives the optional Application column in the header and in every session row, so the session
   * header colspan (6 or 5) matches the cells displaySession writes.
   */
  private boolean isDisplayingWebApplicationName;
  /**
   * Looked up once per render and used to check whether a token still exists, to find the
   * logged-in user of a token and to read its expiration time.
   */
  private TokenRepository tokenRepository;

  /**
   * The title is always the localized user-sessions label; the builder, context and escaping flag
   * do not affect it.
   */
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML) {
    return new UIFormLabelSpec(AdminMessages.get_Admin_UserSessions());
  }

  /**
   * Delegates to the shared toolbar helper dedicated to the sessions workspace.
   */
  @Override
  protected CtbUIToolbarImpl getToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder) {
    return UIToolbarHelper.getAdministrationSessionWorkspaceToolbar(toolbarId, managerContext, builder);
  }

  /**
   * Writes the outer container, then either a no-sessions heading or the header rows followed by
   * one row per session of each token group in the current page slice.
   */
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder) {
    // These two assignments must come before addHeaders and displaySession, which read the fields.
    this.isDisplayingWebApplicationName = isDisplayingWebApplication(builder);
    this.tokenRepository = TokenRepository.getTokenRepository(builder.getRepository());

    // This div is closed on both exit paths: the early return for an empty list and the end of the
    // table path.
    builder.add_cr().add("<div ").addSafeAttribute("class", UICSSClasses.CONTAINER_WITH_TEXT).add(">");

    AdministrationContext managerAdminContext = managerContext.getAdministrationContext();
    // Copying into an ArrayList gives an indexable list so the page can be cut with subList.
    List<TokenSessionSpec> sessionsList = new ArrayList<>(managerAdminContext.currentSessions);
    int sessionQty = sessionsList.size();
    // Example: with 45 groups and a start index of 40, the limit is 60, clamped to 45, so the page
    // shows groups 40 to 44.
    int startSessionIndex = managerAdminContext.startSessionIndex;
    // at most 20 entries per page
    int maxTitle = startSessionIndex + 20;
    // Clamping keeps the subList end within the list size.
    if (maxTitle > sessionQty) {
      maxTitle = sessionQty;
    }

    // No results ?
    if (maxTitle == 0) {
      // Reached when there are no sessions at all, since the limit only drops to zero when the
      // list is empty.
      builder.add_cr().add("<h3>").add(AdminMessages.get_Admin_UserSessions_SessionTable_Title_NoSessions()).add("</h3>");
      builder.add_cr().add("</div>");
      return;
    }

    // One table holds every row of the page; it is closed after the loop.
    builder.add_cr().add("<table")
        .addSafeAttribute("class", UICSSClasses.TABLE.ESSENTIAL + " " + UICSSClasses.TABLE.FULL_WIDTH + " " + UICSSClasses.TABLE.UNBREAKABLE_SPACES)
        .add(">");

    // The header layout depends on isDisplayingWebApplicationName, already computed above.
    addHeaders(builder);

    // Fill result page with data
    for (TokenSessionSpec tokenSessionSpec : sessionsList.subList(managerAdminContext.startSessionIndex, maxTitle)) {
      // A group's token id may be null, meaning sessions without a token; the cell helpers handle
      // that case.
      String tokenId = tokenSessionSpec.getTokenId();
      Collection<UserSession>  userSessions = tokenSessionSpec.getUserSessions();

      // A token with no sessions still gets a single row with span 1, and the null session leaves
      // every session cell blank.
      if (userSessions.isEmpty()) {
        // token and 0 session
        displaySession(tokenId, null, builder, 1);
      } else {
        // Sessions sharing a token share the token cells (row span)
        int rowSpan = userSessions.size();
        // The first session row gets the full span and later ones get 0. For 3 sessions the spans
        // are 3, 0, 0, so only the first row writes the token cells.
        for (UserSession userSession : userSessions) {
          displaySession(tokenId, userSession, builder, rowSpan);
          rowSpan = 0;
        }
      }
    }

    builder.add_cr().add("</table>");
    builder.add_cr().add("</div>");
  }

  /**
   * Writes two header rows. The top one groups 4 token columns and 5 or 6 session columns; the
   * second names each column.
   */
  private void addHeaders(UIBuilder builder) {
    builder.add_cr().add("<tr>");
    builder.add_cr().add("<th ").addSafeAttribute("colspan", 4).add(">");
    builder.addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_Token());
    builder.add_cr().add("</th>");

    int httpSessionColspan = this.isDisplayingWebApplicationName ? 6 : 5;
    builder.add_cr().add("<th ").addSafeAttribute("colspan", httpSessionColspan).add(">");
    builder.addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_Session());
    builder.add_cr().add("</th>");
    builder.add_cr().add("</tr>");

    builder.add_cr().add("<tr>");
    // Empty header above the checkbox column.
    builder.add_cr().add("<th>").add("&nbsp;").add("</th>");

    builder.add_cr().add("<th>");
    builder.add_cr().addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_TokenId());
    builder.add_cr().add("</th>");
    builder.add_cr().add("<th>");
    builder.add_cr().addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_Login());
    builder.add_cr().add("</th>");
    builder.add_cr().add("<th>");
    // This Timeout heading sits under the token group and titles the token expiration cell. The
    // second Timeout heading below is the remaining session time.
    builder.add_cr().addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_Timeout());
    builder.add_cr().add("</th>");
    builder.add_cr().add("<th>");
    builder.add_cr().addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_SessionId());
    builder.add_cr().add("</th>");
    if(this.isDisplayingWebApplicationName){
      builder.add_cr().add("<th>");
      // This heading is a literal and is not taken from the localized messages.
      builder.add_cr().addSafeInnerHTML("Application");
      builder.add_cr().add("</th>");
    }
    builder.add_cr().add("<th>");
    builder.add_cr().addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_Begin());
    builder.add_cr().add("</th>");
    builder.add_cr().add("<th>");
    builder.add_cr().addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_LastRequest());
    builder.add_cr().add("</th>");
    builder.add_cr().add("<th>");
    builder.add_cr().addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_Inactivity());
    builder.add_cr().add("</th>");
    builder.add_cr().add("<th>");
    builder.add_cr().addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_SessionTable_Column_Timeout());
    builder.add_cr().add("</th>");
    builder.add_cr().add("</tr>");
  }

  /**
   * A positive rowSpan writes the checkbox, token id, login and token expiry cells spanning the
   * group; 0 writes four cells styled display:none instead. The session cells follow in header
   * order.
   */
  private void displaySession(String tokenId, UserSession aSession, UIBuilder builder, int rowSpan) {
    builder.add_cr().add("<tr>");

    if (rowSpan > 0) {
      addSessionKillOption(tokenId, aSession, builder, rowSpan);
      addTokenId(tokenId, builder, rowSpan);
      addLogin(tokenId, aSession, builder, rowSpan);
      addTokenTimeout(tokenId, builder, rowSpan);
    } else {
      // Four hidden cells, one per token column.
      for (int i = 0; i < 4; i++) {
        builder.add_cr().add("<td ").addSafeAttribute("style", "display:none").add(" >");
        builder.add_cr().add("</td>");
      }
    }

    addHttpSessionId(aSession, builder);
    if(this.isDisplayingWebApplicationName) {
      addWebApplicationName(aSession, builder);
    }
    addSessionCreationTimestamp(aSession, builder);
    addLastRequestTimeStamp(aSession, builder);
    // The inactivity value returned here is the input of the timeout computation, so these two
    // calls must stay in this order.
    Integer inactiveDelay = addHttpSessionInactivity(aSession, builder);
    addHttpSessionTimeout(inactiveDelay, aSession, builder);

    builder.add_cr().add("</tr>");
  }

  /**
   * With a token id, offers a checkbox named after the token parameter unless it is the viewer's
   * own token or the repository no longer knows it. Without a token, offers a checkbox named after
   * the session parameter only for a logged-in session other than the viewer's; otherwise writes a
   * blank cell.
   */
  private void addSessionKillOption(String aTokenId, UserSession aSession, UIBuilder aBuilder, int aRowSpan) {
    boolean isCurrentSession;

    aBuilder.add_cr().add("<td ").addSafeAttribute("rowspan", aRowSpan).add(" >");
    if (aTokenId != null) {
      // Comparing with the viewer's own token keeps an administrator from selecting their own
      // token.
      isCurrentSession = aTokenId.equals(aBuilder.getUserSession().getTokenId());
      boolean isValidToken = this.tokenRepository.getToken(aTokenId) != null;
      if (isCurrentSession || !isValidToken) {
        aBuilder.add("&nbsp;");
      } else {
        aBuilder.add("<label class=\"ebx_CheckboxButton_Label\">");
        aBuilder.add("<input ").addSafeAttribute("type", "checkbox")
        .addSafeAttribute("name", AdminParameterNames.tokenId.getName()).addSafeAttribute("class", "ebx_checkboxCustom")
        .addSafeAttribute("value", aTokenId)
        .addSafeAttribute("title", AdminMessages.get_Admin_UserSessions_SessionTable_KillSession_SelectForKill())
        .addSafeAttribute("style", "border: 0px;").add("/>");
        aBuilder.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
        aBuilder.add("</label>");
      }
    } else {
      if (aSession != null) {
        SessionImpl sessionImpl = aSession.getSession();
        String sessionId = aSession.getSessionInfo().getSessionId();
        // The viewer's own HTTP session is recognized by its session id.
        isCurrentSession = aBuilder.getUserSession().getSessionInfo().getSessionId().equals(sessionId);
        // Sessions with no logged-in user get no checkbox.
        if (!sessionImpl.isUserLoggedIn() || isCurrentSession) {
          aBuilder.add("&nbsp;");
        } else {
          aBuilder.add("<label class=\"ebx_CheckboxButton_Label\">");
          aBuilder.add("<input ").addSafeAttribute("type", "checkbox")
          .addSafeAttribute("name", AdminParameterNames.userSessionId.getName())
          .addSafeAttribute("value", sessionId).addSafeAttribute("class", "ebx_checkboxCustom")
          .addSafeAttribute("title", AdminMessages.get_Admin_UserSessions_SessionTable_KillSession_SelectForKill())
          .addSafeAttribute("style", "border: 0px;").add("/>");
          aBuilder.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
          aBuilder.add("</label>");
        }
      } else {
        aBuilder.add("&nbsp;");
      }
    }
    aBuilder.add("</td>");
  }

  /**
   * Shows the token id without its first character; a null or empty id shows the greyed no-token
   * message.
   */
  private void addTokenId(String tokenId, UIBuilder builder, int rowSpan) {
    builder.add_cr().add("<td ").addSafeAttribute("class", UICSSClasses.TABLE.CELL_ALIGN_RIGHT).addSafeAttribute("rowspan", rowSpan).add(">");
    if (tokenId != null && tokenId.length() > 0) {
      builder.addSafeInnerHTML(tokenId.substring(1)); // Don't display the first (prefix) character
    } else {
      addSpanWithInactiveStyle(AdminMessages.get_Admin_UserSessions_NoToken(), null, builder);
    }
    builder.add("</td>");
  }

  /**
   * Resolves the user from the token's data when a token id is given, otherwise from the session
   * if a user is logged in there. If no user is found, it shows the greyed not-logged message.
   */
  private void addLogin(String aTokenId, UserSession aSession, UIBuilder aBuilder, int aRowSpan) {
    aBuilder.add_cr().add("<td ").addSafeAttribute("rowspan", aRowSpan).add(">");
    UserReference userReference = null;
    if (aTokenId != null) {
      TokenData token = this.tokenRepository.getToken(aTokenId);
      userReference = token == null ? null : token.getUserReference();
    } else if (aSession != null) {
      SessionImpl sessionImpl = aSession.getSession();
      userReference = sessionImpl.isUserLoggedIn() ? sessionImpl.getUserReference() : null;
    }

    if (userReference == null) {
      addSpanWithInactiveStyle(AdminMessages.get_Admin_UserSessions_SessionTable_Column_NotLogged(), null, aBuilder);
    } else {
      addUserLabel(userReference, aBuilder);
    }
    aBuilder.add("</td>");
  }

  /**
   * Writes the escaped user label in a span whose tooltip is the user id. A preview button is
   * added only when a default directory exists and the user's record is found in it.
   */
  private void addUserLabel(UserReference user, UIBuilder builder) {
    builder.add("<span ").addSafeAttribute("title", user.getUserId()).add(">");

    // escaped Label of the user
    String userLabel = ValueToHTMLEscaping.INNER_HTML.escape(builder.getSession().getDisplayPolicy().formatUserWithSalutation(user));

    // With no default directory, only the label is written.
    DirectoryDefault directory = DirectoryHandlerBridge.getDirectoryDefaultOrNull(builder.getRepository());

    if (directory == null) {
      // No Directory, we cant find User Adaptation
      builder.add(userLabel);
      builder.add("</span>");
      return;
    }

    // A user missing from the directory also gets just the label.
    Adaptation userAdaptation = UserAdaptationHelper.lookupUserAdaptation(user, directory);
    if (userAdaptation == null) {
      builder.add(userLabel);
      builder.add("</span>");
      return;
    }

    // user label
    builder.add(userLabel);
    builder.add("</span>");

    // preview button
    builder.add("<span>");

    // The component selects the user's record and uses the unique modal-close URI as its
    // redirection. The preview button's JS action opens it in a large hosted popup with a cross
    // close button.
    UIHttpManagerComponent ui = UIHttpManagerComponentBridge.create(builder.getSession(), builder);
    ui.selectInstanceOrOccurrence(userAdaptation);
    ui.setRedirectionURI(UICSSCatalog.getUniqueModalClose(builder));
    ui.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);

    // The button's message is the escaped user label, shown as an icon-only preview button.
    UIButtonSpecJSAction prevButton = new UIButtonSpecJSAction(UserMessage.createInfo(userLabel),
        UIInternalPopupFactory.getLargeSizeHostedClose(ui.getURIWithParameters()));
    prevButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    prevButton.setButtonIcon(UIButtonIcon.PREVIEW);

    builder.addButton(prevButton);

    builder.add("</span>");
  }

  /**
   * Like the token id, the session id is shown without its first character. Rows without a session
   * get a blank cell.
   */
  private void addHttpSessionId(UserSession aSession, UIBuilder builder) {
    builder.add_cr().add("<td ").addSafeAttribute("class", UICSSClasses.TABLE.CELL_ALIGN_RIGHT).add(">");
    if (aSession != null) {
      // Don't display the first (prefix) character
      builder.addSafeInnerHTML(aSession.getSessionInfo().getSessionId().substring(1));
    } else {
      builder.add("&nbsp;");
    }
    builder.add("</td>");
  }

  /**
   * Formats the session's initial request as the display policy's date, a dash, then its time.
   */
  private void addSessionCreationTimestamp(UserSession aSession, UIBuilder builder) {
    builder.add_cr().add("<td ").addSafeAttribute("class", UICSSClasses.TABLE.CELL_ALIGN_RIGHT).add(">");
    if (aSession != null) {
      Date initDate = aSession.getSessionInfo().getTimeStampInitialRequest();
      builder.addSafeInnerHTML(builder.getDisplayPolicy().formatTypeDate(initDate)).addSafeInnerHTML(" - ").addSafeInnerHTML(builder.getDisplayPolicy().formatTypeTime(initDate));
    } else {
      builder.add("&nbsp;");
    }
    builder.add("</td>");
  }

  /**
   * Shows the token's expiration as date and time. A token unknown to the repository, or one
   * without an expiration time, gives a blank cell.
   */
  private void addTokenTimeout(String aTokenId, UIBuilder aBuilder, int aRowSpan) {
    aBuilder.add_cr().add("<td ").addSafeAttribute("class", UICSSClasses.TABLE.CELL_ALIGN_RIGHT).addSafeAttribute("rowspan", aRowSpan).add(">");

    TokenData token = this.tokenRepository.getToken(aTokenId);
    Date tokenExpirationTime = token == null ? null : token.getExpirationTime();
    if (tokenExpirationTime != null) {
      aBuilder.addSafeInnerHTML(aBuilder.getDisplayPolicy().formatTypeDate(tokenExpirationTime)).addSafeInnerHTML(" - ").addSafeInnerHTML(aBuilder.getDisplayPolicy().formatTypeTime(tokenExpirationTime));
    } else {
      aBuilder.add("&nbsp;");
    }

    aBuilder.add("</td>");
  }

  /**
   * The application name is derived from the session's activation and written with add, not
   * addSafeInnerHTML.
   */
  private void addWebApplicationName(UserSession aSession, UIBuilder builder) {
    builder.add_cr().add("<td ").addSafeAttribute("class", UICSSClasses.TABLE.CELL_ALIGN_RIGHT).add(">");
    if (aSession != null) {
      builder.add(DstBridge.getWebApplicationName(aSession.getActivation()));
    }else{
      builder.add("&nbsp;");
    }
    builder.add("</td>");
  }

  /**
   * Returns true only when the portal dataset exists in the branch home and the portal module
   * resolves. Any exception during these lookups yields false, which hides the column.
   */
  private boolean isDisplayingWebApplication(UIBuilder builder) {
    try{
      if(builder.getSession().getRepository().lookupHome(ManagerHomeSpec.BRANCH).findAdaptationOrNull(RepositoryConstants._SDG.SDG_PORTAL) == null){
        return false;
      }
      Module portalModule = ModuleName.SDG_PORTAL_NAME.resolve();
      if(portalModule == null){
        return false;
      }
    }catch(Exception e){
      return false;
    }
    return true;
  }

  /**
   * Same date-and-time format as the creation timestamp, here for the last request.
   */
  private void addLastRequestTimeStamp(UserSession aSession, UIBuilder builder) {
    builder.add_cr().add("<td ").addSafeAttribute("class", UICSSClasses.TABLE.CELL_ALIGN_RIGHT).add(">");
    if (aSession != null) {
      Date lastRequest = aSession.getSessionInfo().getTimeStampLastRequest();
      builder.addSafeInnerHTML(builder.getDisplayPolicy().formatTypeDate(lastRequest)).addSafeInnerHTML(" - ").addSafeInnerHTML(builder.getDisplayPolicy().formatTypeTime(lastRequest));
    } else {
      builder.add("&nbsp;");
    }
    builder.add("</td>");
  }

  /**
   * Returns the inactivity in seconds, or null when there is no session. The timeout cell reads it
   * only under the same non-null session condition.
   */
  private Integer addHttpSessionInactivity(UserSession aSession, UIBuilder builder) {
    Integer inactiveDelay = null;
    builder.add_cr().add("<td ").addSafeAttribute("class", UICSSClasses.TABLE.CELL_ALIGN_RIGHT).add(">");
    if (aSession != null) {
      inactiveDelay = aSession.getSessionInfo().getInactivityDelay();
      addDisplayTime(inactiveDelay, builder);
    } else {
      builder.add("&nbsp;");
    }
    builder.add("</td>");
    return inactiveDelay;
  }

  /**
   * Remaining time is the maximum inactive interval minus the inactivity, and a negative maximum
   * shows Unlimited. Example: 1800 minus 125 gives 1675, shown as 27 min 55 s; 1800 minus 2000
   * gives -200, shown as the timeout message.
   */
  private void addHttpSessionTimeout(Integer inactiveDelay, UserSession aSession, UIBuilder builder) {
    builder.add_cr().add("<td ").addSafeAttribute("class", UICSSClasses.TABLE.CELL_ALIGN_RIGHT).add(">");
    if (aSession != null) {
      int maxInactiveInterval = aSession.getSessionInfo().getMaxInactiveInterval();
      int delayBeforeTimeout = maxInactiveInterval - inactiveDelay;
      if (maxInactiveInterval < 0) {
        builder.addSafeInnerHTML(AdminMessages.get_Admin_UserSessions_Unlimited());
      } else {
        addDisplayTime(delayBeforeTimeout, builder);
      }
    } else {
      builder.add("&nbsp;");
    }
    builder.add("</td>");
  }

  /**
   * Negative delays mean the session is past its limit. They show the greyed timeout message, with
   * the formatted absolute value as its tooltip.
   */
  private void addDisplayTime(int delaySeconds, UIBuilder builder) {
    // the absolute delay is displayed as "%d min %02d s"
    int delay = delaySeconds < 0 ? -delaySeconds : delaySeconds;
    // Example: 125 seconds gives 2 minutes, and 125 - 120 leaves 5 seconds, formatted as 2 min 05
    // s.
    int min = delay / 60;
    int sec = delay - min * 60;
    String displayTime = String.format("%d min %02d s", min, sec);

    if (delaySeconds < 0) {
      addSpanWithInactiveStyle(AdminMessages.get_Admin_UserSessions_Timeout(), displayTime, builder);
    } else {
      builder.addSafeInnerHTML(displayTime);
    }
  }

  /**
   * Writes a grey italic span around the escaped message. The title attribute is added only when a
   * title is given.
   */
  private void addSpanWithInactiveStyle(UserMessage message, String spanTitle, UIBuilder builder) {
    builder.add("<span").addSafeAttribute("style", "color: #777777; font-style: italic;");
    if (spanTitle != null) {
      builder.addSafeAttribute("title", spanTitle);
    }
    builder.add(">");
    builder.addSafeInnerHTML(message);
    builder.add("</span>");
  }

  /**
   * Points the help link to the sessions page of the administration documentation.
   */
  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext) {
    return LinksToDocumentationAdvanced.ENGINE.ADMIN_FRONTEND_SESSIONS;
  }

  /**
   * Read-only users get no bottom bar and so no kill button, though the checkboxes are still
   * rendered.
   */
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder) {
    SessionImpl session = builder.getSession();
    if (session.isUserReadOnly()) {
      return null;
    }
    // Submitting sends the checked token and session ids with the kill event. The button asks for
    // confirmation first and is the form's default button.
    UIButtonSpecSubmit killSession = UIButtonSpecBridge.newUIButtonSpecSubmit(
        AdminMessages.get_Admin_UserSessions_SessionTable_KillSession_KillSelection(), AdminEventNames.manage_userSessions_kill);
    killSession.setConfirmationMessage(AdminMessages.get_Admin_UserSessions_SessionTable_KillSession_KillSelection_Confirm());
    killSession.setDefaultButton(true);
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    footer.addActionInplace(killSession);
    return footer;
  }

}
