// Stand-in for the host's UserServiceObjectContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceObjectContext extends com.valbenia.userservice.UserServiceRequest
{
	com.valbenia.instance.ValueContextForInputValidation getValueContext(ObjectKey objectKey);

	default com.valbenia.service.AccessPermission getPermission(ObjectKey anObjectKey, com.valbenia.schema.Path aPath)
	{
		return null;
	}
}
