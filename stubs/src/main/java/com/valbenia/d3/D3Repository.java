// Stand-in for the host's D3Repository: only the members this module calls.
package com.valbenia.d3;

import com.valbenia.d3.slave.SlaveRepository;
import com.onwbp.adaptation.AdaptationHome;

public class D3Repository
{
	public static class Mode
	{
		public boolean isSlave()
		{
			return false;
		}
	}

	public static D3Repository getD3Repository()
	{
		return null;
	}

	public SlaveRepository getSlaveRepository()
	{
		return null;
	}

	public boolean isD3SlaveBranch(AdaptationHome adaptationHome)
	{
		return false;
	}

	public com.valbenia.d3.master.MasterRepository getMasterRepository()
	{
		return null;
	}

	public com.valbenia.instance.VersionKey getLastBroadcastVersion(boolean flag, com.valbenia.instance.BranchKey branchKey)
	{
		return null;
	}

	public D3Repository.Mode getMode()
	{
		return null;
	}
}
