// Stand-in for the host's RecordPermissionsModeSpec: only the members this module calls.
package com.onwbp.tools.record.permissions;

public class RecordPermissionsModeSpec
{
	public String getAceModeName()
	{
		return null;
	}

	public String getModeUrl()
	{
		return null;
	}
}
