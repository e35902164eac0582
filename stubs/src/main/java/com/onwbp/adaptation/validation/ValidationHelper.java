// Stand-in for the host's ValidationHelper: only the members this module calls.
package com.onwbp.adaptation.validation;

import com.valbenia.service.ValidationSpec;

public class ValidationHelper
{
	public static ValidationSpec getSpecForExplicitValidationWithoutLogging()
	{
		return null;
	}

	public static boolean isUsedByValidation(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return false;
	}
	public static com.onwbp.base.validation.ValidationItemsIterator getValidationItemsIterator(com.valbenia.service.ValidationReport a)
	{
		return null;
	}

	public static int countAll(com.onwbp.base.validation.ValidationReportInternal aValidationReportInternal)
	{
		return 0;
	}
}
