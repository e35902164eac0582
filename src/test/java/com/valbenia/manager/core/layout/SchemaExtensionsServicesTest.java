package com.valbenia.manager.core.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.valbenia.manager.core.permissions.record.RecordPermissionsEditTableService;
import com.valbenia.manager.core.permissions.record.RecordPermissionsSchemaExtensions;
import com.valbenia.manager.core.script.function.ScriptFunctionEditTableService;
import com.valbenia.manager.core.script.function.ScriptFunctionSchemaExtensions;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The user services each schema extension registers: service key and the service it creates.
 */
class SchemaExtensionsServicesTest
{
	@Test
	void layoutExtensionsRegisterTheSevenLayoutAndComponentServices() throws Exception
	{
		// Map equality ignores registration order. Map.of throws if two of these service keys are
		// equal.
		assertEquals(Map.of(
			CustomLayoutEditorService.SERVICE_KEY, CustomLayoutEditorService.class,
			CustomComponentEditorService.SERVICE_KEY, CustomComponentEditorService.class,
			CustomLayoutPreviewService.SERVICE_KEY, CustomLayoutPreviewService.class,
			ConfigureDefaultLayoutForTableService.SERVICE_KEY, ConfigureDefaultLayoutForTableService.class,
			CustomLayoutDeleteService.SERVICE_KEY, CustomLayoutDeleteService.class,
			CustomComponentDeleteService.SERVICE_KEY, CustomComponentDeleteService.class,
			CustomLayoutGenerateStubService.SERVICE_KEY, CustomLayoutGenerateStubService.class),
			services(new LayoutSchemaExtensions()));
	}

	@Test
	void recordPermissionsExtensionsRegisterTheEditingService() throws Exception
	{
		assertEquals(Map.of(RecordPermissionsEditTableService.SERVICE_KEY, RecordPermissionsEditTableService.class),
			services(new RecordPermissionsSchemaExtensions()));
	}

	@Test
	void scriptFunctionExtensionsRegisterTheEditingService() throws Exception
	{
		assertEquals(Map.of(ScriptFunctionEditTableService.SERVICE_KEY, ScriptFunctionEditTableService.class),
			services(new ScriptFunctionSchemaExtensions()));
	}

	/**
	 * Runs the extensions against a fresh context and maps each registered service key to the
	 * class of the service its declaration creates.
	 */
	private static Map<Object, Class<?>> services(SchemaExtensionsForAdvancedIntegration extensions) throws Exception
	{
		SchemaExtensionsContext context = new SchemaExtensionsContext();
		extensions.defineExtensions(context);
		Map<Object, Class<?>> services = new LinkedHashMap<>();
		for (UserServiceDeclaration declaration : context.getRegisteredUserServices())
		{
			// Uses the first interface the declaration's class implements, which must declare
			// getServiceKey and createUserService. A declaration class implementing no interface
			// throws here.
			Class<?> kind = declaration.getClass().getInterfaces()[0];
			// A later declaration with the same key replaces an earlier one, so a key registered
			// twice shows as one entry.
			services.put(kind.getMethod("getServiceKey").invoke(declaration), kind.getMethod("createUserService").invoke(declaration).getClass());
		}
		return services;
	}
}
