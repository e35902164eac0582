// Stand-in for the host's Dispatcher: only the members this module calls.
package com.onwbp.front;

public class Dispatcher
{
	public static class RequestParameterName
	{
	}
	public static class SessionCallerParameterName
	{
	}
}
