// Stand-in for the host's UIValidationHelper: only the members this module calls.
package com.valbenia.dma.ui;

import com.onwbp.adaptation.validation.ValidationSummary;
import java.util.Locale;

public class UIValidationHelper
{
	public static String getValidationQuantities(ValidationSummary aValidationSummary, Locale aLocale, String aString, boolean aBoolean)
	{
		return null;
	}
}
