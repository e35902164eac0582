// Stand-in for the host's SchedulerHomeSpec: only the members this module calls.
package com.valbenia.scheduler.repository;

import com.valbenia.cce.cache.dataspace.DspDataspace;

public class SchedulerHomeSpec
{
	public static final SchedulerHomeSpec INSTANCE = new SchedulerHomeSpec();

	public static boolean isDedicatedBranch(DspDataspace aDspDataspace)
	{
		return false;
	}
	public static final com.valbenia.scheduler.repository.SchedulerHomeSpec BRANCH = new com.valbenia.scheduler.repository.SchedulerHomeSpec();
}
