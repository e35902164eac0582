// Stand-in for the host's TableBean: only the members this module calls.
package com.valbenia.dma.beans;

import com.onwbp.base.schema.view.DefaultTableViewProperties;

public class TableBean
{
	public DefaultTableViewProperties getDefaultView()
	{
		return null;
	}

	public void setDefaultView(DefaultTableViewProperties defaultTableViewProperties)
	{
	}
}
