// Stand-in for the host's WizardProperties_LicenseWriter: only the members this module calls.
package com.onwbp.boot;

public class WizardProperties_LicenseWriter
{
	public static void saveLicenseKey(String string)
	{
	}
}
