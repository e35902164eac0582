// Stand-in for the host's ValidationItem: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationItem extends com.valbenia.service.ValidationReportItem
{
	public ValueWrapper getValidationNode()
	{
		return null;
	}

	public com.onwbp.base.text.Severity getSeverity()
	{
		return null;
	}

	public boolean isError()
	{
		return false;
	}

	public boolean isFatal()
	{
		return false;
	}

	public boolean isWarning()
	{
		return false;
	}

	public boolean hasMessage()
	{
		return false;
	}

	public boolean isValueRelated()
	{
		return false;
	}
	public com.valbenia.service.ValidationReportItemSubjectTNodeAware getSubjectTNodeAware()
	{
		return null;
	}
	public boolean isItemOnAdaptation()
	{
		return false;
	}
	public com.valbenia.service.ValidationReportItemSubjectForAdaptation getSubjectForAdaptation()
	{
		return null;
	}
	public boolean isOfSeverityOrMore(com.onwbp.base.text.Severity a)
	{
		return false;
	}
	public boolean isItemOnTable()
	{
		return false;
	}
	public boolean isInfo()
	{
		return false;
	}
}
