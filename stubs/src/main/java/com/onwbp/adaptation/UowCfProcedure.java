// Stand-in for the host's UowCfProcedure: only the members this module calls.
package com.onwbp.adaptation;

public class UowCfProcedure extends com.onwbp.adaptation.UnitOfWork
{
	public static void execute(Object aObject, String aString, AdaptationHome aAdaptationHome)
	{
	}

	public UowCfProcedure(com.valbenia.service.Procedure procedure)
	{
	}
}
