// Stand-in for the host's DataServicesMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class DataServicesMessages
{
	public static UserMessageRef get_Dataservices_Wsdl_Download(Object... arguments)
	{
		return new UserMessageRef("Dataservices_Wsdl_Download", arguments);
	}
}
