// Stand-in for the host's FrontServlet: only the members this module calls.
package com.onwbp.front;

public class FrontServlet
{
	public static final String EBX_NORMAL_MULTIPART_PARAMETER_NAME = null;
}
