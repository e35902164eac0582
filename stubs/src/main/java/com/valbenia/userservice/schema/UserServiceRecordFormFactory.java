// Stand-in for the host's UserServiceRecordFormFactory: only the members this module calls.
package com.valbenia.userservice.schema;

import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.ui.selection.RecordEntitySelection;

public interface UserServiceRecordFormFactory
{
	default void setup(UserServiceRecordFormFactoryContext aContext)
	{
	}

	default UserService<TableViewEntitySelection> newUserServiceForCreate(UserServiceRecordFormContext.ForCreate aContext)
	{
		return null;
	}

	default UserService<RecordEntitySelection> newUserServiceForDuplicate(UserServiceRecordFormContext.ForDuplicate aSelection)
	{
		return null;
	}

	default UserService<RecordEntitySelection> newUserServiceForDefault(UserServiceRecordFormContext.ForDefault aSelection)
	{
		return null;
	}
}
