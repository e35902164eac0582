// Stand-in for the host's UILabelDescription: only the members this module calls.
package com.onwbp.base.text.bean;

import com.valbenia.ui.UIContext;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class UILabelDescription
{
	public List<Locale> getLocales(UIContext uIContext, Comparator<Locale> comparator)
	{
		return null;
	}

	protected Locale getPreferredLocale(UIContext uIContext)
	{
		return null;
	}
}
