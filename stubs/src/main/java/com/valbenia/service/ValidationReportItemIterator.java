// Stand-in for the host's ValidationReportItemIterator: only the members this module calls.
package com.valbenia.service;

public class ValidationReportItemIterator implements AutoCloseable
{
	public void close()
	{
	}

	public boolean hasNext()
	{
		return false;
	}

	public ValidationReportItem nextItem()
	{
		return null;
	}
}
