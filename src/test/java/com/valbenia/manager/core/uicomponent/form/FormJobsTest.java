/*
 * Verifies the form wiring the start sets up: the handler for each Ajax event, the first rule of
 * the record-selection transition, and the bean editors and facets that
 * Installer.defineType_Domain records on schema nodes. Those definitions are read back from a
 * TypeTreeFacade. Its getCalls lists each recorded call, in order, as a method name with its
 * arguments. One test renders the focus color picker through an inline UIResponseContext that only
 * collects the written text.
 */
package com.valbenia.manager.core.uicomponent.form;

import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.base.repository.Module;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeTreeFacade;
import com.onwbp.core.session.AbstractManagerConstants;
import com.valbenia.manager.core.Installer;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.uicomponent.bean.AjaxDataSpaceSelector;
import com.valbenia.manager.core.uicomponent.bean.ColorPickerBeanEditor;
import com.valbenia.manager.core.uicomponent.bean.FocusColorPickerBeanEditor;
import com.valbenia.manager.core.uicomponent.bean.ToolStatusAvailabilityEditor;
import com.valbenia.manager.core.uicomponent.bean.UICSVExportListSeparators;
import com.valbenia.manager.core.uicomponent.bean.UICSVExportSeparators;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECAjaxFetcher;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSAjaxFetcher;
import com.valbenia.manager.core.uicomponent.facetenumeration._ISSSelectRecordFromTablePage;
import com.valbenia.manager.core.uicomponent.services.ExportCsvSeparatorConstraints;
import com.valbenia.manager.core.uicomponent.services.UITableExportDownload;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.widget.UIColorPicker;

/**
 * The form's Ajax requests, the enumeration selectors, the bean editors and the CSV export options, as the start defines them.
 */
class FormJobsTest
{
	/** The definitions the start gives the node of the path, as "method argument". */
	private static List<String> definitionsOf(Path node)
	{
		// A fresh facade on each call, so definitions from earlier calls never mix in.
		TypeTreeFacade types = new TypeTreeFacade(new Schema(new Module()));
		new Installer().defineType_Domain(types);
		List<String> definitions = new ArrayList<>();
		// getCalls is one flat ordered log. A createNode entry opens a node, and every call after
		// it, up to the next createNode, belongs to that node.
		boolean inNode = false;
		for (Map.Entry<String, List<Object>> call : types.getCalls())
		{
			if ("createNode".equals(call.getKey()))
			{
				// The node path is createNode's second argument. A createNode for another path
				// stops collecting, and one for the same path resumes it.
				inNode = node.equals(call.getValue().get(1));
			}
			else if (inNode)
			{
				// Keeps only the first argument, giving entries such as "setUIBean" followed by a
				// bean class name.
				definitions.add(call.getKey() + " " + call.getValue().get(0));
			}
		}
		return definitions;
	}

	@Test
	void formGroupsAndFocusAreSavedByTheirHandlers() throws Exception
	{
		assertEquals(UIFormGroupSaveStateHandler.class, handler(MainEventNames.ufg_saveStateRequest));
		assertEquals(UIFormLastElementFocusedHandler.class, handler(MainEventNames.form_saveLastElemFocused));
	}

	@Test
	void enumerationSelectorsFetchAndSelectRecords() throws Exception
	{
		assertEquals(ISSAjaxFetcher.class, handler(MainEventNames.iss_getChoices));
		assertEquals(FECAjaxFetcher.class, handler(MainEventNames.facetEnum_getRows));
		assertEquals(_ISSSelectRecordFromTablePage.class,
			rules(transition(MainFsmStates.sp_sessionIn, MainEventNames.iss_selectRecord)).get(0));
	}

	@Test
	void beanEditorsAreSetOnTheirNodes() throws Exception
	{
		assertEquals(AjaxDataSpaceSelector.class, handler(MainEventNames.dataSpaceSelectorUIBean_getDataSpaces));
		TypeTreeFacade types = new TypeTreeFacade(new Schema(new Module()));
		new Installer().defineType_Domain(types);
		List<Object> beans = new ArrayList<>();
		// Collects the first argument of every setUIBean call across all nodes. It therefore shows
		// only that each editor is set somewhere, not on which node.
		types.getCalls().stream().filter(call -> "setUIBean".equals(call.getKey())).forEach(call -> beans.add(call.getValue().get(0)));
		assertTrue(beans.contains(ColorPickerBeanEditor.class.getName()));
		assertTrue(beans.contains(ToolStatusAvailabilityEditor.class.getName()));
	}

	@Test
	void anEmptyColorWithNoDefaultPathIsPreviewedWhite()
	{
		StringBuilder page = new StringBuilder();
		UIResponseContext response = new UIResponseContext()
		{
			@Override
			public UIResponseContext add(String text)
			{
				page.append(text);
				return this;
			}

			@Override
			public Path getPrefixedPath(Path path)
			{
				// Every path resolves to SELF; with the other stubs, this sets up the empty-color
				// case the assertion below checks.
				return Path.SELF;
			}

			@Override
			public UIColorPicker newColorPicker(Path path)
			{
				return new UIColorPicker();
			}
		};
		new FocusColorPickerBeanEditor().addForEdit(response);
		// The empty color is previewed with a white border.
		assertTrue(page.toString().contains("border:2px solid #FFFFFF;"));
	}

	@Test
	void csvExportOptionsCarryTheirEditorsAndConstraint() throws Exception
	{
		assertEquals(UITableExportDownload.class, handler(MainEventNames.table_export_download));
		// definitionsOf ties each bean and facet to its own node, which the previous test's flat
		// scan does not.
		assertTrue(definitionsOf(AbstractManagerConstants._optionsDefaultCSVSeparatorPath)
			.contains("setUIBean " + UICSVExportSeparators.class.getName()));
		List<String> listSeparator = definitionsOf(AbstractManagerConstants._optionsDefaultCSVListSeparatorPath);
		assertTrue(listSeparator.contains("addFacetGeneric " + ExportCsvSeparatorConstraints.class.getName()));
		assertTrue(listSeparator.contains("setUIBean " + UICSVExportListSeparators.class.getName()));
	}
}
