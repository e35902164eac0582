// Stand-in for the host's Procedure: only the members this module calls.
package com.valbenia.service;

public interface Procedure
{
	void execute(com.valbenia.service.ProcedureContext procedureContext) throws Exception;
}
