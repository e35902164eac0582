// Stand-in for the host's WebServiceOperation: only the members this module calls.
package com.valbenia.dataservices;

public class WebServiceOperation
{
	public String getOperationName()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getDocumentation()
	{
		return null;
	}
}
