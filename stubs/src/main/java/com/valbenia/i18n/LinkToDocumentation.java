// Stand-in for the host's LinkToDocumentation: only the members this module calls.
package com.valbenia.i18n;

public class LinkToDocumentation
{
	public java.lang.String getURL(com.valbenia.userservice.UserServiceDisplayConfigurator userServiceDisplayConfigurator, com.valbenia.userservice.UserServiceSetupDisplayContext userServiceSetupDisplayContext)
	{
		return null;
	}
	public LinkToDocumentation(String a, Object b, boolean c)
	{
	}
}
