// Stand-in for the host's UserServiceTransactionManager: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceTransactionManager
{
	com.valbenia.service.ProcedureResult save(com.valbenia.userservice.ObjectKey... objectKeys);

	default com.valbenia.service.ProcedureResult save(boolean addErrorMessageIfException, com.valbenia.userservice.ObjectKey... objectKeys)
	{
		return null;
	}
}
