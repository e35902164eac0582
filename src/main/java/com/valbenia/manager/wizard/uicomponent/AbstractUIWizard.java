package com.valbenia.manager.wizard.uicomponent;

import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.wizard.context.WizardConstants;

/**
 * Abstract definition of a step of the wizard.
 *
 */
public abstract class AbstractUIWizard extends UIAbstractFormComponentInWorkspace implements WizardConstants {

	/**
	 * Builds an href value for a help URL that opens the documentation in a popup on click.
	 *
	 * @param anUrl
	 *            URL to process.
	 * @return the processed URL.
	 */
	protected final String getHelpEntryUrl(final String anUrl) {
		// The value is meant to be placed inside a double-quoted href attribute: the embedded
		// quote closes href and adds an onclick that opens the popup, and "return false" stops the
		// normal navigation. A URL holding a quote or apostrophe would break the markup.
		return anUrl + "\" onclick=\"EBX_Doc.launchPopup('" + anUrl + "'); return false;";
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext) {
		// Every wizard step inherits this documentation link unless a subclass overrides it.
		return LinksToDocumentationAdvanced.INSTALLATION.CONFIGURATION_WIZARD;
	}
}
