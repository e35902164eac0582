// Stand-in for the host's UowCfMassUpdate: only the members this module calls.
package com.onwbp.adaptation;

public class UowCfMassUpdate
{

	public java.util.List<com.onwbp.adaptation.UowError> getPermissionExceptions()
	{
		return null;
	}
}
