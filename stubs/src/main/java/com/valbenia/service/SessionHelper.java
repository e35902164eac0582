// Stand-in for the host's SessionHelper: only the members this module calls.
package com.valbenia.service;

public class SessionHelper
{
	public static boolean isAdministrationManagementAvailable(com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext aManagerContext)
	{
		return false;
	}

	public static boolean isHybridMain(com.onwbp.adaptation.SessionImpl aSessionImpl)
	{
		return false;
	}

	public static com.onwbp.adaptation.SessionImpl getHybridMainOrNull(com.onwbp.adaptation.SessionImpl aSessionImpl)
	{
		return null;
	}
}
