// Stand-in for the host's AbstractValidationResult: only the members this module calls.
package com.onwbp.base.validation;

public class AbstractValidationResult implements com.valbenia.service.ValidationReport
{
	public ValidationItemsIterator getValidationItemsIterator()
	{
		return null;
	}
}
