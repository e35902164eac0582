// Stand-in for the host's LabelDescriptionForLocale: only the members this module calls.
package com.onwbp.base.text.bean;

import java.util.Locale;

public class LabelDescriptionForLocale
{
	public Locale getLocale()
	{
		return null;
	}

	public String getLabel()
	{
		return null;
	}

	public static final Object _localeKey = null;

	public static final Object _labelKey = null;

	public static final Object _descriptionKey = null;

	public Object getDescription()
	{
		return null;
	}
}
