package com.valbenia.manager.core.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.valbenia.manager.core.ToolConstants;

/**
 * The session context's properties, as the session context path and its shared links reach them.
 */
class SessionContextTest
{
	@Test
	void managerContextKeepsCredentialsAndEmail()
	{
		ManagerContext context = new ManagerContext();
		context.metaSet(ToolConstants._loginKey, "jdoe");
		context.metaSet(ManagerContext._passwordNewKey, "new");
		context.metaSet(ManagerContext._passwordConfirmKey, "confirm");
		context.metaSet(ManagerContext._emailKey, "jdoe@example.org");
		assertEquals("jdoe", context.metaGet(ToolConstants._loginKey));
		assertEquals("new", context.metaGet(ManagerContext._passwordNewKey));
		assertEquals("confirm", context.metaGet(ManagerContext._passwordConfirmKey));
		assertEquals("jdoe@example.org", context.metaGet(ManagerContext._emailKey));
		assertEquals(ToolConstants.LOG_INFO_NOT_LOGGED, context.metaGet(ToolConstants._userInfoLogKey));
	}

	@Test
	void managerContextRefusesReadOnlyAndUnknownKeys()
	{
		ManagerContext context = new ManagerContext();
		assertThrows(BasicAccessException.class, () -> context.metaSet(ToolConstants._userInfoLogKey, "x"));
		assertThrows(BasicAccessException.class, () -> context.metaSet(ManagerContext._tableManagerContextKey, null));
		assertThrows(BasicAccessException.class, () -> context.metaSet(AspectKey.forName("unknown"), "x"));
		assertThrows(BasicAccessException.class, () -> context.metaGet(AspectKey.forName("unknown")));
	}

	@Test
	void datasetCreationContextKeepsTheChosenSchemaAndRefusesItsLists()
	{
		ManagerContext context = new ManagerContext();
		DataSetCreationContext creation = (DataSetCreationContext) context.metaGet(ManagerContext._dataSetCreationContextKey);
		assertSame(context.getDataSetCreationContext(), creation);
		creation.metaSet(DataSetCreationContext._moduleNameKey, "module");
		creation.metaSet(DataSetCreationContext._schemaPath_Key, "/WEB-INF/schema.xsd");
		creation.metaSet(DataSetCreationContext._documentationKey, "not a documentation");
		assertEquals("module", creation.metaGet(DataSetCreationContext._moduleNameKey));
		assertEquals("/WEB-INF/schema.xsd", creation.metaGet(DataSetCreationContext._schemaPath_Key));
		assertNull(creation.metaGet(DataSetCreationContext._documentationKey));
		assertThrows(BasicAccessException.class, () -> creation.metaSet(DataSetCreationContext._allModuleListKey, null));
		assertThrows(BasicAccessException.class, () -> creation.metaGet(AspectKey.forName("unknown")));
	}
}
