// Stand-in for the host's WfhWaitProcessInstanceStep: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhWaitProcessInstanceStep extends com.valbenia.workflow.history.WfhProcessInstanceStep
{
}
