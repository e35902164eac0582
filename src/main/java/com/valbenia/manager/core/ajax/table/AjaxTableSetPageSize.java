/*
 * Handles an AJAX request that changes how many rows a table shows per page, then answers with a
 * JSON list of global validation messages. The table comes from an optional table-name parameter
 * and falls back to the manager's current table. The new size is stored on that table context.
 * When a hierarchy view is applied, the same size is also pushed to the hierarchy so both stay in
 * step. A missing size, an unknown table, or an applied view without a hierarchy ends the call
 * with a 400 error and no JSON body.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.view.hierarchy.HierarchyFacade;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

/**
 * AJAX call for setting current page size of current table.
 *  
 */
public final class AjaxTableSetPageSize extends UIHttpJsonResponseForManager {

	@Override
	public void doManagerResponse(ManagerContext managerContext, UIBuilder aUiBuilder) {
		// Optional: an absent or empty name selects the current table below.
		String tableName = aUiBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_TABLE_NAME);
		
		// The size parameter is required; both null and an empty string are rejected before any
		// table is touched.
		String newQtyString = aUiBuilder.getOptionalRequestParameterValue(MainParameterNames.table_pageSize);
		if (StringUtils.isEmpty(newQtyString)) {
			aUiBuilder.sendError(400, aUiBuilder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
			return;
		}

		TableManagerContext tableContext;
		if (StringUtils.isEmpty(tableName)) {
			tableContext = managerContext.getTableManagerContext();
		} else {
			tableContext = managerContext.getTableManagerContext(tableName);
		}
		if (tableContext == null) {
			aUiBuilder.sendError(400, aUiBuilder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
			return;
		}
		
		// Integer.valueOf throws NumberFormatException for a non-numeric value such as "abc", and
		// nothing in this method catches it.
		tableContext.setTablePageSize(Integer.valueOf(newQtyString));
		ViewsContext viewsContext = tableContext.getViewsContext();
		if (viewsContext.isHierarchyApplied()) {
			HierarchyFacade hierarchy = viewsContext.getHierarchy();
			// The table page size has already been changed at this point, so this error response
			// leaves the table updated and the hierarchy not.
			if (hierarchy == null) {
				aUiBuilder.sendError(400, aUiBuilder.getMessageLocalized(RulesMessages.get__hierarchyExpandCollapse_Error_NoCurrentHierarchy()));
				return;

			}
			// Reads the size back from the table context instead of reusing the parsed value, so
			// the hierarchy receives whatever the table context stored.
			hierarchy.setPageSize(tableContext.getTablePageSize());
		}
		
		buildAjaxResponse(aUiBuilder);
	}

	protected final void buildAjaxResponse(UIBuilder pUiBuilder) {
		JsonObjectBuilder json = Json.createObjectBuilder();
		
		JsonArrayBuilder messages = Json.createArrayBuilder();
		
		final ValidationContext validationContext = pUiBuilder.getValidationContext();			
		// With no global errors the array stays empty and the body is {"messages":[]}.
		if (validationContext.hasGlobalErrors()) {
			// try-with-resources closes the iterator even if building a message throws.
			try (ValidationItemsIterator iterator = validationContext.getValidationItemsIterator()) {
				while (iterator.hasNext()) {
					final ValidationItem anItem = iterator.next();
					if (anItem.getSubject() != null) {
						// We ignore messages about a particular field
						continue;
					}
					JsonObjectBuilder message = Json.createObjectBuilder();
					message.add("message", pUiBuilder.getMessageLocalized(anItem.getMessage()));
					message.add("severity", anItem.getSeverity().toParsableString());
					messages.add(message);
				}
			}
		} 
		// The messages key is always present, empty or not, so clients can read it without
		// checking for it first.
		json.add("messages", messages);
		pUiBuilder.add(json.build().toString());
	}

	
}
