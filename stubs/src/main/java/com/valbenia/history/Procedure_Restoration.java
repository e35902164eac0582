// Stand-in for the host's Procedure_Restoration: only the members this module calls.
package com.valbenia.history;

public class Procedure_Restoration implements com.valbenia.service.Procedure
{
	public Procedure_Restoration(com.onwbp.adaptation.Adaptation adaptation, com.onwbp.adaptation.AdaptationTable adaptationTable)
	{
	}

	@Override
	public void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
