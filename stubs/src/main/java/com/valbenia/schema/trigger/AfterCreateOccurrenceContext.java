// Stand-in for the host's AfterCreateOccurrenceContext: only the members this module calls.
package com.valbenia.schema.trigger;

import com.valbenia.instance.ValueContext;
import com.valbenia.service.ProcedureContext;

public class AfterCreateOccurrenceContext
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
