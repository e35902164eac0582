// Stand-in for the host's SchemaExtensionsContext: only the members this module calls.
package com.valbenia.schema;

import java.util.ArrayList;
import java.util.List;

import com.valbenia.userservice.declaration.UserServiceDeclaration;

public class SchemaExtensionsContext
{
	private final List<UserServiceDeclaration> registeredUserServices = new ArrayList<>();

	public void registerUserService(UserServiceDeclaration aUserServiceDeclaration)
	{
		this.registeredUserServices.add(aUserServiceDeclaration);
	}

	public List<UserServiceDeclaration> getRegisteredUserServices()
	{
		return this.registeredUserServices;
	}

	public void setAccessRuleOnNodeAndAllDescendants(com.valbenia.schema.Path aPath, boolean includeNode, com.valbenia.service.AccessRule aRule)
	{
	}

	public void setAccessRuleOnNode(com.valbenia.schema.Path aPath, com.valbenia.service.AccessRule aRule)
	{
	}
}
