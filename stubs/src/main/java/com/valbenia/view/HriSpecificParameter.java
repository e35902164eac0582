// Stand-in for the host's HriSpecificParameter: only the members this module calls.
package com.valbenia.view;

public class HriSpecificParameter
{
	public static final String hriLocalParameter = null;

	public static Object getHriLocalParameter(com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext aContext, com.onwbp.core.ui.UIBuilder aBuilder)
	{
		return null;
	}

	public HriSpecificParameter(String aString)
	{
	}

	public String format()
	{
		return null;
	}
}
