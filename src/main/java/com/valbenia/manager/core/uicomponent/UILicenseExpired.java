/*
 * Renders the page shown when the product license has expired. The title and the body each ask
 * VM.productLicenseManager whether the license is a trial and pick trial or subscription wording.
 * This is followed by a fixed renewal paragraph. Product info is added after the message div
 * closes, outside the box.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Workspace component telling the user that the trial or subscription license has expired.
 */
public final class UILicenseExpired extends UIAbstractComponentInWorkspace
{
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder,
			boolean aForPrintableDocumentUse)
	{
		// isTrial() is checked here and again in the content method. Both must agree for the title
		// and text to match.
		if (VM.productLicenseManager.isTrial())
		{
			return new UIFormLabelSpec(UiMessages.get_UILicenseExpired_Title_Trial());
		}
		return new UIFormLabelSpec(UiMessages.get_UILicenseExpired_Title_Subscription());
	}

	
	@Override
	public void doResponseInWorkspaceContent(ManagerContext aContext, UIBuilder aBuilder)
	{
		aBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");

		// The expiry sentence carries the LICENCE_EXPIRED widget class; the renewal paragraph
		// after it has no class.
		aBuilder.add_cr().add("<p class=\"").add(UICSSConstants.WIDGETS.LICENCE_EXPIRED).add("\">");
		aBuilder.add_cr();
		if (VM.productLicenseManager.isTrial())
		{
			aBuilder.add(UiMessages.get_UILicenseExpired_Text_Trial());
		}
		else
		{
			aBuilder.add(UiMessages.get_UILicenseExpired_Text_Subscription());
		}
		aBuilder.add_cr().add("</p>");
		
		aBuilder.add_cr().add("<p>");
		aBuilder.add_cr().add(UiMessages.get_UILicenseExpired_Renew());
		aBuilder.add_cr().add("</p>");
		
		aBuilder.add_cr().add("</div>");

		// Unlike the timeout page, product info comes after the closing div, so it renders outside
		// the short-workspace text box.
		UICommonUtils.addProductInfo(aBuilder);
	}
}
