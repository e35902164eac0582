// Stand-in for the host's LockSpecBridge: only the members this module calls.
package com.valbenia.service.extensions;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.base.text.UserMessageRef;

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
