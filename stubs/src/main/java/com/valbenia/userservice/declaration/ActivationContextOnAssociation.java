// Stand-in for the host's ActivationContextOnAssociation: only the members this module calls.
package com.valbenia.userservice.declaration;

import com.valbenia.userservice.permission.ServicePermissionRule;

public class ActivationContextOnAssociation
{
	public void setPermissionRule(ServicePermissionRule aServicePermissionRule)
	{
	}
}
