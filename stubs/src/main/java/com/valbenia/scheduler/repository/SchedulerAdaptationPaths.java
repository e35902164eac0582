// Stand-in for the host's SchedulerAdaptationPaths: only the members this module calls.
package com.valbenia.scheduler.repository;

import com.valbenia.schema.Path;

public class SchedulerAdaptationPaths
{
	public static final Path _resultTablePath = null;

	public static final Path _taskTablePath = null;

	public static final Path _statusPath = null;

	public static final Path _startPath = null;

	public static final Path _cronTablePath = null;
	public static final com.valbenia.schema.Path _scheduleTablePath = null;

	public static final com.valbenia.schema.Path _namePath = null;
}
