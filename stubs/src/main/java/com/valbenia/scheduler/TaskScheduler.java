// Stand-in for the host's TaskScheduler: only the members this module calls.
package com.valbenia.scheduler;

import java.util.Date;

public class TaskScheduler
{
	public static com.valbenia.scheduler.TaskScheduler getScheduler(com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public boolean isInterrupable(Date aDate)
	{
		return false;
	}

	public boolean isPausable(Date aDate)
	{
		return false;
	}

	public void interrupt(java.util.Date date)
	{
	}

	public void pause(java.util.Date date)
	{
	}

	public void resume(java.util.Date date)
	{
	}
}
