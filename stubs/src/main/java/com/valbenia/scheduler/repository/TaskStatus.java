// Stand-in for the host's TaskStatus: only the members this module calls.
package com.valbenia.scheduler.repository;

public class TaskStatus
{
	public static boolean isRunningOrPaused(String aString)
	{
		return false;
	}

	public static boolean isRunning(String aString)
	{
		return false;
	}

	public static final TaskStatus PAUSED = null;

	public static final com.valbenia.scheduler.repository.TaskStatus INTERRUPT_REQUESTED = null;

	public static final com.valbenia.scheduler.repository.TaskStatus PAUSE_REQUESTED = null;

	public static final com.valbenia.scheduler.repository.TaskStatus RESUME_REQUESTED = null;

	public static com.onwbp.base.text.UserMessageRef getLabel(com.valbenia.scheduler.repository.TaskStatus taskStatus)
	{
		return null;
	}
}
