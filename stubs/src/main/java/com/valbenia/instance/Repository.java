// Stand-in for the host's Repository: only the members this module calls.
package com.valbenia.instance;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.service.Session;

public class Repository
{
	public com.valbenia.cce.cache.dataspace.DspDataspace lookupHome(HomeKey aHomeKey)
	{
		return null;
	}

	public com.valbenia.cce.cache.dataspace.DspDataspace lookupHome(BranchKey branchKey)
	{
		return null;
	}

	public com.valbenia.cce.cache.dataspace.DspDataspace getReferenceBranch()
	{
		return null;
	}

	public java.util.List<com.valbenia.schema.SchemaLocation> refreshSchemas(boolean aBoolean)
	{
		return null;
	}

	public void deleteHome(com.onwbp.adaptation.AdaptationHome adaptationHome, com.valbenia.service.Session session)
	{
	}

	public void reopenHome(com.onwbp.adaptation.AdaptationHome adaptationHome, com.onwbp.adaptation.SessionImpl sessionImpl)
	{
	}

	public void closeHome(DspDataspace adaptationHome, com.valbenia.service.Session session)
	{
	}

	public com.valbenia.instance.RepositoryPurge getPurgeDelegate()
	{
		return null;
	}

	public Object createHome(com.onwbp.adaptation.AdaptationHome adaptationHome, com.valbenia.instance.VersionKey versionKey, com.valbenia.service.UserReference userReference, com.onwbp.adaptation.SessionImpl sessionImpl, com.onwbp.base.text.UserMessageString userMessageString, com.onwbp.base.text.UserMessage userMessageRef)
	{
		return null;
	}

	public void deleteHome(DspDataspace aDspDataspace, Session aSession)
	{
	}

	public void closeHome(com.onwbp.adaptation.AdaptationHome adaptationHome, com.valbenia.service.Session session)
	{
	}

	public com.onwbp.adaptation.AdaptationHome lookupHome(com.valbenia.service.preferences.ViewsHomeSpec aHomeSpec)
	{
		return null;
	}
}
