// Stand-in for the host's WfhProcessInstanceHistory: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhProcessInstanceHistory
{
}
