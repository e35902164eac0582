// Stand-in for the host's EventSubscriberContext: only the members this module calls.
package com.valbenia.eventbroker.registry;

public class EventSubscriberContext<T>
{
}
