// Stand-in for the host's TaskScheduler: only the members this module calls.
package com.valbenia.scheduler;

public class TaskScheduler
{
}
