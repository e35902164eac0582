// Stand-in for the host's HttpUtils: only the members this module calls.
package com.onwbp.base.misc;

public class HttpUtils
{
	public static class Header
	{
		public static final String CONTENT_TYPE = null;
	}
}
