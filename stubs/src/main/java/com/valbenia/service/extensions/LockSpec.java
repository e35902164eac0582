// Stand-in for the host's LockSpec: only the members this module calls.
package com.valbenia.service.extensions;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.AdaptationHome;

public class LockSpec
{
	public Object setOwnerPrivileges(boolean bValue)
	{
		return null;
	}

	public void lock(AdaptationHome aDspDataspace, SessionImpl aSessionImpl)
	{
	}

	public void unlock(AdaptationHome aDspDataspace, SessionImpl aSessionImpl)
	{
	}

	public void setDescription(com.onwbp.base.text.UserMessage aUserMessageString)
	{
	}

	public void setChildBranchCreationAllowed(boolean flag)
	{
	}
}
