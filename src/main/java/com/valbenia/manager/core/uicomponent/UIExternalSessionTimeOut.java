/*
 * Renders the page shown when a session has timed out. The emitted script first checks how the
 * page is hosted: in a popup it sends the opener window to the timeout-refresh request link, and
 * when embedded it sends the parent window there. The body then shows the timeout text. A single
 * lookup of the error-redirection URL in the validation context chooses the ending. With no URL
 * configured, a default login button is shown. With a URL, the button is left out and a script
 * moves this window to that URL after 2000 ms.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.session.SessionConstants;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormLabelSpec;

import java.net.URI;

public final class UIExternalSessionTimeOut extends UIAbstractComponentInWorkspace
{
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder,
			boolean aForPrintableDocumentUse)
	{
		return new UIFormLabelSpec(UiMessages.get_UITimeOut_Title());
	}

	@Override
	protected boolean isDisplayingLayoutButton()
	{
		return false;
	}

	@Override
	public void doResponseInWorkspaceContent(ManagerContext aContext, UIBuilder aBuilder)
	{
        // When the page runs in a popup or an embedded frame, the outer window (the opener or the
        // parent) is reloaded with the refresh request. A standalone page matches neither branch
        // and stays as rendered.
        aBuilder.addJS_cr("if (EBX_LayoutManager.isPopUp())");
        aBuilder.addJS_cr("{");
        aBuilder.addJS_cr("        window.opener.location.href=\"")
			    .addJS(aBuilder.getRequestLink(MainEventNames.EventName_timeOut_refresh))
			    .addJS("\"");
        aBuilder.addJS_cr("}");
        aBuilder.addJS_cr("else if (EBX_LayoutManager.isEmbedded())");
        aBuilder.addJS_cr("{");
        aBuilder.addJS_cr("        parent.location.href=\"")
			    .addJS(aBuilder.getRequestLink(MainEventNames.EventName_timeOut_refresh))
			    .addJS("\";");
        aBuilder.addJS_cr("}");

		// Everything from here to the closing div is the visible message box; product info is
		// written inside it.
		aBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");
		
		aBuilder.add_cr().add("<p>").add(UiMessages.get_UITimeOut_Text()).add("</p>")
			.add("<p>").add(UiMessages.get_UITimeOut_LogAgain());
		
		// This one value decides two things further down: whether the login button is written and
		// whether the redirect script is written. Exactly one of the two is emitted.
		Object lErrorRedirectionUrl = aBuilder.getValidationContext().getValue(SessionConstants._InterfaceConfiguration_ExitConfiguration_ErrorRedirection_Url);
		if (lErrorRedirectionUrl==null)
		{
			aBuilder.add_cr().add("<p>");
			UIButtonSpecLink lLoginLink = new UIButtonSpecLink(
					UiMessages.get_UITimeOut_Button(),
					MainEventNames.EventName_login);
			// The fixed id from UILayoutConstants.LOGIN_BUTTON is shared with the fatal error
			// page's login button.
			lLoginLink.setId(UILayoutConstants.LOGIN_BUTTON);
			lLoginLink.setDefaultButton(true);
			aBuilder.addButton(lLoginLink);
			aBuilder.add_cr().add("</p>");
		}
        
		UICommonUtils.addProductInfo(aBuilder);
		
		aBuilder.add_cr().add("</div>");

		// with a configured error redirection URL, leave the page automatically
		if (lErrorRedirectionUrl!=null)
		{
	        aBuilder.addJS_cr("function redirect()");
			aBuilder.addJS_cr("{");
			// The configured value is cast to URI here, so the setting must hold a URI object, not
			// a plain string.
			aBuilder.addJS_cr("  window.location.href=\"")
				    .addJS(((URI) lErrorRedirectionUrl).toString())
				    .addJS("\";");
			aBuilder.addJS_cr("}");
			// The redirect fires once, 2000 ms after the script runs.
			aBuilder.addJS_cr("window.setTimeout(\"redirect()\", 2000);");
		}
	}
}
