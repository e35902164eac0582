// Stand-in for the host's MalformedXPathPredicateException: only the members this module calls.
package com.valbenia.view.xpath;

import com.onwbp.base.text.UserMessage;

public class MalformedXPathPredicateException extends RuntimeException
{
	public UserMessage getUserMessage()
	{
		return null;
	}

	public MalformedXPathPredicateException(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}
}
