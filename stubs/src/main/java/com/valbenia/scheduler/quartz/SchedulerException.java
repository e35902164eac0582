// Stand-in for the host's SchedulerException: only the members this module calls.
package com.valbenia.scheduler.quartz;

public class SchedulerException extends RuntimeException
{
}
