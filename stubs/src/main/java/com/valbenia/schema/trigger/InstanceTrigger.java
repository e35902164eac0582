// Stand-in for the host's InstanceTrigger: only the members this module calls.
package com.valbenia.schema.trigger;

public class InstanceTrigger
{

	public void setup(com.valbenia.schema.trigger.TriggerSetupContext aContext)
	{
	}

	public void handleBeforeCreate(com.valbenia.schema.trigger.BeforeCreateInstanceContext aContext) throws com.valbenia.service.OperationException
	{
	}
}
