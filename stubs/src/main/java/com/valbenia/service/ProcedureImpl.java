// Stand-in for the host's ProcedureImpl: only the members this module calls.
package com.valbenia.service;

public class ProcedureImpl
{
	public void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
