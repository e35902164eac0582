/*
 * Renders the fatal error page inside a workspace form. The message depends on whether the current
 * session is a sub-session. A sub-session gets text telling the user to contact an administrator,
 * and no button. A main session gets text asking the user to log in again, plus a default login
 * button. The page then emits a script function that names and focuses a target window and loads
 * the remote-fatal-error request link into it. That function is called on the parent window when
 * the page is embedded, or on the opener when it is a popup.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIFatalError extends UIAbstractFormComponentInWorkspace
{
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder,
			boolean aForPrintableDocumentUse)
	{
		return	new UIFormLabelSpec(UiMessages.get_UIFatalError_Title());
	}


	@Override
	public void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder)
	{
		aBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");
		if (aContext.getSession().isSubSession())
		{
			aBuilder.add_cr().add("<p>")
						.add(UiMessages.get_UIFatalError_Subsession_Text())
						.add("</p><p>")
						.add(UiMessages.get_UIFatalError_Subsession_ContactAdministrator())
						.add("</p>");
		}
		else
		{
			aBuilder.add_cr().add("<p>")
						.add(UiMessages.get_UIFatalError_Text())
						.add("</p><p>")
						.add(UiMessages.get_UIFatalError_LogAgain())
						.add("</p>");
		}
		// The sub-session check is repeated apart from the text branch above. The login button
		// belongs only to main sessions, matching the log-again text.
		if (!aContext.getSession().isSubSession())
		{
			aBuilder.add_cr().add("<p>");
			UIButtonSpec lLoginLink = new UIButtonSpecLink(
					UiMessages.get_UIFatalError_Button(),
					MainEventNames.EventName_login);
			lLoginLink.setId(UILayoutConstants.LOGIN_BUTTON);
			lLoginLink.setDefaultButton(true);
			aBuilder.addButton(lLoginLink);
			aBuilder.add_cr().add("</p>");
		}
		aBuilder.add_cr().add("</div>");
		
        aBuilder.addJS_cr("function timeOutReport(aTargetWindow)");
		aBuilder.addJS_cr("{");
		// Setting window.name gives the target window the name EBX.Manager, so links or
		// window.open calls that target that name will reuse it.
		aBuilder.addJS_cr("  aTargetWindow.name = \"EBX.Manager\";");
		aBuilder.addJS_cr("  aTargetWindow.focus();");
		aBuilder.addJS_cr("  aTargetWindow.document.location=\"")
			  .addJS(aBuilder.getRequestLink(MainEventNames.EventName_remoteFatalError))
			  .addJS("\";");
		aBuilder.addJS_cr("}");
	    // Embedded is tested before popup here, the reverse of the timeout page's order. A
	    // standalone page calls neither, so the error stays in this window only.
	    aBuilder.addJS_cr("if (EBX_LayoutManager.isEmbedded())");
	    aBuilder.addJS_cr("{");
	    aBuilder.addJS_cr("  timeOutReport(window.parent)");
	    aBuilder.addJS_cr("}");
	    aBuilder.addJS_cr("else if (EBX_LayoutManager.isPopUp())");
	    aBuilder.addJS_cr("{");
	    aBuilder.addJS_cr("  timeOutReport(window.opener)");
	    aBuilder.addJS_cr("}");
	}
}
