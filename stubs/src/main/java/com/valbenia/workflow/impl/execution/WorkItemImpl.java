// Stand-in for the host's WorkItemImpl: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WorkItemImpl extends com.valbenia.workflow.UserTask.WorkItem
{
}
