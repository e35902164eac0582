/*
 * Marks and detects workspaces opened from a perspective. The component builders here add
 * PARAMETER_KEY with PARAMETER_VALUE as a local parameter, and isPerspectiveWorkspace checks the
 * initial request for that exact value.
 */
package com.valbenia.manager.core.perspectives;

import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

/**
 * Helper to detect workspaces opened from a perspective.
 */
public final class UIPerspectiveServiceHelper {

	final static String PARAMETER_KEY = "$perpective";
	final static String PARAMETER_VALUE = "y";

	public static boolean isPerspectiveWorkspace(ManagerContext managerContext) {

		UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
		String perspectiveParameter = UIHttpManagerComponentBridge.getLocalParameterValue(initialRequestParameters, PARAMETER_KEY);
		// Comparing on the constant side makes an absent parameter yield false rather than fail.
		return PARAMETER_VALUE.equals(perspectiveParameter);
	}
}
