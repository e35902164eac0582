// Stand-in for the host's DisplayPolicyOnUIBuilder: only the members this module calls.
package com.onwbp.base.text;

public class DisplayPolicyOnUIBuilder extends com.onwbp.base.text.DisplayPolicyImpl
{

	protected String formatValue_core(Object value, com.onwbp.base.misc.ValueToHTMLEscaping escaping)
	{
		return null;
	}

	public com.onwbp.core.ui.UIBuilder getBuilder()
	{
		return null;
	}

	public Object getRecordLabel(com.onwbp.adaptation.Adaptation record, boolean flag, com.onwbp.base.misc.ValueToHTMLEscaping escaping)
	{
		return null;
	}

	public DisplayPolicyOnUIBuilder()
	{
	}

	public DisplayPolicyOnUIBuilder(com.onwbp.core.ui.UIBuilder builder)
	{
	}
}
