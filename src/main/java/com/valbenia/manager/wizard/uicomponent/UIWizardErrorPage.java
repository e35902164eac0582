/*
 * Renders the wizard's error screen in the workspace layout by overriding the title and content
 * hooks of a workspace component: a fixed localized error heading, then a localized error message
 * followed by product information.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.wizard.context.WizardConstants;
import com.valbenia.ui.UIFormLabelSpec;

public class UIWizardErrorPage extends UIAbstractComponentInWorkspace implements WizardConstants
{

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder uiBuilder, boolean doEscapeHTML)
	{
		return new UIFormLabelSpec(WizardMessages.get_Error_Title());
	}
	
	@Override
	public void doResponseInWorkspaceContent(ManagerContext managerContext, UIBuilder uiBuilder)
	{
		// Wraps the message in a div with the short-workspace text class; the div is closed before
		// product info is appended, so that info sits outside the styled block.
		uiBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");
		uiBuilder.add_cr().add("<p>");
		uiBuilder.add_cr().add(WizardMessages.get_Error_Information());
		uiBuilder.add_cr().add("</p>");
		uiBuilder.add_cr().add("</div>");
		
		UICommonUtils.addProductInfo(uiBuilder);
	}

}
