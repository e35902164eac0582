// Stand-in for the host's ValidationReportItem: only the members this module calls.
package com.valbenia.service;

import com.onwbp.base.text.UserMessage;

public class ValidationReportItem
{
	public ValidationReportItemSubject getSubject()
	{
		return null;
	}

	public UserMessage getMessage()
	{
		return null;
	}
}
