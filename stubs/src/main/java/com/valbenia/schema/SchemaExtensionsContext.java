// Stand-in for the host's SchemaExtensionsContext: only the members this module calls.
package com.valbenia.schema;

import com.valbenia.userservice.declaration.UserServiceDeclaration;

public class SchemaExtensionsContext
{
	public Object registerUserService(UserServiceDeclaration aUserServiceDeclaration)
	{
		return null;
	}

	public void setAccessRuleOnNodeAndAllDescendants(com.valbenia.schema.Path a0, boolean a1, com.valbenia.service.AccessRule a2)
	{
	}
}
