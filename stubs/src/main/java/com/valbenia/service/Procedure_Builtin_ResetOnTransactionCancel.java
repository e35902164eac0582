// Stand-in for the host's Procedure_Builtin_ResetOnTransactionCancel: only the members this module calls.
package com.valbenia.service;

public interface Procedure_Builtin_ResetOnTransactionCancel extends com.valbenia.service.Procedure_BuiltIn
{

	default void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
