// Stand-in for the host's EventSubscriberContext: only the members this module calls.
package com.valbenia.eventbroker.registry;

public class EventSubscriberContext<T>
{
	public java.lang.String getId()
	{
		return null;
	}

	public com.valbenia.eventbroker.Topic getTopic()
	{
		return null;
	}

	public com.valbenia.eventbroker.registry.EventSubscriber getSubscriber()
	{
		return null;
	}
}
