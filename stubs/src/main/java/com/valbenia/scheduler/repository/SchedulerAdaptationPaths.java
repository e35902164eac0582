// Stand-in for the host's SchedulerAdaptationPaths: only the members this module calls.
package com.valbenia.scheduler.repository;

public class SchedulerAdaptationPaths
{
}
