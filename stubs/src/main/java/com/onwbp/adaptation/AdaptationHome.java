// Stand-in for the host's AdaptationHome: only the members this module calls.
package com.onwbp.adaptation;

import java.util.List;
import com.valbenia.instance.HomeKey;
import com.onwbp.base.text.UserMessage;
import java.util.Locale;
import java.util.Date;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;

public class AdaptationHome extends com.valbenia.cce.cache.dataspace.DspDataspace
{
	public boolean isVersion()
	{
		return false;
	}

	public boolean isAncestorOf(AdaptationHome adaptationHome)
	{
		return false;
	}

	public boolean isInitialVersion()
	{
		return false;
	}

	public List getVersionChildren()
	{
		return new java.util.ArrayList<>();
	}

	public boolean isBranchReference()
	{
		return false;
	}

	public boolean isTechnicalBranch()
	{
		return false;
	}

	public List getBranchChildren()
	{
		return new java.util.ArrayList<>();
	}

	public boolean isOpen()
	{
		return false;
	}

	public boolean isBranch()
	{
		return false;
	}

	public boolean isTechnicalVersion()
	{
		return false;
	}

	public AdaptationHome getParentBranch()
	{
		return null;
	}

	public UserMessage getLabelOrNameAsUserMessage()
	{
		return null;
	}

	public AdaptationHome getParent()
	{
		return null;
	}

	public boolean isLockedBranch()
	{
		return false;
	}

	public Adaptation findAdaptationOrNull(AdaptationReference adaptationReference)
	{
		return null;
	}

	public String getLabelOrName(Locale locale)
	{
		return null;
	}

	public Date getCreationDate()
	{
		return null;
	}

	public CfRepository getRepository()
	{
		return null;
	}

	public boolean isMarkedForHistoryPurge()
	{
		return false;
	}
}
