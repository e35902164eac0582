/*
 * Checks which user services each schema extension registers, by running defineExtensions on a
 * fresh context and mapping each declared service key to the class of the service it creates. A
 * separate test sets up CustomLayoutCreateService while a data model is registered on the thread.
 * It then fires the captured Save and Close event after that registration is cleared, and records
 * the path the model's root node is asked to resolve. Framework interfaces are stood in for by
 * dynamic proxies that answer each method by its name.
 */
package com.valbenia.manager.core.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.dma.schema.DMADataModel;
import com.valbenia.instance.ValueContext;
import com.valbenia.manager.core.permissions.record.RecordPermissionsEditTableService;
import com.valbenia.manager.core.permissions.record.RecordPermissionsSchemaExtensions;
import com.valbenia.manager.core.script.function.ScriptFunctionEditTableService;
import com.valbenia.manager.core.script.function.ScriptFunctionSchemaExtensions;
import com.valbenia.modeling.extensions.DataModelExtensionContextThreadLocalHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ProcedureResult;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The user services each schema extension registers: service key and the service it creates.
 */
class SchemaExtensionsServicesTest
{
	@Test
	void layoutExtensionsRegisterTheSevenLayoutAndComponentServices() throws Exception
	{
		// The map built from the registrations is compared whole, so an extra, missing or
		// differently created service fails; Map.of itself throws if two of these keys are equal.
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

	@Test
	void createLayoutSaveAndCloseResolvesTheTargetTableInTheModelOfTheFirstDisplay()
	{
		// Records every path handed to the root node's getNode, which always answers null.
		List<Path> resolved = new ArrayList<>();
		DMADataModel model = new DMADataModel(null, null)
		{
			@Override
			public TNode getRootNode()
			{
				return new TNode()
				{
					@Override
					public SchemaNode getNode(Path aPath)
					{
						resolved.add(aPath);
						return null;
					}
				};
			}
		};
		List<UserServiceEvent> saveAndClose = new ArrayList<>();
		CustomLayoutCreateService service = new CustomLayoutCreateService();
		// A proxy with no answers: every call on this selection returns null.
		TableViewEntitySelection selection = stub(TableViewEntitySelection.class, Map.of());
		// The service is launched inside the data model extension context...
		DataModelExtensionContextThreadLocalHelper.registerDataModel(model);
		try
		{
			// The setup context reports an initial display and hands out the same selection object
			// as the display context below.
			service.setupObjectContext(stub(UserServiceSetupObjectContext.class, Map.of("isInitialDisplay", true, "getEntitySelection", selection)),
				stub(UserServiceObjectContextBuilder.class, Map.of()));
			service.setupDisplay(stub(UserServiceSetupDisplayContext.class, Map.of("getEntitySelection", selection)),
				(UserServiceDisplayConfigurator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { UserServiceDisplayConfigurator.class }, (proxy, method, args) ->
				{
					// Keeps the event the service attaches to its Save and Close button, so it can
					// be fired after the setup ends.
					if (method.getName().equals("newSaveCloseButton"))
					{
						saveAndClose.add((UserServiceEvent) args[0]);
					}
					// Only newSaveButton returns a real button spec; every other configurator call
					// answers null.
					return method.getName().equals("newSaveButton") ? new UIButtonSpecSubmit(null, null, null) : null;
				}));
		}
		finally
		{
			// Registering null clears the thread's model even when setup throws, so the click
			// below runs with no model registered.
			DataModelExtensionContextThreadLocalHelper.registerDataModel(null);
		}
		// ...and the click on "Save and Close" is handled outside it.
		saveAndClose.get(0).processEvent(new UserServiceEventContext()
		{
			@Override
			public ValueContext getValueContext(ObjectKey aObjectKey, Path aPath)
			{
				return new ValueContext()
				{
					@Override
					public Object getValue()
					{
						// The target-table field reads "/root/Products"; every other field reads
						// "Products form".
						return aPath.equals(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_TargetTable) ? "/root/Products" : "Products form";
					}
				};
			}

			@Override
			public ProcedureResult save(ObjectKey... anObjectKeys)
			{
				// Saving does nothing and returns a new, empty procedure result.
				return new ProcedureResult();
			}
		});
		// Exactly one lookup happened, for the parsed target table path, so the event resolved the
		// table in the model captured during setup, not in the cleared thread context.
		assertEquals(List.of(Path.parse("/root/Products")), resolved);
	}

	/** An interface whose methods answer the value given for their name, or null. */
	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type, Map<String, Object> answers)
	{
		// Returns whatever the map holds for the method's name, so every other call returns null;
		// a stubbed method with a primitive return type therefore throws a NullPointerException
		// when called without an answer.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
			(proxy, method, args) -> answers.get(method.getName()));
	}

	private static Map<Object, Class<?>> services(SchemaExtensionsForAdvancedIntegration extensions) throws Exception
	{
		SchemaExtensionsContext context = new SchemaExtensionsContext();
		extensions.defineExtensions(context);
		Map<Object, Class<?>> services = new LinkedHashMap<>();
		for (UserServiceDeclaration declaration : context.getRegisteredUserServices())
		{
			// Uses the first interface the declaration's class implements; getMethod throws if
			// that interface lacks getServiceKey or createUserService.
			Class<?> kind = declaration.getClass().getInterfaces()[0];
			// A repeated service key replaces the earlier entry, so duplicates would show up as a
			// missing service.
			services.put(kind.getMethod("getServiceKey").invoke(declaration), kind.getMethod("createUserService").invoke(declaration).getClass());
		}
		return services;
	}
}
