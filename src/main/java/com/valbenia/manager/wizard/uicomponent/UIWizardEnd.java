/*
 * Renders step 5, the last step of the wizard. It shows closing instructions with a link to the
 * manager URL. It also emits JavaScript that redirects the browser to that URL after 3000 ms. The
 * bottom bar carries no buttons, only product information, so the link and the redirect are the
 * only ways to leave.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.boot.For;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Finalization of the installation.
 *
 */

public final class UIWizardEnd extends AbstractUIWizardStep {


	/** Step position in the wizard */
	public static final int STEP = 5;


	@Override
	protected UIFormLabelSpec getTitle(final ManagerContext aManagerContext, final UIBuilder aUIBuilder,
			final boolean aDoEscapeHTML) {
		// The title ends with " [5 / 5]".
		return this
		.getWizardTitle(STEP, WizardMessages.get_End_Title(_ProductInfo.getProductVendorAndName(For.UI)),
				aUIBuilder);
	}


	@Override
	public void doResponseInWorkspaceFormContent(final ManagerContext aManagerContext, final UIBuilder aUIBuilder) {
		// The text sits in a short-workspace div.
		aUIBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.TEXT_IN_SHORT_WORKSPACE).add("\">");

		// get the manager url
		final String managerURL = aUIBuilder.getRequestLinkToActivation(aUIBuilder.getHead());

		// add the final instruction
		aUIBuilder.add_cr().add("<p>");
		// The anchor markup, with the manager URL and the product name, is built and passed as the
		// message argument before localization.
		aUIBuilder.add(aUIBuilder.getMessageLocalized(WizardMessages.get_End_Instructions("<a href=\"" + managerURL + "\">"
				+ _ProductInfo.getProductName(For.UI) + "</a>")));
		aUIBuilder.add_cr().add("</p>");

		aUIBuilder.add_cr().add("</div>");

		// go to manager URL after 3 seconds
		aUIBuilder.addJS_cr("setTimeout('Redirect()',3000);");

		aUIBuilder.addJS_cr("function Redirect()");
		aUIBuilder.addJS_cr("{");
		// The same managerURL that the link uses becomes the redirect target, placed inside a
		// single-quoted JavaScript string.
		aUIBuilder.addJS_cr("  location.href = '").addJS(managerURL).addJS("';");
		aUIBuilder.addJS_cr("}");

	}


	/**
	 * No back or next actions are added because the wizard ends here.
	 */
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext aManagerContext, final UIBuilder aUIBuilder) {
		// no buttons
		final UIFormBottomBarSpec ret = new UIFormBottomBarSpec();
		// display product name
		ret.enableProductInfo();
		return ret;
	}

}
