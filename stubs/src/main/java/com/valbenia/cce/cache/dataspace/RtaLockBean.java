// Stand-in for the host's RtaLockBean: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaLockBean
{
	public String getLockId()
	{
		return null;
	}

	public static final RtaLockBean LOCKED_FOR_MERGE = new RtaLockBean();

	public static final RtaLockBean LOCKED_FOR_SAFE_MERGE = new RtaLockBean();

	public static final RtaLockBean LOCKED_FOR_IMPORT_ARCHIVE = new RtaLockBean();

	public static final RtaLockBean LOCKED_FOR_MERGE_PARENT = new RtaLockBean();

	public static final RtaLockBean LOCKED_FOR_SAFE_MERGE_PARENT = new RtaLockBean();

	public boolean hasLockId()
	{
		return false;
	}
}
