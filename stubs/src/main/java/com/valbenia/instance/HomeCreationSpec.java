// Stand-in for the host's HomeCreationSpec: only the members this module calls.
package com.valbenia.instance;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.cce.cache.dataspace.DspDataspace;

public class HomeCreationSpec
{
	public void setLabel(UserMessageRef aUserMessageRef)
	{
	}

	public void setDescription(UserMessageRef aUserMessageRef)
	{
	}

	public Object setHomeToCopyPermissionsFrom(DspDataspace aDspDataspace)
	{
		return null;
	}

	public void setKey(BranchKey aBranchKey)
	{
	}

	public void setParent(Object aObject)
	{
	}

	public void setOwner(Object aObject)
	{
	}
}
