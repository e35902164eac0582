// Stand-in for the host's EventName: only the members this module calls.
package com.onwbp.core.fsm;

public class EventName
{
	public static class AjaxKeepSessionAlive
	{
	}
	public static class InitialDefault
	{
	}
	public static class InitialMyProfile
	{
	}
}
