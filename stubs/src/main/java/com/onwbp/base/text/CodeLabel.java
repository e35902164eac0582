// Stand-in for the host's CodeLabel: only the members this module calls.
package com.onwbp.base.text;

public class CodeLabel
{
	public com.onwbp.base.text.bean.Label getLabel()
	{
		return null;
	}

	public java.lang.Object getValue()
	{
		return null;
	}
}
