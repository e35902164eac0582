// Stand-in for the host's UserServiceObjectContextBuilderBridge: only the members this module calls.
package com.valbenia.userservice.internal;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.onwbp.adaptation.Adaptation;

public class UserServiceObjectContextBuilderBridge
{
	public static void registerNewCurrentRecord(UserServiceObjectContextBuilder aUserServiceObjectContextBuilder, ObjectKey aObjectKey, AdaptationTable aAdaptationTable)
	{
	}

	public static void registerCurrentRecord(UserServiceObjectContextBuilder aUserServiceObjectContextBuilder, ObjectKey aObjectKey, Adaptation aAdaptation)
	{
	}
}
