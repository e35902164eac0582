// Stand-in for the host's OperationInvocation: only the members this module calls.
package com.onwbp.base.service;

public class OperationInvocation
{

	public static com.onwbp.base.service.OperationInvocation create(Object operation)
	{
		return null;
	}

	public Object addArgumentValue(com.onwbp.base.service.MailMessageFacade message)
	{
		return null;
	}
}
