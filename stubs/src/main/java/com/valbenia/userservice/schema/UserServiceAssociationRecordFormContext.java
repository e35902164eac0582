// Stand-in for the host's UserServiceAssociationRecordFormContext: only the members this module calls.
package com.valbenia.userservice.schema;

public interface UserServiceAssociationRecordFormContext<T>
{
	public interface ForCreate
	{
	}
	public interface ForDefault
	{
	}
	public interface ForDuplicate
	{
	}
}
