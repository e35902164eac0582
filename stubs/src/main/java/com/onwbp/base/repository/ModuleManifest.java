// Stand-in for the host's ModuleManifest: only the members this module calls.
package com.onwbp.base.repository;

public class ModuleManifest
{
	public java.lang.String getImplementationTitle()
	{
		return null;
	}

	public java.lang.String getImplementationVersion()
	{
		return null;
	}

	public java.lang.String getBundleVersion()
	{
		return null;
	}
}
