/*
 * Renders the page body shown when access is closed. The text comes from a string read from the
 * session head's adaptation at the tool-status close-message path, and the default localized
 * message is used when that string is empty. A login button pointing at the login event follows,
 * except for sub-sessions and hybrid contexts. The page supplies no title.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Page for displaying a message indicating that the user cannot access EBX, because the access is closed.
 */
public final class UIUnavailable extends UIAbstractFormComponentInWorkspace {
    @Override
    protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aUIBuilder, boolean aIsForEscaping) {
        // No title spec is supplied for this page.
        return null;
    }

    @Override
    public void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aUIBuilder) {
        // The div opened here is closed only at the end of the method, after the optional button,
        // so every branch must reach that last line.
        aUIBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");

// Look for the specific message to be displayed.
        final String aMessage = aUIBuilder.getUserSession().getHead().getAdaptation()
                .getString(ManagerConstants._toolStatusCloseMessagePath);
        aUIBuilder.add_cr().add("<p>&nbsp;</p>");
        aUIBuilder.add_cr().add("<p>");
        // An empty configured message falls back to the default localized text, so the paragraph
        // is never left blank.
        if (StringUtils.isEmpty(aMessage)) {
            aUIBuilder.add(UiMessages.get_UIUnavailable_DefaultMessage());
        } else {
            aUIBuilder.add(aMessage);
        }
        aUIBuilder.add("</p>");
        aUIBuilder.add_cr().add("<p>&nbsp;</p>");

// Display a link to the log-in page.
        if (aContext.getSession().isSubSession() || aContext.isHybrid()) {

// Do nothing.
        } else {
            // Only a full, non-hybrid session gets the login link; sub-sessions and hybrid
            // contexts end with the message alone.
            aUIBuilder.add_cr().add("<p>");
            // Reuses the timeout page's button label and the same login event, but unlike that
            // page it is not set as the default button.
            final UIButtonSpecLink button = new UIButtonSpecLink(UiMessages.get_UITimeOut_Button(),
                    MainEventNames.EventName_login);
            button.setId(UILayoutConstants.LOGIN_BUTTON);
            aUIBuilder.addButton(button);
            aUIBuilder.add_cr().add("</p>");
        }

        aUIBuilder.add_cr().add("</div>");
    }
}
