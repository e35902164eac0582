// Stand-in for the host's MalformedXPathExpressionException: only the members this module calls.
package com.onwbp.adaptation;

public class MalformedXPathExpressionException extends RuntimeException
{

	public com.onwbp.base.text.UserMessage getUserMessage()
	{
		return null;
	}
}
