// Stand-in for the host's EventUtils: only the members this module calls.
package com.valbenia.eventbroker.registry;

public class EventUtils
{

	public static void fireAuthenticationFailed(String login, com.valbenia.service.Session session)
	{
	}
}
