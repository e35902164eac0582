// Stand-in for the host's WebProcessServlet: only the members this module calls.
package com.onwbp.front;

public class WebProcessServlet
{
	public static final String SERVLETCONTEXT_ATTRIBUTE_KEY = null;
}
