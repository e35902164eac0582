// Stand-in for the host's NewContextSessionTrigger: only the members this module calls.
package com.valbenia.schema.trigger;

public class NewContextSessionTrigger
{

	public void handleNewContext(com.valbenia.schema.trigger.NewTransientOccurrenceContext aContext)
	{
	}

	public com.onwbp.core.session.SessionContext getSessionContext()
	{
		return null;
	}

	public NewContextSessionTrigger(com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext aContext)
	{
	}
}
