/*
 * Handles an AJAX request that records the fullscreen state in the session settings. It reads a
 * flag and a request id, and ignores the request unless both are present and well formed. A change
 * is applied only if its id is newer than the last one recorded. The body is always OK.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.ajax.UIAjaxJsonResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssManagerSessionSettings;
import com.valbenia.manager.core.fsm.MainParameterNames;

import java.util.regex.Pattern;

public final class UIChangeFullscreenHandler extends UIAjaxJsonResponse {

	/**
	 * Accepts digits only, with no sign, so a negative id is rejected. A digit string above
	 * Integer.MAX_VALUE still matches, and then parseInt throws NumberFormatException.
	 */
	private static final Pattern POS_INT = Pattern.compile("^\\d+$");
	private static final Pattern BOOL = Pattern.compile("^(true|false)$");

	@Override
	protected void doAjaxResponse(ManagerContext context, UIBuilder wb) {
		final String fullscreenOnStr = wb
				.getOptionalRequestParameterValue(MainParameterNames.fullscreenOn);
		final String fullscreenRequestIdStr = wb
				.getOptionalRequestParameterValue(MainParameterNames.fullscreenSaveRequestId);

		if (fullscreenRequestIdStr != null && fullscreenOnStr != null
				&& UIChangeFullscreenHandler.POS_INT.matcher(fullscreenRequestIdStr)
				.matches()
				&& UIChangeFullscreenHandler.BOOL.matcher(fullscreenOnStr)
						.matches()) {
			final int fullscreenRequestId = Integer.parseInt(fullscreenRequestIdStr);
			final MssManagerSessionSettings sessionSettings = context
					.getSessionSettings();
			// Example: if the most recent id is 5, a request with id 7 is applied. A request with
			// id 6, or another with id 5, is then ignored.
			if (fullscreenRequestId > sessionSettings
					.getMostRecentFullscreenChangeId()) {
				// only apply changes newer than the most recent one, so that
				// an obsolete request arriving late does not override a newer
				// fullscreen state
				sessionSettings.setFullscreenOn(Boolean
						.parseBoolean(fullscreenOnStr), fullscreenRequestId);
			}
		}

		// OK is written whether or not the change was applied, so the caller cannot tell the
		// difference.
		wb.add("OK");
	}


}
