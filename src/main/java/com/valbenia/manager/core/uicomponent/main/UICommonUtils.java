package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.boot.For;
import com.onwbp.boot.ProductLicenseManager;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.ui.UICSSClasses;

/**
 * Common utilities for the UI rendering.
 * 
 */
public final class UICommonUtils
{

	////////////////////// Class implementation //////////////////////

	/**
	 * Add the product info.
	 */
	public static void addProductInfo(
		UIBuilder aBuilder)
	{

		ProductLicenseManager licenseManager = VM.productLicenseManager;
		aBuilder.add("<div class=\"").add(UICSSConstants.WIDGETS.PRODUCT_INFO.PRODUCT_INFO).add("\">"); // descr. start

		// The licence line shows only for time-limited licences, above the product name.
		if (licenseManager.isTimeLimited()) {
			aBuilder.add("<p class=\"").add(UICSSConstants.WIDGETS.PRODUCT_INFO.LICENCE_TIME_LIMITED).add("\">");
			aBuilder.add(licenseManager.toDisplayString(aBuilder.getLocale()));
			aBuilder.add("</p>");
		}

		// displays product name and release
		aBuilder.add("<p class=\"").add(UICSSConstants.WIDGETS.PRODUCT_INFO.COPYRIGHT).add("\">");
		aBuilder
			.add(UiMessages.get_UILoginForm_BuiltOn(_ProductInfo.getProductVendorAndName(For.DOC), _ProductInfo.getProductPublicRelease()));
		aBuilder.add("</p>");

		aBuilder.add("<p class=\"").add(UICSSConstants.WIDGETS.PRODUCT_INFO.COPYRIGHT).add("\">");
		aBuilder.add(_ProductInfo.getCopyrightHtmlStatement());
		aBuilder.add("</p>");

		aBuilder.add("</div>"); // descr. end
	}

	/**
	 * Display a warning for non-GA releases.
	 * <p>
	 * It is based on <code>{@link _ProductInfo#getReleaseState()}</code>. A warning is displayed
	 * when the release isn't qualified General Availability (GA), unless the product warning is
	 * disabled in the properties.
	 * </p>
	 */
	public static void addProductWarning(
		UIBuilder aBuilder)
	{
		// Returns early for GA releases; the warning also needs the property not to disable it.
		if (!_ProductInfo.getReleaseState().isNotGA()) {
			return; // the product is stable
		}
		if (VM.properties.isProductWarningDisabled()) {
			return; // disable the warning
		}
		aBuilder.add("<br/>"); // separator
		aBuilder.add("<fieldset>");
		aBuilder.add("<legend>").add(_ProductInfo.getReleaseState().getTitleText()).add("</legend>");
		aBuilder.add("<p class=\"").add(UICSSClasses.TEXT.ERROR).add("\">");
		aBuilder.add(_ProductInfo.getReleaseState().getDescription()).add(" ").add(_ProductInfo.ReleaseState.NON_GA_INFO1);
		aBuilder.add("</p>");
		// Source-control details are shown only when the build provides them.
		if (_ProductInfo.hasSCMInformation()) {
			aBuilder.add("<p>").add(_ProductInfo.getSCMTitleAndInformation()).add("</p>");
		}

		aBuilder.add("<p>").add(_ProductInfo.ReleaseState.NON_GA_INFO2).add("</p>");
		aBuilder.add("<p>").add(_ProductInfo.ReleaseState.NON_GA_INFO3).add("</p>");
		aBuilder.add("<p>").add(_ProductInfo.ReleaseState.NON_GA_INFO4).add("</p>");
		aBuilder.add("<p>").add(_ProductInfo.ReleaseState.NON_GA_INFO5).add("</p>");

		// Always false with a literal empty string, so the notice block never renders.
		if (!StringUtils.isEmpty("")) {
			// optional notice for non-GA usage
			aBuilder.add("<fieldset>");
			aBuilder.add("<legend>").add("Notice").add("</legend>");
			aBuilder.add("<p>").add("").add("</p>");
			aBuilder.add("</fieldset>");
		}
		aBuilder.add("</fieldset>");

	}

	/**
	 * Escape input quotes characters.
	 * <p>
	 * Double quote are converted to single quote and single quote or apostrophe to escaped
	 * apostrophe.
	 * </p>
	 */
	public static String escapeQuotesCharacters(
		String aString)
	{
		// Double quotes become single quotes first, then every single quote is escaped, so the
		// result has no unescaped quote of either kind.
		return TextUtils.escapeSingleQuote(TextUtils.replaceDoubleQuoteBySingleQuote(aString));
	}

	/**
	 * Truncate String and add hook ...
	 * <p>
	 * Optionally wraps the truncated String in a link whose title is the full String.
	 * </p>
	 * 
	 * @param aString
	 *          : raw String to troncate
	 * @param aMaxLength
	 *          : length above which the String is truncated
	 * @param aIsEscapeHtml
	 *          : escape the quotes of the generated link
	 * @param aIsSetTitle
	 *          : wrap the truncated String in a link with the full String as title
	 */
	public static String troncateString(
		String aString,
		int aMaxLength,
		boolean aIsEscapeHtml,
		boolean aIsSetTitle)
	{
		if (aString == null) {
			return null;
		}
		// Strings longer than the maximum are cut to max - 4 characters plus " ..." (4
		// characters), so the result is exactly aMaxLength long, e.g. max 10 gives "abcdef ...".
		// aMaxLength must be at least 4 or substring throws.
		if (aString.length() > aMaxLength) {
			String troncated = aString.substring(0, aMaxLength - 4) + " ...";

			if (aIsSetTitle) {
				if (aIsEscapeHtml) {
					// Quotes are backslash-escaped so the markup can be embedded in a
					// double-quoted string; the title text itself is not escaped in either branch.
					return "<a title=\\\"" + aString + "\\\" style=\\\"text-decoration: none;\\\">" + troncated + "</a>";
				}
				return "<a title=\"" + aString + "\" style=\"text-decoration: none;\">" + troncated + "</a>";
			}
			return troncated;
		}
		return aString;
	}
}
