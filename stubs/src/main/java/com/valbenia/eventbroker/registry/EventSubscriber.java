// Stand-in for the host's EventSubscriber: only the members this module calls.
package com.valbenia.eventbroker.registry;

public interface EventSubscriber
{
	com.onwbp.base.text.UserMessage getLabel();

	com.onwbp.base.text.UserMessage getDescription();
}
