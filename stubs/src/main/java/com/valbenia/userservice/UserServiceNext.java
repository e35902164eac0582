// Stand-in for the host's UserServiceNext: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceNext
{
	public static UserServiceEventOutcome nextClose()
	{
		return null;
	}

	public static com.valbenia.userservice.UserServiceEventOutcome nextService(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	public static com.valbenia.userservice.UserServiceEventOutcome nextService(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return null;
	}

	public static com.valbenia.userservice.UserServiceEventOutcome nextService(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.AdaptationTable adaptationTable)
	{
		return null;
	}

	public static com.valbenia.userservice.UserServiceEventOutcome nextURL(java.lang.String string)
	{
		return null;
	}
}
