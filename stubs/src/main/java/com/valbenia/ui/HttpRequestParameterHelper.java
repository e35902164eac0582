// Stand-in for the host's HttpRequestParameterHelper: only the members this module calls.
package com.valbenia.ui;

public class HttpRequestParameterHelper
{

	public static java.util.Map<String, String> getParameterMap(javax.servlet.http.HttpServletRequest request)
	{
		return null;
	}

	public static java.util.Map<String, String> getParameterMap(com.onwbp.core.ui.UIBuilder builder)
	{
		return null;
	}
}
