// Stand-in for the host's UsdConfirmationOnServiceLaunch: only the members this module calls.
package com.valbenia.ui.service.definition;

public class UsdConfirmationOnServiceLaunch
{
	public boolean isConfirmationDisabled()
	{
		return false;
	}
}
