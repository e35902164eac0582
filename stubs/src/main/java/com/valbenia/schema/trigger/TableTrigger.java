// Stand-in for the host's TableTrigger: only the members this module calls.
package com.valbenia.schema.trigger;

public class TableTrigger
{
	public void setup(TriggerSetupContext aContext)
	{
	}

	public void handleAfterCreate(AfterCreateOccurrenceContext aContext)
	{
	}

	public void handleAfterModify(AfterModifyOccurrenceContext aContext)
	{
	}

	public void handleAfterDelete(AfterDeleteOccurrenceContext aContext)
	{
	}
}
