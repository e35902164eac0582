// Stand-in for the host's NewTransientOccurrenceContext: only the members this module calls.
package com.valbenia.schema.trigger;

public class NewTransientOccurrenceContext
{

	public Object getOccurrenceContextForUpdate()
	{
		return null;
	}
}
