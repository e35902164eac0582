// Stand-in for the host's ValidationResult: only the members this module calls.
package com.onwbp.adaptation.validation;

public class ValidationResult extends com.onwbp.base.validation.ValidationResultImpl implements com.onwbp.base.validation.ValidationReportInternal, com.valbenia.service.ValidationReport
{
	public void addItem(com.onwbp.base.validation.ValidationItem a)
	{
	}
}
