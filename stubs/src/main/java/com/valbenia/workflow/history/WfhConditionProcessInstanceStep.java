// Stand-in for the host's WfhConditionProcessInstanceStep: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhConditionProcessInstanceStep extends com.valbenia.workflow.history.WfhProcessInstanceStep
{
}
