// Stand-in for the host's Dispatcher: only the members this module calls.
package com.onwbp.front;

import com.onwbp.base.schema.path.ParameterName;

public class Dispatcher
{
	public static class RequestParameterName
	{
	}
	public static class SessionCallerParameterName
	{
	}

	public static final String WORKSPACE_FRAME_SUB_SESSION = null;

	public static final String RequestParameterName = null;

	public static final ParameterName CSRFToken = ParameterName.forName("CSRFToken");

	public static final ParameterName SessionCallerParameterName = ParameterName.forName("SessionCallerParameterName");

	public static final String APVParameterName = null;
}
