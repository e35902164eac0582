/*
 * Stores the filter panel width sent by the client into the current table's settings and returns
 * an empty response.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;

/**
 * AJAX call for saving user preference "filter panel width" in the current table settings.
 *  
 */
public final class AjaxUserPreferenceFilterPanelWidth extends UIHttpEmptyResponseForManager {

	@Override
	public void doManagerResponse(ManagerContext managerContext, UIBuilder aUiBuilder) {
		// The width always goes to the default table context, since no table-name parameter is
		// read.
		String widthString = aUiBuilder.getOptionalRequestParameterValue(MainParameterNames.user_preference_width.getName());
		// An absent parameter leaves the setting unchanged. Integer.parseInt throws
		// NumberFormatException for a non-numeric value such as "250px", and nothing here catches
		// it.
		if (widthString != null) {
			TableManagerContext tableContext = managerContext.getTableManagerContext();
			tableContext.getTableSettings().setWidthOfFiltersPane(Integer.parseInt(widthString));
		}
	}

	
}
