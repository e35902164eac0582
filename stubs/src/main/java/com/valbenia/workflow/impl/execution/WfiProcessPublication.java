// Stand-in for the host's WfiProcessPublication: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiProcessPublication
{
	public boolean isSubPublication()
	{
		return false;
	}

	public void disable()
	{
	}

	public com.onwbp.adaptation.PrimaryKey getPrimaryKey()
	{
		return null;
	}

	public Object unpublish(boolean flag, com.valbenia.service.UserReference userReference)
	{
		return null;
	}

	public com.onwbp.base.text.bean.LabelDescription getDocumentation()
	{
		return null;
	}

	public String getAdaptationNameString()
	{
		return null;
	}

	public com.valbenia.workflow.PublishedProcessKey getProcessPublishedKey()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public com.valbenia.workflow.impl.definition.WfsProcessDefinition getProcessDefinition()
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiProcessPublication getMainProcessPublication()
	{
		return null;
	}

	public State getState()
	{
		return null;
	}
}
