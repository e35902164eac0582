// Stand-in for the host's WfhDetailedProcessInstanceHierarchyHistory: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhDetailedProcessInstanceHierarchyHistory extends com.valbenia.workflow.history.WfhProcessInstanceHistory implements com.valbenia.workflow.history.WfhDetailedProcessInstanceHistory
{
	public com.valbenia.workflow.history.WfhDetailedProcessInstanceHierarchyHistory getParent()
	{
		return null;
	}

	public com.onwbp.base.text.bean.LabelDescription getDocumentation()
	{
		return null;
	}

	public com.valbenia.workflow.ProcessInstanceKey getProcessInstanceKey()
	{
		return null;
	}

	public boolean hasComments()
	{
		return false;
	}

	public com.valbenia.workflow.ProcessInstanceStep getCurrentStep()
	{
		return null;
	}

	public Object getInternalSteps()
	{
		return null;
	}
}
