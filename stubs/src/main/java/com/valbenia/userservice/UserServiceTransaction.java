// Stand-in for the host's UserServiceTransaction: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Procedure;

public interface UserServiceTransaction
{
	public class DeletedObjectOutcome
	{
		public static final DeletedObjectOutcome WARNING = new DeletedObjectOutcome();

		public static final com.valbenia.userservice.UserServiceTransaction.DeletedObjectOutcome FAIL = new DeletedObjectOutcome();
	}

	default ProcedureResult execute(boolean flag)
	{
		return null;
	}

	default void add(Procedure aProcedure)
	{
	}

	default com.valbenia.service.ProcedureResult execute()
	{
		return null;
	}

	default void add(com.valbenia.userservice.ObjectKey objectKey)
	{
	}

	void add(com.valbenia.userservice.ObjectKey objectKey, com.valbenia.userservice.UserServiceTransaction.DeletedObjectOutcome deletedObjectOutcome);
}
