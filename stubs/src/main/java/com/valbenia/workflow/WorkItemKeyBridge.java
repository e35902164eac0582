// Stand-in for the host's WorkItemKeyBridge: only the members this module calls.
package com.valbenia.workflow;

public class WorkItemKeyBridge
{
}
