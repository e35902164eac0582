// Stand-in for the host's ProductLicenseManager: only the members this module calls.
package com.onwbp.boot;

public class ProductLicenseManager
{
	public boolean isValid()
	{
		return false;
	}

	public boolean isExpired()
	{
		return false;
	}

	public boolean isTrial()
	{
		return false;
	}

	public String getLicenseKey()
	{
		return null;
	}

	public boolean isTimeLimited()
	{
		return false;
	}

	public String toDisplayString(java.util.Locale aLocale)
	{
		return null;
	}
}
