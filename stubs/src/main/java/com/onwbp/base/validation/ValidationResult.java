// Stand-in for the host's ValidationResult: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationResult implements com.onwbp.base.validation.ValidationReportInternal
{
	public void addMessage(com.onwbp.base.text.UserMessage userMessage)
	{
	}
	public int countInfos()
	{
		return 0;
	}
	public void addItem(com.onwbp.base.validation.ValidationItem a)
	{
	}
	public ValidationResult(boolean a)
	{
	}
}
