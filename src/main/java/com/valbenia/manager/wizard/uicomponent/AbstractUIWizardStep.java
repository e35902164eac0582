package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * A step inside of the wizard.
 * <p>
 * This type provides a common behaviour like displaying the title of the current screen.</br>
 * </p>
 *
 */
public abstract class AbstractUIWizardStep extends AbstractUIWizard {

	/**
	 * Build the wizard screen title.
	 *
	 * @param aStep
	 *            Current step
	 * @param aWizardTitleKey
	 *            Message of the title.
	 * @param aUiBuilder
	 *            UI builder
	 * @return the title.
	 */
	protected final UIFormLabelSpec getWizardTitle(final int aStep, final UserMessage aWizardTitleKey,
			final UIBuilder aUiBuilder) {

		// Produces "Title [step / 5]", for example "Directory [3 / 5]" for the directory step.
		final StringBuilder strBuild = new StringBuilder();
		strBuild.append(aUiBuilder.getMessageLocalized(aWizardTitleKey));
		strBuild.append(" [");
		strBuild.append(aStep);
		strBuild.append(" / ");
		// The total of 5 is fixed here and matches UIWizardEnd.STEP; adding or removing a step
		// requires changing both.
		strBuild.append(5);
		strBuild.append("]");
		return new UIFormLabelSpec(strBuild.toString());
	}

}
