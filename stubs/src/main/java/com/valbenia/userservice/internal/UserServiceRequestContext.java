// Stand-in for the host's UserServiceRequestContext: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceRequestContext
{
	public void setRedirectURL(java.lang.String string)
	{
	}

	public void setJavaScriptCommandIfNotModal(java.lang.String string)
	{
	}

	public void setJavaScriptCommandIfModal(java.lang.String string)
	{
	}

	public Object getRedirectURL()
	{
		return null;
	}
}
