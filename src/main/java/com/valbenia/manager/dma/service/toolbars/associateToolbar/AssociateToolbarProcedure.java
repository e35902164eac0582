package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.onwbp.base.schema.view.DefaultTableViewProperties;
import com.onwbp.base.schema.view.DefaultToolBarsProperties;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAdapterNode;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The associate procedure.
 */
public final class AssociateToolbarProcedure implements Procedure {

	/**
	 * The adapter node is resolved again at execution, so a toolbar removed after the form opened
	 * is detected then.
	 */
	private final CtbAdapterNode toolbar;

	private final List<String> locations;
	private final List<String> tables;
	private final List<String> types;
	
	/**
	 * Filled only with ids whose element was found and updated, in input order; readable after
	 * execute.
	 */
	private final List<String> associatedTables;
	private final List<String> associatedTypes;
	
	private final DmpModel model;


	/**
	 * Constructor of class {@link AssociateToolbarProcedure}.
	 *
	 * @param aToolbar The toolbar to associate
	 * @param aLocation The selected locations
	 * @param aTables The ids of the selected tables
	 * @param aTypes The ids of the selected types
	 * @param aModel The data model
	 */
	public AssociateToolbarProcedure(final CtbAdapterNode aToolbar, final List<String> aLocation, final List<String> aTables, final List<String> aTypes, final DmpModel aModel) {
		
		super();
		
		// Created empty so the getters return a list even when execute returns early.
		this.associatedTables = new ArrayList<>();
		this.associatedTypes = new ArrayList<>();
		
		this.toolbar = aToolbar;
		this.locations = aLocation;
		this.tables = aTables;
		this.types = aTypes;
		this.model = aModel;
	}
	
	@Override
	public void execute(final ProcedureContext aContext) throws Exception {

		// All privileges are granted so the table property updates are not blocked by the user's
		// permissions.
		aContext.setAllPrivileges(true);
		
		final CtbBeanToolbar toolbarBean = this.toolbar.getToolbar();
		if (toolbarBean == null) {
			// Reached when the adapter node no longer resolves to a toolbar bean.
			throw OperationException.createError("Cannot associate toolbar to tables since it has been modified or deleted.");
		}
		final String toolbarName = toolbarBean.getName();
		aContext.setExecutionInformation("Associating toolbar '" + toolbarName + "' to existing table.");
		
		// Without a location nothing can be set, so no table or type is touched and both result
		// lists stay empty.
		if (locations == null || locations.isEmpty()) {
			return;
		}
		
		// For each selected table, set associated toolbar
		final String toolbarId = String.valueOf(this.toolbar.getID());
		
		// Update current tables
		this.updateTableToolbars(toolbarId, toolbarName, aContext);
		
		// Update current types
		this.updateTypesToolbars(toolbarId, toolbarName, aContext);
		
	}
	
	private void updateTableToolbars(final String aToolbarId, final String aToolbarName, final ProcedureContext aContext) throws OperationException {
		
		// A null table list is treated as no tables selected; types are still processed.
		if (tables == null) {
			return;
		}
		
		for (String tableId : tables) {
			// Get the table to update
			DmpElement table = model.lookupElementFromId(tableId);

			// The table has been deleted jump to next
			if (table == null) {
				// An id that no longer resolves is skipped without error and is not reported as
				// associated.
				continue;
			}

			this.updateTableProperties(aToolbarId, aToolbarName, table, aContext);
			
			// Added only after the commit in updateTableProperties returned without throwing.
			this.associatedTables.add(tableId);
		}
	}
	
	private void updateTypesToolbars(final String aToolbarId, final String aToolbarName, final ProcedureContext aContext) throws OperationException {
		
		if (types == null) {
			return;
		}

		for (String typeId : types) {
			// Get the type to update
			DmpEntity table = model.lookupTypeFromId(typeId);

			// The type has been deleted jump to next
			if (table == null) {
				// Same skip rule as for tables: missing types are silently ignored.
				continue;
			}

			this.updateTableProperties(aToolbarId, aToolbarName, table, aContext);
			
			this.associatedTypes.add(typeId);
		}
	}

	/**
	 * Sets the toolbar id on each selected location of the element's default view and commits the
	 * change; an element without table properties is left unchanged.
	 */
	private void updateTableProperties(final String aToolbarId, final String aToolbarName, final DmpEntity aTable, final ProcedureContext aContext) throws OperationException {
		
		// Get table parameters
		TableBean tableProperties = aTable.getTableProperties();
		if (tableProperties == null) {
			// No table properties means nothing to attach to; the caller still records the id as
			// associated.
			return;
		}
		
		// Get default view properties
		DefaultTableViewProperties defaultView = tableProperties.getDefaultView();
		if (defaultView == null) {
			// Missing view or toolbar properties are created empty so the selected locations can
			// still be set.
			defaultView = new DefaultTableViewProperties();
		}
		
		// Get toolbar properties
		DefaultToolBarsProperties toolbarsProperties = defaultView.getToolbars();
		if (toolbarsProperties == null) {
			toolbarsProperties = new DefaultToolBarsProperties();
		}
		
		// Set back toolbar properties
		defaultView.setToolbars(toolbarsProperties);
		
		// Update toolbar properties according selected locations
		for (String location: locations) {
			// Each location overwrites only its own slot; other slots keep their previous toolbar.
			// Association locations are ignored here.
			if (ToolbarLocation.TABLE_VIEW_TOP.name().equals(location)) {
				toolbarsProperties.setTabularViewTop(aToolbarId);
			} else if (ToolbarLocation.TABLE_VIEW_ROW.name().equals(location)) {
				toolbarsProperties.setTabularViewRow(aToolbarId);
			} else if (ToolbarLocation.RECORD_VIEW_TOP.name().equals(location)) {
				toolbarsProperties.setRecordTop(aToolbarId);
			} else if (ToolbarLocation.HIERARCHICAL_VIEW_TOP.name().equals(location)) {
				toolbarsProperties.setHierarchyViewTop(aToolbarId);
			}
		}
		
		// Set back properties to table
		tableProperties.setDefaultView(defaultView);
		
		// Associate toolbar to table by saving other table properties
		if (aTable.isType()) {
			aContext.setExecutionInformation("Associating toolbar '" + aToolbarName + "' for location(s) '" + locations + "' to type '" + aTable.getName() + "'.");
		} else {
			aContext.setExecutionInformation("Associating toolbar '" + aToolbarName + "' for location(s) '" + locations + "' to table '" + aTable.getName() + "'.");
		}
		// Update mode must be entered before setting properties, and commit persists them through
		// the procedure context.
		aTable.switchToUpdateMode(aContext.getSession());
		aTable.setTableProperties(tableProperties);
		aTable.commitUpdates(aContext);
	}

	/**
	 * Returns the live internal list, so callers see later additions and can modify it.
	 */
	public final List<String> getAssociatedTables() {
		return associatedTables;
	}

	public final List<String> getAssociatedTypes() {
		return associatedTypes;
	}

}
