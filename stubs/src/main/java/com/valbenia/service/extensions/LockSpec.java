// Stand-in for the host's LockSpec: only the members this module calls.
package com.valbenia.service.extensions;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.onwbp.base.text.UserMessageString;

public class LockSpec
{
	public Object setOwnerPrivileges(boolean bValue)
	{
		return null;
	}

	public void lock(DspDataspace aDspDataspace, SessionImpl aSessionImpl)
	{
	}

	public void unlock(DspDataspace aDspDataspace, SessionImpl aSessionImpl)
	{
	}

	public void setDescription(UserMessageString aUserMessageString)
	{
	}

	public void setChildBranchCreationAllowed(boolean flag)
	{
	}
}
