// Stand-in for the host's AfterDeleteOccurrenceContext: only the members this module calls.
package com.valbenia.schema.trigger;

import com.valbenia.service.ProcedureContext;
import com.valbenia.instance.ValueContext;

public class AfterDeleteOccurrenceContext
{
	public com.onwbp.adaptation.AdaptationTable getTable()
	{
		return null;
	}

	public ValueContext getOccurrenceContext()
	{
		return null;
	}

	public ProcedureContext getProcedureContext()
	{
		return null;
	}
}
