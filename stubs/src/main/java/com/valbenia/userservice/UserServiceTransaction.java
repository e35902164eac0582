// Stand-in for the host's UserServiceTransaction: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceTransaction
{
	public class DeletedObjectOutcome
	{
	}
}
