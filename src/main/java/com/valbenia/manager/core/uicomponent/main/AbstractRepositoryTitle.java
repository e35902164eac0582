package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.ManagerRescue;

/**
 * Abstract superclass of the UI component classes responsible for the repository title rendering.
 */
public abstract class AbstractRepositoryTitle extends UIPageComponent
{

	/**
	 * Get the repository title.
	 * <p>
	 * It is the window title, or the rescue mode title if necessary, followed by the repository
	 * label when running in the cloud.
	 * </p>
	 */
	protected final String getRepositoryTitle(
		ManagerContext aContext,
		UIBuilder aBuilder)
	{
		// Stays empty unless running in the cloud with a non-empty repository label, so both title
		// branches can append it unconditionally.
		String titleSuffix = "";

		if (VM.isCloud()) {
			String repositoryLabel = aBuilder.getRepository().getDeclaration().getRepositoryLabel();
			if (!StringUtils.isEmpty(repositoryLabel)) {
				titleSuffix = " - " + repositoryLabel;
			}
		}
		// The rescue title is checked before the window name, so in rescue mode the session
		// settings are never read.
		if (ManagerRescue.isRescue(aBuilder)) { // build rescue title
			// Unlike the normal branch, this message is not HTML-escaped here; the suffix is
			// appended in both branches without escaping.
			return UiMessages.get_RescueMode_Title(_ProductInfo.getProductVendorAndName(For.DOC)).formatMessage(aBuilder.getLocale())
				+ titleSuffix;
		}
		// build normal title
		return ValueToHTMLEscaping.INNER_HTML.escape(aContext
			.getSessionSettings()
			.getErgonomicSettings()
			.getWindowName()
			.formatMessage(aBuilder.getLocale()))
			+ titleSuffix;

	}

}
