// Stand-in for the host's EventInstance: only the members this module calls.
package com.onwbp.core.fsm;

public class EventInstance
{
	public EventName getEventName()
	{
		return null;
	}

	public Event getEvent()
	{
		return null;
	}

	public com.onwbp.core.session.PageEmission getOriginPage()
	{
		return null;
	}
}
