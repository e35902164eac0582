// Stand-in for the host's WfhDetailedProcessInstanceHierarchyHistory: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhDetailedProcessInstanceHierarchyHistory extends com.valbenia.workflow.history.WfhProcessInstanceHistory implements com.valbenia.workflow.history.WfhDetailedProcessInstanceHistory
{
}
