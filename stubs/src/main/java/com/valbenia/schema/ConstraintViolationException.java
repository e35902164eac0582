// Stand-in for the host's ConstraintViolationException: only the members this module calls.
package com.valbenia.schema;

public class ConstraintViolationException extends RuntimeException
{
	public com.onwbp.base.text.UserMessage getUserMessage()
	{
		return null;
	}
}
