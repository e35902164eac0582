// Stand-in for the host's WfhUserProcessInstanceStep: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhUserProcessInstanceStep extends com.valbenia.workflow.history.WfhProcessInstanceStep
{
}
