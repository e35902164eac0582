// Stand-in for the host's WfhProcessInstanceStep: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhProcessInstanceStep extends com.valbenia.workflow.ProcessInstanceStep
{
}
