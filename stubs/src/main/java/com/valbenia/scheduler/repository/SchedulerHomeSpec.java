// Stand-in for the host's SchedulerHomeSpec: only the members this module calls.
package com.valbenia.scheduler.repository;

public class SchedulerHomeSpec
{
}
