// Stand-in for the host's ReadOnlyProcedure: only the members this module calls.
package com.valbenia.service;

public class ReadOnlyProcedure implements com.valbenia.service.Procedure
{
	@Override
	public void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
