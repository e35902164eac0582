// Stand-in for the host's Procedure_Restoration: only the members this module calls.
package com.valbenia.history;

public class Procedure_Restoration
{
	public Procedure_Restoration(com.onwbp.adaptation.Adaptation adaptation, com.onwbp.adaptation.AdaptationTable adaptationTable)
	{
	}
}
