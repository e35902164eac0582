// Stand-in for the host's UowErrorWithUserMessage: only the members this module calls.
package com.onwbp.adaptation;

public class UowErrorWithUserMessage extends com.onwbp.adaptation.UowError
{
	public UowErrorWithUserMessage(com.onwbp.base.text.UserMessage userMessage)
	{
	}

	public com.valbenia.service.ValidationReportItem getMessageItem()
	{
		return null;
	}

	public UowErrorWithUserMessage(com.onwbp.base.text.UserMessageRef userMessage, com.valbenia.service.OperationException exception)
	{
	}
}
