// Stand-in for the host's UIHttpResponse: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;

public class UIHttpResponse
{
	public String getContentType(UIBuilder builder)
	{
		return null;
	}

	public void doResponse(com.onwbp.core.ui.UIBuilder uIBuilder)
	{
	}
}
