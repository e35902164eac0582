// Stand-in for the host's ValidationReportInternal: only the members this module calls.
package com.onwbp.base.validation;

public interface ValidationReportInternal extends com.onwbp.adaptation.validation.ValidationSummary, com.valbenia.service.ValidationReport
{
	default boolean hasConstraintsWithTooManyMessages()
	{
		return false;
	}
	default com.onwbp.base.validation.ValidationItemsIterator getValidationItemsIterator()
	{
		return null;
	}
	public static com.onwbp.base.validation.ValidationReportInternal emptyReport()
	{
		return null;
	}
	default com.onwbp.base.validation.ValidationItemsIterator getItemsOfSeverity(com.onwbp.base.text.Severity a)
	{
		return null;
	}
}
