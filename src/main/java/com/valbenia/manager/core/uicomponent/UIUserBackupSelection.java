/*
 * Renders the login choice for a user who backs up other users. The directory handler supplies the
 * backed-up users. The current user is dropped from that list, and the rest are sorted by display
 * label and offered in a select named after the logAs parameter, whose submit button raises the
 * logAs event. A second row, always shown, has a default submit button that raises logMe. A locale
 * switcher is added inside the container, and the bottom bar enables product info.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.boot.For;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.subcomponent.UILocaleSwitcher;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lets the user choose to log in as one of the users he backs up, or as himself.
 */
public final class UIUserBackupSelection extends UIAbstractFormComponentInWorkspace {
    @Override
    protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aUIBuilder, boolean aIsForEscaping) {
        // The title reuses the login form's title, filled with the product name for the UI.
        return new UIFormLabelSpec(
                UiMessages.get_UILoginForm_Title(_ProductInfo.getProductName(For.UI)));
    }

    @Override
    public void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aUIBuilder) {
        final UserReference aCurrentUser;
        // The handler both lists backed-up users and builds each user's display string in the
        // builder's locale.
        final DirectoryHandler aDirectoryHandler = DirectoryHandler.getInstance(aUIBuilder.getRepository());
        final Locale aLocale = aUIBuilder.getLocale();
        aCurrentUser = aUIBuilder.getSession().getUserReference();

// Retrieve the list of backed-up users.
        final List<UserReference> aBackupUserList = aDirectoryHandler.getBackedUpUsers(aCurrentUser);

// Remove the current user.
        if (aBackupUserList != null) {
            // List.remove drops only the first matching entry; the loop that writes the options
            // also skips the current user.
            if (aBackupUserList.contains(aCurrentUser)) {
                aBackupUserList.remove(aCurrentUser);
            }
        }

        // A null list counts as zero backups, which hides the whole log-as row. For example,
        // backed-up users [A, B, current] become [A, B] after removal, so the message shows 2.
        final int aNbBackups = (aBackupUserList == null) ? 0 : aBackupUserList.size();

        aUIBuilder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");

// Data message
        aUIBuilder.add_cr().add("<p>").add(UiMessages.get_UILoginForm_Text(_ProductInfo.getProductName(For.UI))).add("</p>");
        aUIBuilder.add("<p>&nbsp;</p>");
        aUIBuilder.add_cr()
                .add("<p>").add(UiMessages.get_UIUserBackupSelection_Text("<strong>" + aNbBackups + "</strong>",
                        "<strong>" + aDirectoryHandler.displayUser(aCurrentUser, aLocale)
                                + "</strong>"))
                .add("</p>");

// Display as a table of buttons
        aUIBuilder.add_cr().add("<table border=0 cellpadding=2 cellspacing=0 width=\"80%\" class=\"text\">");

        // The sort and the select row are emitted only when at least one other user remains.
        if (aNbBackups > 0) {
// Sort the list of backup users by label (ignore case).
            final Comparator<UserReference> aComparator = new Comparator<UserReference>() {
                // Caches display labels per user, so each directory lookup runs once per sort
                // instead of at every comparison; the map lives only as long as this comparator.
                private final Map<UserReference, String> backupedUserLabels = new HashMap<>();

                @Override
                public int compare(UserReference aUser1, UserReference aUser2) {
                    final String a1StringLabel = getUserLabel(aUser1);
                    final String a2StringLabel = getUserLabel(aUser2);
                    // The order ignores case, so "alice" sorts before "Bob": 'a' is compared with
                    // 'b' after case folding, which gives a negative result.
                    return a1StringLabel.compareToIgnoreCase(a2StringLabel);
                }

                private String getUserLabel(UserReference aUser) {
                    String aUserLabel = backupedUserLabels.get(aUser);
                    // A null entry means this user's label has not been computed yet.
                    if (aUserLabel == null) {
                        aUserLabel = aDirectoryHandler.displayUser(aUser, aLocale);
                        backupedUserLabels.put(aUser, aUserLabel);
                    }
                    return aUserLabel;
                }
            };
            // The list returned by the directory handler is sorted in place.
            Collections.sort(aBackupUserList, aComparator);

            // Spacer row of three empty cells, matching the table's three-column layout.
            aUIBuilder.add_cr().add("<tr><td>&nbsp;</td><td>&nbsp;</td><td>&nbsp;</td></tr>");
            aUIBuilder.add_cr().add("<tr valign=\"center\">");

            // Spaces in the localized label become non-breaking, so the text stays on one line in
            // its cell.
            aUIBuilder.add_cr().add("<td>&raquo;&nbsp;").add(TextUtils.replaceWhiteSpaceByNonBreakableSpace(
                    aUIBuilder.getMessageLocalized(UiMessages.get_UIUserBackupSelection_LogAsBackUp_Text()))).add("</td>");
            aUIBuilder.add("<td align=\"right\" nowrap>");
            aUIBuilder.add_cr().add("&nbsp;&nbsp;");
            // The select's name is the logAs parameter, so submitting the form sends the chosen
            // user's label under that name.
            aUIBuilder.add_cr().add("<select name=\"").add(MainParameterNames.logAs.getName()).add("\">");
            if (aBackupUserList != null) {
                for (final UserReference aUser : aBackupUserList) {
                    if (aCurrentUser.equals(aUser)) {
                        continue;
                    }
                    // Each option's value is the user's label, while its visible text is the
                    // directory display string.
                    aUIBuilder.add("<option value=\"").add(aUser.getLabel()).add("\">").add(aDirectoryHandler
                            .displayUser(aUser, aUIBuilder.getLocale())).add("</option>");
                }
            }
            aUIBuilder.add_cr().add("</select>");

            // This submit button raises the logAs event, and the selected option travels with the
            // form.
            final UIButtonSpec aBackupButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
                    UiMessages.get_UIUserBackupSelection_LogAsBackUp_Button(), MainEventNames.EventName_logAs);
            aUIBuilder.addButton(aBackupButton);
            aUIBuilder.add_cr().add("</td><td width=\"50%\">&nbsp;</td></tr>");
            aUIBuilder.add_cr().add("<tr><td>&nbsp;</td><td>&nbsp;</td><td>&nbsp;</td></tr>");
        }

        // The self-login row is written even when there are no backups, so the user can always log
        // in as themselves.
        aUIBuilder.add_cr().add("<tr valign=\"center\">");
        aUIBuilder.add_cr().add("<td>&raquo;&nbsp;").add(TextUtils.replaceWhiteSpaceByNonBreakableSpace(
                aUIBuilder.getMessageLocalized(UiMessages.get_UIUserBackupSelection_LogMe_Text(aDirectoryHandler.displayUser(
                        aCurrentUser, aLocale))))).add("</td>");
        aUIBuilder.add("<td align=\"right\" nowrap>");
        aUIBuilder.add_cr().add("&nbsp;&nbsp;");
        final UIButtonSpec aLogMeAsButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
                UiMessages.get_UIUserBackupSelection_LogMe_Button(), MainEventNames.EventName_logMe);
        // Being the default button, pressing return submits logMe rather than logAs.
        aLogMeAsButton.setDefaultButton(true);
        aUIBuilder.addButton(aLogMeAsButton);
        aUIBuilder.add_cr().add("</td><td width=\"50%\">&nbsp;</td></tr>");
        aUIBuilder.add_cr().add("<tr><td>&nbsp;</td><td>&nbsp;</td><td>&nbsp;</td></tr>");

// End of table rows
        aUIBuilder.add_cr().add("</table>");

// Global locale switcher
        final UILocaleSwitcher aLocaleSwitcher = new UILocaleSwitcher();
        // The switcher is written before the container's closing div, so it appears inside it.
        aLocaleSwitcher.doResponse(aUIBuilder);

// End of container
        aUIBuilder.add_cr().add("</div>");

    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder) {
        // The bottom bar carries only the product info.
        final UIFormBottomBarSpec r = new UIFormBottomBarSpec();
        r.enableProductInfo();
        return r;
    }

}
