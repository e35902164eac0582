// Stand-in for the host's LockSpecBridge: only the members this module calls.
package com.valbenia.service.extensions;

import com.onwbp.base.text.UserMessageString;

public class LockSpecBridge
{
	public static void setChildForMerge(LockSpec aLockSpec, com.onwbp.adaptation.AdaptationHome aDspDataspace)
	{
	}

	public static LockSpec createLockForSafeMerge(UserMessageString aUserMessageString)
	{
		return null;
	}

	public static LockSpec createLockWithAnyId(String aString, com.onwbp.base.text.UserMessage aUserMessageRef)
	{
		return null;
	}

	public static LockSpec createLockMerged(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
		return null;
	}

	public static LockSpec createLockForMerge(UserMessageString aUserMessageString)
	{
		return null;
	}

	public static LockSpec createLockForMergeParent(UserMessageString aUserMessageString)
	{
		return null;
	}

	public static LockSpec createLockForSafeMergeParent(UserMessageString aUserMessageString)
	{
		return null;
	}

	public static LockSpec createLockForImport(UserMessageString aUserMessageString)
	{
		return null;
	}

	public static boolean isLockedForMerge(String string)
	{
		return false;
	}
}
