// Stand-in for the host's DisplayableBean: only the members this module calls.
package com.onwbp.base.text.bean;

public interface DisplayableBean
{

	default String displayValue(com.onwbp.base.text.bean.DisplayableBeanContext context)
	{
		return null;
	}
}
