// Stand-in for the host's EventName: only the members this module calls.
package com.onwbp.core.fsm;

public class EventName
{
	public static final EventName AjaxKeepSessionAlive = new EventName("AjaxKeepSessionAlive", "uiHttpRequest", false);
	public static final EventName InitialDefault = new EventName("InitialDefault", "name", false);
	public static final EventName InitialMyProfile = new EventName("InitialMyProfile", "name", false);

	private final String name;
	private final String kind;
	private final boolean flag;

	private EventName(String name, String kind, boolean flag)
	{
		this.name = name;
		this.kind = kind;
		this.flag = flag;
	}

	public static EventName forName(String name)
	{
		return new EventName(name, "name", false);
	}

	public static EventName forUIHttpRequest(String name)
	{
		return new EventName(name, "uiHttpRequest", false);
	}

	public static EventName forNameInTransition(String name, boolean flag)
	{
		return new EventName(name, "inTransition", flag);
	}

	public static EventName forNameInUIServicesTransition(String name)
	{
		return new EventName(name, "inUIServicesTransition", false);
	}

	public String getString()
	{
		return this.name;
	}

	public boolean isDisplayingServiceComponent()
	{
		return "inUIServicesTransition".equals(this.kind);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof EventName))
		{
			return false;
		}
		EventName other = (EventName) o;
		return java.util.Objects.equals(this.name, other.name) && this.kind.equals(other.kind) && this.flag == other.flag;
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(this.name, this.kind);
	}

	@Override
	public String toString()
	{
		return "name".equals(this.kind) ? this.name : this.name + " (" + this.kind + (this.flag ? ", true" : "") + ")";
	}
}
