package com.valbenia.manager.core.searchtemplates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.manager.core.searchtemplates.beans.InitialStrategyForTemplate;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The search templates user service, declared by name as the host's service registry does, and its strategy rules.
 */
class SearchTemplatesServiceTest
{
	@Test
	void theDeclarationCreatedByNameServesTheSearchTemplatesConfigurator() throws Exception
	{
		UserServiceDeclaration.OnDataset declaration = (UserServiceDeclaration.OnDataset) Class
			.forName("com.valbenia.manager.core.searchtemplates.SearchTemplatesUserServiceDeclaration").getDeclaredConstructor().newInstance();
		assertEquals(ServiceKeyInternal.SEARCH_TEMPLATES_CONFIGURATOR, declaration.getServiceKey());
		assertTrue(declaration.createUserService() instanceof SearchTemplatesUserService);
	}

	@Test
	void anOverrideWinsButGivesNoLabelWithoutAConfiguredField()
	{
		InitialStrategyForTemplate strategy = new InitialStrategyForTemplate(false, null);
		assertNull(strategy.getCurrentStrategyOrNull());
		strategy.setOverriddenStrategy(SearchTemplatesUserServiceHelper.STRATEGY_VOID);
		assertEquals(SearchTemplatesUserServiceHelper.STRATEGY_VOID, strategy.getCurrentStrategyOrNull());
		assertNull(strategy.getStrategyLabelOrNull());

		UserMessage typeDefault = new UserMessageRef("typeDefault");
		assertSame(typeDefault, SearchTemplatesUserServiceHelper.getInheritedStrategyLabel(typeDefault, strategy));
	}
}
