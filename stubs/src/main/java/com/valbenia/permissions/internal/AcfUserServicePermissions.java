// Stand-in for the host's AcfUserServicePermissions: only the members this module calls.
package com.valbenia.permissions.internal;

import com.valbenia.service.ServiceKey;
import com.valbenia.userservice.permission.UserServicePermission;

public class AcfUserServicePermissions<T>
{
	public UserServicePermission getPermission(ServiceKey aServiceKey)
	{
		return null;
	}
}
