// Stand-in for the host's ConfigurationsPrinter: only the members this module calls.
package com.onwbp.boot;

public class ConfigurationsPrinter
{
	public static com.onwbp.base.text.CodeLabel[] getBootInfoEBX(java.lang.String string, boolean aBoolean, java.util.Locale locale)
	{
		return null;
	}

	public static com.onwbp.base.text.CodeLabel[] getBootInfoVM(java.lang.String string, boolean aBoolean, java.util.Locale locale)
	{
		return null;
	}

	public com.onwbp.base.text.CodeLabel[] computeArray(java.lang.String string, boolean aBoolean, java.util.Locale locale)
	{
		return null;
	}
}
