/*
 * Checks that the search templates declaration, created by its class name with its no-argument
 * constructor, reports the search templates configurator key and creates a
 * SearchTemplatesUserService.
 */
package com.valbenia.manager.core.searchtemplates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The search templates user service, declared by name as the host's service registry does.
 */
class SearchTemplatesServiceTest
{
	@Test
	void theDeclarationCreatedByNameServesTheSearchTemplatesConfigurator() throws Exception
	{
		// Because the class is loaded by name, renaming or moving the declaration fails here with
		// ClassNotFoundException. The cast fails if the class is no longer an on-dataset
		// declaration.
		UserServiceDeclaration.OnDataset declaration = (UserServiceDeclaration.OnDataset) Class
			.forName("com.valbenia.manager.core.searchtemplates.SearchTemplatesUserServiceDeclaration").getDeclaredConstructor().newInstance();
		assertEquals(ServiceKeyInternal.SEARCH_TEMPLATES_CONFIGURATOR, declaration.getServiceKey());
		assertTrue(declaration.createUserService() instanceof SearchTemplatesUserService);
	}
}
