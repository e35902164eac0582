// Stand-in for the host's UserServiceAssociationRecordFormFactory: only the members this module calls.
package com.valbenia.userservice.schema;

public class UserServiceAssociationRecordFormFactory
{

	public com.valbenia.userservice.UserService<? extends com.valbenia.ui.selection.AssociationEntitySelection> newUserServiceForCreate(com.valbenia.userservice.schema.UserServiceAssociationRecordFormContext.ForCreate context)
	{
		return null;
	}

	public com.valbenia.userservice.UserService<? extends com.valbenia.ui.selection.AssociationRecordEntitySelection> newUserServiceForDuplicate(com.valbenia.userservice.schema.UserServiceAssociationRecordFormContext.ForDuplicate context)
	{
		return null;
	}

	public com.valbenia.userservice.UserService<? extends com.valbenia.ui.selection.AssociationRecordEntitySelection> newUserServiceForDefault(com.valbenia.userservice.schema.UserServiceAssociationRecordFormContext.ForDefault context)
	{
		return null;
	}
}
