// Stand-in for the host's HomeCreationSpec: only the members this module calls.
package com.valbenia.instance;

import com.valbenia.cce.cache.dataspace.DspDataspace;

public class HomeCreationSpec
{
	public void setLabel(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public void setDescription(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public void setLabel(com.onwbp.base.text.bean.Label aLabel)
	{
	}

	public void setDescription(String aDescription)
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

	public void setKey(VersionKey versionKey)
	{
	}
}
