/*
 * Covers the table view: the handlers for fetch, search and row selection, the parameters the
 * fetch request declares, and the grid editor declarations. It also checks the width and alignment
 * rules of TabularViewUtils and how AjaxTabularView writes table messages to the script buffer.
 * Handler and request wiring come from the StartDefinitions facade; the rest comes from direct
 * calls.
 */
package com.valbenia.manager.core.uicomponent.table;

import static com.valbenia.manager.StartDefinitions.facade;
import static com.valbenia.manager.StartDefinitions.handler;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.ajax.table.AjaxTableFetcher;
import com.valbenia.manager.core.ajax.table.AjaxTableRowsSelector;
import com.valbenia.manager.core.ajax.table.AjaxTableSearcher;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The table view (paging, sorting, selection) and the grid editor services.
 */
class TableViewJobsTest
{
	@Test
	void tableFetchSearchAndSelectionAreServedByTheTabularViewHandlers() throws Exception
	{
		assertEquals(AjaxTableFetcher.class, handler(MainEventNames.table_fetch));
		assertEquals(AjaxTableSearcher.class, handler(MainEventNames.table_search));
		assertEquals(AjaxTableRowsSelector.class, handler(MainEventNames.table_selectRows));
		// Takes the first HTTP request declared for table_fetch; get() throws
		// NoSuchElementException if none is declared. Parameters are checked through their string
		// form, so only the presence of the names is tested.
		String fetchParameters = facade().getUIHttpRequests().stream()
			.filter(entry -> MainEventNames.table_fetch.equals(entry.getEvent()))
			.findFirst().get().getParameters().toString();
		assertTrue(fetchParameters.contains(MainParameterNames.ajaxTable_sort.getName()));
		assertTrue(fetchParameters.contains(MainParameterNames.ajaxTable_paginationCommand.getName()));
	}

	@Test
	void gridEditorIsDeclaredOnTableViewsAndOnAssociations()
	{
		UserServiceDeclaration.OnTableView onTableView = new GridEditorServiceDeclaration();
		assertEquals(ServiceKeyInternal.GRID_EDIT, onTableView.getServiceKey());
		assertTrue(onTableView.createUserService() instanceof GridEditorService);
		// Each call creates a new service, so no instance is shared between uses.
		assertNotSame(onTableView.createUserService(), onTableView.createUserService());

		UserServiceDeclaration.OnAssociation onAssociation = new SncGridEditorServiceDeclaration();
		assertEquals(ServiceKeyInternal.SNC_GRID_EDIT, onAssociation.getServiceKey());
		// The association variant has its own key but creates the same GridEditorService type.
		assertTrue(onAssociation.createUserService() instanceof GridEditorService);
	}

	@Test
	void builtInColumnsAreWiderInComfortableDensity()
	{
		// The widths are pinned as exact values for each density, and comfortable is wider for
		// both columns.
		assertEquals(49, TabularViewUtils.getStatusColumnWidth(DisplayDensity.COMFORTABLE));
		assertEquals(31, TabularViewUtils.getStatusColumnWidth(DisplayDensity.COMPACT));
		assertEquals(38, TabularViewUtils.getInheritanceColumnWidth(DisplayDensity.COMFORTABLE));
		assertEquals(30, TabularViewUtils.getInheritanceColumnWidth(DisplayDensity.COMPACT));
	}

	@Test
	void onlyNumericColumnsAlignRight()
	{
		Type integer = new Type()
		{
			@Override
			public boolean isSimpleType_Integer()
			{
				return true;
			}
		};
		Type decimal = new Type()
		{
			@Override
			public boolean isSimpleType_BigDecimal()
			{
				return true;
			}
		};
		// Integer and decimal types get a right-align inline style.
		assertEquals("text-align: right;", TabularViewUtils.getAlign(integer));
		assertEquals("text-align: right;", TabularViewUtils.getAlign(decimal));
		// A type that is neither integer nor decimal gets null rather than an empty style.
		assertNull(TabularViewUtils.getAlign(new Type()));
	}

	@Test
	void tableMessageKeysBecomeScriptPropertyNames()
	{
		UIBuilder builder = new UIBuilder(null);
		AjaxTabularView.addTableMessage(new UserMessageRef("Table.ReadOnly.Cell"), builder);
		// The dots in the message key become underscores, forming a property name under the table
		// messages object. The text goes to the JavaScript buffer and starts with a newline.
		assertTrue(builder.getJSBufferContent().startsWith("\nEBX_AjaxTable.messages.Table_ReadOnly_Cell = \""));
	}
}
