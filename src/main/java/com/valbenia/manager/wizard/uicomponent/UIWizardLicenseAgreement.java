/*
 * Renders step 1 of the wizard, which shows the license agreement. The page emits an empty,
 * absolutely positioned iframe and a JavaScript function that sets the iframe's height and width
 * in pixels. IFrameUtils then loads the license documentation URL into the iframe, and the
 * function is registered as a workspace resize listener so the frame keeps the workspace's size.
 * The bottom bar offers Back, which sends the start event, and Agree, which sends the repository
 * event and moves to step 2.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.boot.For;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.utils.IFrameUtils;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.wizard.fsm.WizardEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Step of the wizard to display the license agreement.
 *
 */
public final class UIWizardLicenseAgreement extends AbstractUIWizardStep {


	/** Step position in the wizard */
	public static final int STEP = 1;

	@Override
	protected UIFormLabelSpec getTitle(final ManagerContext aManagerContext, final UIBuilder aUIBuilder,
			final boolean aDoEscapeHTML) {
		// The title ends with " [1 / 5]".
		return this.getWizardTitle(STEP, WizardMessages.get_LicenseAgreement_Title(_ProductInfo
				.getProductVendorAndName(For.UI)), aUIBuilder);
	}


	@Override
	public void doResponseInWorkspaceFormContent(final ManagerContext aManagerContext, final UIBuilder aUIBuilder) {

		final UIComponentWriterInternal uiWriter = new UIComponentWriterInternal(aManagerContext, aUIBuilder);

		// enable a IFrame to display the license agreement
		final String jsFnListenerName = "syncIFrameToWorkspace";
		// This id must be identical in the iframe element, in the getElementById lookup and in the
		// initIFrame call; a mismatch leaves the frame empty or unsized.
		final String iFrameId = "ebx_wizard_license";
		uiWriter.add("<iframe");
		uiWriter.addSafeAttribute("id", iFrameId);
		uiWriter.addSafeAttribute("style", "position:absolute; border: 0 none;");
		uiWriter.add("></iframe>");

		// The listener receives a size object with h and w values and turns them into pixel
		// strings, for example h=400 becomes "400px".
		uiWriter.addJS("function ").addJS(jsFnListenerName).addJS("(size) {");
		uiWriter.addJS(" var iFrameEl = document.getElementById(\"" + iFrameId + "\");");
		uiWriter.addJS(" iFrameEl.style.height = size.h + \"px\";");
		uiWriter.addJS(" iFrameEl.style.width = size.w + \"px\";");
		uiWriter.addJS("}");

		// The iframe's content comes from the license documentation link, resolved to a URL
		// through the builder.
		IFrameUtils.initIFrame(iFrameId, LinkToDocumentationBridge.getURL(
				LinksToDocumentation.LICENCE_LINK, aUIBuilder), aUIBuilder);
		// The registered name must match the function defined above, or resize events reach
		// nothing.
		uiWriter.addJS_addResizeWorkspaceListener(jsFnListenerName);

	}


	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext aManagerContext, final UIBuilder aUIBuilder) {
		// default bottom bar: set 2 buttons

		final UIButtonSpecSubmit backButton = UIButtonSpecBridge.newUIButtonSpecSubmit(WizardMessages.get_Button_Back(),
				WizardEventNames.EventName_wizard_start);

		// Agreeing is the only forward action, so the user moves to the repository step only by
		// accepting the license.
		final UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(WizardMessages
				.get_Button_Agree(), WizardEventNames.EventName_wizard_repository);
		nextButton.setDefaultButton(true);

		final UIFormBottomBarSpec ret = new UIFormBottomBarSpec();
		ret.addActionBack(backButton, true);
		ret.addActionForward(nextButton, true);
		return ret;
	}


}
