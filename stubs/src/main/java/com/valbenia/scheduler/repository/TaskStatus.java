// Stand-in for the host's TaskStatus: only the members this module calls.
package com.valbenia.scheduler.repository;

public class TaskStatus
{
}
