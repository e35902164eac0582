// Stand-in for the host's Event: only the members this module calls.
package com.onwbp.core.fsm;

public class Event
{
	public EventParameters getEventParams()
	{
		return null;
	}
}
