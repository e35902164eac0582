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

	public static final TaskStatus PAUSED = new TaskStatus();

	public static final TaskStatus INTERRUPT_REQUESTED = new TaskStatus();

	public static final TaskStatus PAUSE_REQUESTED = new TaskStatus();

	public static final TaskStatus RESUME_REQUESTED = new TaskStatus();

	public static com.onwbp.base.text.UserMessageRef getLabel(com.valbenia.scheduler.repository.TaskStatus taskStatus)
	{
		return null;
	}
}
