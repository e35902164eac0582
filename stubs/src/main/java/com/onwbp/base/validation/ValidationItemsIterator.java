// Stand-in for the host's ValidationItemsIterator: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationItemsIterator extends com.valbenia.service.ValidationReportItemIterator implements AutoCloseable, Iterable<ValidationItem>
{
	public ValidationItem next()
	{
		return null;
	}

	@Override
	public java.util.Iterator<ValidationItem> iterator()
	{
		return java.util.Collections.emptyIterator();
	}
}
