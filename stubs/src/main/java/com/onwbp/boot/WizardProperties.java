// Stand-in for the host's WizardProperties: only the members this module calls.
package com.onwbp.boot;

public class WizardProperties
{
	public void setAdminLogin(String string)
	{
	}

	public void setAdminPassword(String string)
	{
	}

	public void setLicenseKey(String string)
	{
	}

	public void setUserLogin(String string)
	{
	}

	public void setUserPassword(String string)
	{
	}

	public void setRepositoryId(String string)
	{
	}

	public void setRepositoryLabel(String string)
	{
	}
}
