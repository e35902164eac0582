/*
 * Renders and reads back a form field for choosing a CSV export separator. In edit mode,
 * addForEdit writes one radio button for each built-in separator (comma, semicolon, tab, space),
 * sorted by localized label, then an "other" radio button paired with a one-character text box.
 * validateInput then turns the submitted radio value back into the separator string, or takes the
 * text box content when "other" is chosen. The field paramName is shared state between the two:
 * addForEdit must run on the same instance before validateInput.
 */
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

public final class UICSVExportSeparators extends UIBeanEditor
{
	/**
	 * Radio value for the free-text choice; the SeparatorWrapper constructor accepts it as the
	 * only value longer than one character.
	 */
	public static final String OTHER = "-1";

	/**
	 * Web name of the edited node, set in addForEdit and reused for radio ids, the "_other" input
	 * and request parameter lookups.
	 */
	private String paramName;

	@Override
	public void addForDisplay(UIResponseContext aResponse)
	{
		aResponse.addUIDisplayValue(Path.SELF);
	}

	@Override
	public void addForEdit(UIResponseContext aResponse)
	{
		// May be null or any string; it decides which radio button is checked and whether the text
		// box is prefilled.
		String currentSeparator = (String) aResponse.getValueContext().getValue();

		paramName = aResponse.getWebName();

		List<SeparatorWrapper> separators = getCSVSeparators(aResponse.getLocale());
		Collections.sort(separators, getComparatorSeparatorByLabel());

		// Declared outside the loop so that afterwards it equals the number of built-in separators
		// (4), which becomes the index of the "other" radio button.
		int index = 0;
		for (; index < separators.size(); index++)
		{
			SeparatorWrapper aSep = separators.get(index);

			aResponse.add("<div>");
			addRadioButton(aSep, currentSeparator, index, aResponse, false);
			aResponse.add_cr("</div>");
		}

		aResponse.add("<div>");

		boolean currentSeparatorInStandardList = isCurrentSeparatorInStandardList(currentSeparator, aResponse);

		// The "other" button is checked only if the current value passed in equals "-1": passing
		// the real separator when it is built-in leaves it unchecked, and passing OTHER checks it.
		addRadioButton(new SeparatorWrapper(OTHER,
				UIContextBridge.getDisplayPolicy(aResponse).formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Other())),
				currentSeparatorInStandardList ? currentSeparator : OTHER, index, aResponse, true);

		aResponse.add("&nbsp;");
		aResponse.add("<input");
		aResponse.add(" type=\"text\"");
		aResponse.add(" maxlength=\"1\"");
		aResponse.add(" style=\"").add(UICSSUtils.getFieldWidth(2)).add("\"");
		// validateInput reads this "_other" parameter when the "other" radio button is submitted.
		aResponse.add(" name=\"").add(paramName).add("_other").add("\"");
		aResponse.add(" id=\"").add(paramName).add("_other").add("\"");
		if (!currentSeparatorInStandardList)
		{
			aResponse.add(" ").addSafeAttribute("value", currentSeparator);
		}
		// With four built-in separators this clicks element paramName_4, so typing in the box also
		// selects the "other" radio button.
		aResponse.add(" onfocus=\"").add(getJSCodeToSelectRelatedRadioButton(index)).add("\"");
		aResponse.add("/>");

		aResponse.add_cr("</div>");
		index++;

		if (aResponse.getValueContext().hasErrorsOnNode())
		{
			aResponse.add("<div>");
			aResponse.addUIValidationMessage(Path.SELF);
			aResponse.add_cr("</div>");
		}

	}

	@Override
	public void validateInput(UIRequestContext aRequest)
	{
		ValueContextForInputValidation valueContext = aRequest.getValueContext();

		String paramValue = aRequest.getOptionalRequestParameterValue(paramName);
		DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(aRequest);

		// An empty radio parameter records an error and leaves the value unchanged.
		if (StringUtils.isEmpty(paramValue))
		{
			valueContext.addError(displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Null_Error()));
		}
		else if (OTHER.equals(paramValue))
		{
			String otherSep = aRequest.getOptionalRequestParameterValue(paramName + "_other");
			if (StringUtils.isEmpty(otherSep))
			{
				valueContext.addError(displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Null_Error()));
				// An empty custom separator records an error and also clears the value.
				valueContext.setNewValue("");
			}
			else
			{
				valueContext.setNewValue(otherSep);
			}
		}
		else
		{
			if (paramValue == null)
			{
				valueContext.addError(displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Null_Error()));
			}
			else
			{
				// Built-in radio buttons submit the decimal character code, so "59" becomes ';'
				// and "9" becomes a tab.
				char asciiChar = (char) Integer.parseInt(paramValue);
				valueContext.setNewValue(Character.toString(asciiChar));
			}
		}
	}

	/**
	 * Membership uses SeparatorWrapper.equals, which compares only the separator, so an empty
	 * label is enough; the catch returns false when the constructor rejects a null, empty or
	 * multi-character value.
	 */
	private boolean isCurrentSeparatorInStandardList(String currentSep, UIResponseContext aResponse)
	{
		List<SeparatorWrapper> separators = getCSVSeparators(aResponse.getLocale());
		try
		{
			return separators.contains(new SeparatorWrapper(currentSep, ""));
		} catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * Writes one labelled radio input with id paramName_index; the value attribute is "-1" for
	 * "other" and the character code for the others.
	 */
	private void addRadioButton(SeparatorWrapper aSep, String currentValue,
			int index, UIResponseContext aResponse, boolean isForOther)
	{
		aResponse.add("<label class=\"ebx_RadioButton_Label\" >");
		aResponse.add("<input type=\"radio\" name=\"").add(paramName).add("\" id=\"").add(paramName + "_" + index).add("\" value=\"");
		if (OTHER.equals(aSep.getSeparator()))
		{
			aResponse.add(aSep.getSeparator());
		}
		else
		{
			aResponse.add(aSep.getSeparatorAscii());
		}
		aResponse.add("\"");
		// The comparison ignores case and is made against the separator string, not its code, so
		// "," matches a current value of ",".
		if (aSep.getSeparator().equalsIgnoreCase(currentValue))
		{
			aResponse.add(" checked");
		}

		if (isForOther)
		{
			// Clicking "other" moves focus to the text box.
			aResponse.add(" onclick=\"EBX_Form.focus('").add(paramName).add("_other").add("');\"");
		}

		aResponse.addSafeAttribute("class", "ebx_radioCustom");
		aResponse.add(" />");
		aResponse.add("<i class='ebx_radioDisplay'>&nbsp;</i>");

		aResponse.add(aSep.getLocalizedLabel()).add("</label>");
	}

	private String getJSCodeToSelectRelatedRadioButton(int index)
	{
		return "document.getElementById('" + paramName + "_" + index + "').click();";
	}

	/**
	 * Orders separators by localized label ignoring case, so the displayed order depends on the
	 * locale.
	 */
	private Comparator<SeparatorWrapper> getComparatorSeparatorByLabel()
	{
		Comparator<SeparatorWrapper> comparator = new Comparator<SeparatorWrapper>()
		{

			@Override
			public int compare(SeparatorWrapper sep1, SeparatorWrapper sep2)
			{
				return (sep1.getLocalizedLabel()).compareToIgnoreCase(sep2.getLocalizedLabel());
			}
		};
		return comparator;
	}

	/**
	 * Builds a new list on each call, with labels formatted for the given locale.
	 */
	private List<SeparatorWrapper> getCSVSeparators(Locale aLocale)
	{
		List<SeparatorWrapper> sepList = new ArrayList<>();

		//Commas, semicolons, tabs and spaces are available by default as separators
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(aLocale);
		sepList.add(new SeparatorWrapper(",", displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Comma())));
		sepList.add(new SeparatorWrapper(";", displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_SemiColon())));
		sepList.add(new SeparatorWrapper("\t", displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Tabulation())));
		sepList.add(new SeparatorWrapper(" ", displayPolicy.formatUserMessage(EbxMessages.get_Service_ExportTable_Csv_Space())));
		return sepList;
	}


	/**
	 * Pairs a separator with its display label; identity for equals and hashCode is the separator
	 * alone.
	 */
	private static final class SeparatorWrapper
	{

		private final String separator;
		private final String localizedLabel;


		/**
		 * Creates a new separator wrapper
		 *
		 * @param sep            the separator character
		 * @param localizedLabel the localized label
		 */
		protected SeparatorWrapper(String sep, String localizedLabel)
		{
			// Only single characters or OTHER are accepted, so getSeparatorAscii can always read
			// index 0.
			if (sep == null || sep.length() == 0)
			{
				throw new IllegalArgumentException("Separator cannot be null");
			}
			else if (sep.length() != 1 && !sep.equals(OTHER))
			{
				throw new IllegalArgumentException("Separator must be a character");
			}
			this.separator = sep;
			this.localizedLabel = localizedLabel;
		}


		/**
		 * Returns the separator character
		 */
		protected String getSeparator()
		{
			return this.separator;
		}

		/**
		 * Returns the Ascii code of the separator char
		 */
		protected int getSeparatorAscii()
		{
			// The char widens to its code, for example ',' gives 44 and a space gives 32.
			return this.separator.charAt(0);
		}

		/**
		 * Returns the label that describe the separator
		 */
		protected String getLocalizedLabel()
		{
			return this.localizedLabel;
		}

		@Override
		public boolean equals(Object o)
		{
			if (!SeparatorWrapper.class.isInstance(o))
			{
				return false;
			}
			SeparatorWrapper oSepWrapper = (SeparatorWrapper) o;
			return this.getSeparator().equals(oSepWrapper.getSeparator());
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((separator == null) ? 0 : separator.hashCode());
			return result;
		}

		@Override
		public String toString()
		{
			return this.getSeparator() + " (" + this.getLocalizedLabel() + ")";
		}
	}
}
