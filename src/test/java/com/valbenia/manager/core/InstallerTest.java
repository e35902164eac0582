/*
 * Checks what the Installer registers on the platform's build facades: panes, mail services,
 * page-bottom scripts, header panes and the domain type calls. It also checks the menu item
 * hierarchy from the schema extensions and the output of the JavaScript object and array builders.
 * Each test feeds a fresh facade or a recording stub to one method and then reads back what was
 * registered. The script-inclusion check depends on the panes registered just before it in the
 * same test.
 */
package com.valbenia.manager.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.onwbp.base.repository.Module;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaExtensionsHolder;
import com.onwbp.base.schema.definition.TypeTreeFacade;
import com.onwbp.base.service.ServicesDefinitionFacade;
import com.onwbp.core.process.PagesBottomBuildFacade;
import com.onwbp.core.process.PagesHeaderBuildFacade;
import com.onwbp.core.process.PanesBuildFacade;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.ui.PaneName;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainPaneNames;
import com.valbenia.manager.core.fsm.ManagerServices;
import com.valbenia.schema.Path;

/**
 * The start's own registrations: panes, services, schema types, page header and bottom.
 */
class InstallerTest
{
	@Test
	void mailServicesAndPageScriptsUseRegisteredPanes() throws Exception
	{
		Installer installer = new Installer();
		PanesBuildFacade panes = new PanesBuildFacade();
		installer.definePanes(panes);
		// containsAll allows other panes besides the two mail panes.
		assertTrue(panes.getPanes().containsAll(List.of(MainPaneNames.Pane_mailRemindLogin, MainPaneNames.Pane_mailPasswordLost)));

		ServicesDefinitionFacade services = new ServicesDefinitionFacade();
		installer.defineServices(services);
		// The services must be exactly these two, in this order, compared by their keys.
		assertEquals(List.of(ManagerServices.Service_MailLogin, ManagerServices.Service_MailPasswordLost),
			services.getServices().stream().map(Map.Entry::getKey).collect(Collectors.toList()));

		PagesBottomBuildFacade bottom = new PagesBottomBuildFacade();
		installer.definePagesBottom(bottom);
		// There must be exactly two script inclusions, and each must end with a colon and the file
		// name of a registered pane: an inclusion ending in :x.js needs a pane whose file name is
		// x.js. The inclusion text is the failure message.
		assertEquals(2, bottom.getJavaScriptInclusions().size());
		for (String inclusion : bottom.getJavaScriptInclusions())
			assertTrue(panes.getPanes().stream().anyMatch(pane -> inclusion.endsWith(":" + pane.getFileName())), inclusion);
		// Only the last script link is checked, and it must be the loader script.
		assertTrue(bottom.getJavaScriptLinks().get(bottom.getJavaScriptLinks().size() - 1).endsWith("ebx_loader.js"));

		PagesHeaderBuildFacade header = new PagesHeaderBuildFacade();
		installer.definePagesHeader(header);
		// The header registers just the computed CSS pane.
		assertEquals(List.of(PaneName.Pane_ComputedCSS), header.getPanes());
	}

	@Test
	void domainTypesRegisterExtensionsTriggerAndSessionContext()
	{
		TypeTreeFacade types = new TypeTreeFacade(new Schema(new Module()));
		new Installer().defineType_Domain(types);
		// The facade records each call as a method name with its argument list, in call order.
		List<Map.Entry<String, List<Object>>> calls = types.getCalls();
		// Setting the schema extensions class name must be the very first call; the other calls
		// are only checked for presence.
		assertEquals(Map.entry("setSchemaExtensionsClassName", List.of(ManagerSchemaExtensions.class.getName())), calls.get(0));
		assertTrue(calls.contains(Map.entry("addTrigger", List.of(ManagerTrigger.class.getName()))));
		assertTrue(calls.contains(Map.entry("createSubType", List.of(SessionContext.SESSION_CONTEXT_PATH, ManagerContext.class))));
		// The shared link for passwordNew points at the password key beneath the session context
		// path.
		assertTrue(calls.contains(Map.entry("setSharedLink", List.of("passwordNew", SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordNewKey)))));
	}

	@Test
	void schemaExtensionsBuildARecursiveMenuItemHierarchy()
	{
		StringBuilder hierarchy = new StringBuilder();
		// The stub holder only records the table path and hierarchy XML it receives.
		new ManagerSchemaExtensions().defineExtensions(new SchemaExtensionsHolder()
		{
			@Override
			public void setDefaultHierarchyXmlOnTableNode(Path tablePath, String xml)
			{
				hierarchy.append(tablePath.format()).append(' ').append(xml);
			}
		});
		String table = ManagerConstants._MenuItem.format();
		// The hierarchy is set on the menu item table, and its first level uses that same table.
		assertTrue(hierarchy.toString().startsWith(table + " <dimension version=\"3\"><levelNode><dimensionTablePath>" + table));
		// The level is recursive through the table's parent field.
		assertTrue(hierarchy.toString().contains("<reference>recursive:" + ManagerConstants._MenuItem.add("./parent").format() + "</reference>"));
	}

	@Test
	void scriptBuildersQuoteStringsAndKeepRawFragments()
	{
		// String values are quoted with inner quotes escaped (a"b becomes "a\"b"), and booleans
		// stay bare. addVariable and addSafe write their text raw (handler, f()), and a nested
		// empty object prints as {}.
		JSObjectBuilder object = new JSObjectBuilder().add("label", "a\"b").add("on", true).addVariable("cb", "handler")
			.add("items", new JSArrayBuilder().add("x\"y").addSafe("f()").add(new JSObjectBuilder()));
		// A long value prints as a bare number: 5.
		object.add("size", 5L);
		// Adding label again replaces its value with c but keeps its first position, so label
		// still leads the output.
		object.add("label", "c");
		assertEquals("{\"label\":\"c\",\"on\":true,\"cb\":handler,\"items\":[\"x\\\"y\",f(),{}],\"size\":5}", object.build());
	}
}
