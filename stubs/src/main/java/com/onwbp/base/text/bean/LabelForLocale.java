// Stand-in for the host's LabelForLocale: only the members this module calls.
package com.onwbp.base.text.bean;

public class LabelForLocale
{
	public String getLabel()
	{
		return null;
	}
	public java.util.Locale getLocale()
	{
		return null;
	}
	public static void osdDefineType(com.onwbp.base.schema.definition.Schema a)
	{
	}
	public static final String _labelStep = null;
}
