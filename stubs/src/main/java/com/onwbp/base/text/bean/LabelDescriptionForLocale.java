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

	public static final com.onwbp.base.schema.path.AspectKey _localeKey = com.onwbp.base.schema.path.AspectKey.forName("_localeKey");

	public static final com.onwbp.base.schema.path.AspectKey _labelKey = com.onwbp.base.schema.path.AspectKey.forName("_labelKey");

	public static final com.onwbp.base.schema.path.AspectKey _descriptionKey = com.onwbp.base.schema.path.AspectKey.forName("_descriptionKey");

	public Object getDescription()
	{
		return null;
	}
}
