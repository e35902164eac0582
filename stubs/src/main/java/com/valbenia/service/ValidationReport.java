// Stand-in for the host's ValidationReport: only the members this module calls.
package com.valbenia.service;

import com.onwbp.base.text.Severity;

public interface ValidationReport
{
	default boolean hasConstraintsWithTooManyMessages()
	{
		return false;
	}

	default boolean hasItems()
	{
		return false;
	}

	default boolean hasItemsOfSeverity(Severity aSeverity)
	{
		return false;
	}

	default ValidationReportItemIterator getItemsOfSeverity(Severity aSeverity)
	{
		return null;
	}

	default int countItemsOfSeverity(Severity aSeverity)
	{
		return 0;
	}

	default ValidationReportItemIterator getTooManyMessagesItems()
	{
		return null;
	}

	default boolean hasItemsOfSeverityOrMore(Severity aSeverity)
	{
		return false;
	}

	default com.valbenia.service.ValidationReportItemIterator getItemsOfSeverityOrMore(com.onwbp.base.text.Severity aSeverity)
	{
		return null;
	}

	default boolean isEmpty()
	{
		return false;
	}
}
