/*
 * Stores whether the filter panel is shown, read from a request parameter, into the current
 * table's settings; the response body is empty.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;

/**
 * AJAX call for saving user preference "filter panel is displayed" in the current table settings.
 *  
 */
public final class AjaxUserPreferenceFilterPanelDisplayed extends UIHttpEmptyResponseForManager {

	@Override
	public void doManagerResponse(ManagerContext managerContext, UIBuilder aUiBuilder) {
		// The value always goes to the default table context, since no table-name parameter is
		// read.
		String displayedString = aUiBuilder.getOptionalRequestParameterValue(MainParameterNames.user_preference_displayed.getName());
		// An absent parameter changes nothing. Boolean.valueOf yields true only for "true" in any
		// letter case, so values such as "1" or "yes" store false.
		if (displayedString != null) {
			TableManagerContext tableContext = managerContext.getTableManagerContext();
			tableContext.getTableSettings().setFiltersPaneDisplayed(Boolean.valueOf(displayedString));
		}
	}

	
}
