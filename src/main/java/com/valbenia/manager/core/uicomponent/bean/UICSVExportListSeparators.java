package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UICSSUtils;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * UIBeanEditor class used to display a list of CSV separators.
 */
public final class UICSVExportListSeparators extends UIBeanEditor {

	private String paramName;
	/**
	 * Request value of the 'other' radio button.
	 */
	public final static String OTHER = "-1";

	@Override
	public void addForDisplay(final UIResponseContext aResponse) {
		aResponse.addUIDisplayValue(Path.SELF);
	}

	@Override
	public void addForEdit(final UIResponseContext aResponse) {
		final String currentSeparator = (String) aResponse.getValueContext().getValue();

		// The web name is kept in a field because validateInput reads the radio parameter under
		// this same name. This makes the instance stateful across the edit and validate calls.
		paramName = aResponse.getWebName();

		// add all separators
		final List<SeparatorWrapper> separators = getCSVSeparators(aResponse.getLocale());

		// sort separators per label
		Collections.sort(separators, this.getComparatorSeparatorByLabel());

		// The index is declared outside the loop so the 'other' radio continues the numbering, and
		// the onfocus script can target its id.
		int index;
		for (index = 0; index < separators.size(); index++) {
			final SeparatorWrapper aSep = separators.get(index);
			aResponse.add("<div>");
			this.addRadioButton(aSep, currentSeparator, index, aResponse, false);
			aResponse.add_cr("</div>");
		}

		// at least the 'other' one, the text input where user can mention a custom separator
		aResponse.add("<div>");
		final boolean currentSeparatorInStandardList = isCurrentSeparatorInStandardList(currentSeparator, aResponse);
		// The argument looks inverted. A current value outside the standard list is passed
		// through, so it never equals OTHER and 'other' is not pre-checked for a custom value. A
		// standard value is passed as OTHER.
		this.addRadioButton(new SeparatorWrapper(OTHER, UIContextBridge.getDisplayPolicy(aResponse).formatUserMessage(
				EbxMessages.get_Service_ExportTable_Csv_Other())), currentSeparatorInStandardList ? currentSeparator : OTHER, index,
				aResponse, true);
		aResponse.add("&nbsp;");
		aResponse.add("<input");
		aResponse.add(" type=\"text\"");
		aResponse.add(" maxlength=\"1\"");// only one char
		aResponse.add(" style=\"").add(UICSSUtils.getFieldWidth(2)).add("\"");
		aResponse.add(" name=\"").add(paramName).add("_other").add("\"");
		aResponse.add(" id=\"").add(paramName).add("_other").add("\"");
		if (!currentSeparatorInStandardList) {
			// The custom separator is written with addSafeAttribute because it is free user text.
			aResponse.addSafeAttribute("value", currentSeparator);
		}
		// set onfocus event so that on getting focus we dynamically select related radio
		aResponse.add(" onfocus=\"").add(getJSCodeToSelectRelatedRadioButton(index)).add("\"");
		aResponse.add("/>");

		aResponse.add_cr("</div>");
		index++;

		// for any error (possibly because of the text input other with >1 char)
		if (aResponse.getValueContext().hasErrorsOnNode()) {
			aResponse.add("<div>");
			aResponse.addUIValidationMessage(Path.SELF);
			aResponse.add_cr("</div>");
		}

	}

	@Override
	public void validateInput(final UIRequestContext aRequest) {
		final ValueContextForInputValidation vc = aRequest.getValueContext();

		final String paramValue = aRequest.getOptionalRequestParameterValue(paramName);

		final DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(aRequest);
		// Empty or null covers both a missing radio choice and an absent parameter, so the later
		// null check never triggers.
		if (StringUtils.isEmpty(paramValue) ) {
			vc.addError(displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Null_Error()));
			return;
		}
		if (OTHER.equals(paramValue)) {// explicitly choose to have 'other' separator
			// get the text input value with other
			final String otherSep = aRequest.getOptionalRequestParameterValue(paramName + "_other");
			if (StringUtils.isEmpty(otherSep)) {
				vc.addError(displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Null_Error()));
				// An empty string is stored along with the error so an earlier value does not
				// persist silently.
				vc.setNewValue("");
			} else {// the custom separator is the typed char itself, not an ascii code
				vc.setNewValue(otherSep);
			}
		} else {// standard separator
			if (paramValue == null) {
				vc.addError(displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Null_Error()));
				return;
			}
			// Standard radios post the separator's character code, not the character itself. For
			// example, 59 becomes ";" and 9 becomes a tab. A non-numeric value throws
			// NumberFormatException.
			final char ascci = (char) Integer.parseInt(paramValue);
			vc.setNewValue(Character.toString(ascci));
		}

	}

	/**
	 * This matches on the separator only, since equals ignores the label. A null or empty value
	 * makes the constructor throw, and that is treated as not in the list.
	 */
	private boolean isCurrentSeparatorInStandardList(final String currentSep, final UIResponseContext aResponse) {
		final List<SeparatorWrapper> separators = getCSVSeparators(aResponse.getLocale());
		try {
			return separators.contains(new SeparatorWrapper(currentSep, ""));
		} catch (final Exception ex) { // NOSONAR
			return false;
		}
	}

	private void addRadioButton(final SeparatorWrapper aSep, final String currentValue, final int index,
			final UIResponseContext aResponse, final boolean isForOther) {
		aResponse.add("<label class=\"ebx_RadioButton_Label\" >");
		aResponse.add("<input type=\"radio\" name=\"").add(paramName).add("\" id=\"").add(paramName + "_" + index).add("\" value=\"");

		// The 'other' radio posts the OTHER marker. Every other radio posts the code of its first
		// character.
		if (OTHER.equals(aSep.getSeparator())) {
			aResponse.add(aSep.getSeparator());
		} else {
			aResponse.add(aSep.getSeparatorAscii());
		}

		aResponse.add("\"");
		// The comparison is case-insensitive against the raw separator character, not against the
		// posted code.
		if (aSep.getSeparator().equalsIgnoreCase(currentValue)) {
			aResponse.add(" checked");
		}
		if (isForOther) {
			aResponse.add(" onclick=\"EBX_Form.focus('").add(paramName).add("_other").add("');\"");
		}
		aResponse.addSafeAttribute("class", "ebx_radioCustom");
		aResponse.add(" />");
		aResponse.add("<i class='ebx_radioDisplay'>&nbsp;</i>");
		aResponse.add(aSep.getLocalizedLabel()).add("</label>");
	}

	/**
	 * That JS code is used when radio button and the related text input are on the same div. When the client click on the text
	 * input, then it has to check the radio button
	 */
	private String getJSCodeToSelectRelatedRadioButton(final int index) {
		return "document.getElementById('" + paramName + "_" + index + "').click();";
	}

	/**
	 * Return a comparator based on label
	 */
	private Comparator<SeparatorWrapper> getComparatorSeparatorByLabel() {

		// Sorting is by localized label, ignoring case, so the display order depends on the locale
		// and not on the insertion order.
		final Comparator<SeparatorWrapper> comparator = new Comparator<SeparatorWrapper>() {

			@Override
			public int compare(final SeparatorWrapper sep1, final SeparatorWrapper sep2) {
				return sep1.getLocalizedLabel().compareToIgnoreCase(sep2.getLocalizedLabel());
			}
		};

		return comparator;

	}

	/**
	 *
	 * @param aLocale
	 *          the locale to use to get localized text
	 * @return standard CSV separators in a list ordered based on priority/usage
	 */
	private List<SeparatorWrapper> getCSVSeparators(final Locale aLocale) {
		List<SeparatorWrapper> sepList = new ArrayList<>();

		final DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(aLocale);

		sepList.add(new SeparatorWrapper(",", displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Comma())));
		sepList.add(new SeparatorWrapper(";", displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_SemiColon())));
		sepList.add(new SeparatorWrapper("\t", displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Tabulation())));
		sepList.add(new SeparatorWrapper(" ", displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Space())));
		// The line separator option is a carriage return alone.
		sepList.add(new SeparatorWrapper(String.valueOf('\r'),
				displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_LineSeparator())));

		return sepList;
	}

	/**
	 * Class used to represent the separator in its ASCII form and the related localized label
	 */
	private static final class SeparatorWrapper {
		private final String separator;

		private final String localizedLabel;

		protected SeparatorWrapper(final String sep, final String localizedLabel) {
			// An empty separator is rejected because getSeparatorAscii reads the first character.
			if (sep == null || sep.length() == 0) {
				throw new IllegalArgumentException("Separator cannot be null");
			}
			this.separator = sep;
			this.localizedLabel = localizedLabel;
		}

		/**
		 *
		 * @return the separator
		 */
		protected String getSeparator() {
			return this.separator;
		}

		/**
		 *
		 * @return the ascii value of that separator
		 */
		protected int getSeparatorAscii() {
			// Only the first character counts, so multi-character separators collapse to their
			// first character. Comma gives 44.
			return this.separator.charAt(0);
		}

		/**
		 *
		 * @return the localized label
		 */
		protected String getLocalizedLabel() {
			return this.localizedLabel;
		}

		/**
		 * Overriding equals() to compare two separators of the same type and with the same value
		 *
		 */
		@Override
		public boolean equals(final Object o) {
			// Equality uses the separator string only, which lets a label-less probe be found in
			// the list.
			if (!SeparatorWrapper.class.isInstance(o)) {
				return false;
			}

			final SeparatorWrapper oSepWrapper = (SeparatorWrapper) o;

			return this.getSeparator().equals(oSepWrapper.getSeparator());
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + (separator == null ? 0 : separator.hashCode());
			return result;
		}

		@Override
		public String toString() {
			return this.getSeparator() + " (" + this.getLocalizedLabel() + ")";
		}
	}
}
