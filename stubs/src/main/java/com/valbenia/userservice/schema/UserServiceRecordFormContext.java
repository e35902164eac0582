// Stand-in for the host's UserServiceRecordFormContext: only the members this module calls.
package com.valbenia.userservice.schema;

public interface UserServiceRecordFormContext<T>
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
