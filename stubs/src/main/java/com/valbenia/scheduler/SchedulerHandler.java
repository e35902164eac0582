// Stand-in for the host's SchedulerHandler: only the members this module calls.
package com.valbenia.scheduler;

public class SchedulerHandler
{
}
