// Stand-in for the host's WfhDetailedProcessInstanceHistory: only the members this module calls.
package com.valbenia.workflow.history;

public interface WfhDetailedProcessInstanceHistory
{
}
