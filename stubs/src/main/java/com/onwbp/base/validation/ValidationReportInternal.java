// Stand-in for the host's ValidationReportInternal: only the members this module calls.
package com.onwbp.base.validation;

public interface ValidationReportInternal extends com.onwbp.adaptation.validation.ValidationSummary, com.valbenia.service.ValidationReport
{
	default boolean hasConstraintsWithTooManyMessages()
	{
		return false;
	}
	public com.onwbp.base.validation.ValidationItemsIterator getValidationItemsIterator();
	public static com.onwbp.base.validation.ValidationReportInternal emptyReport()
	{
		return null;
	}
}
