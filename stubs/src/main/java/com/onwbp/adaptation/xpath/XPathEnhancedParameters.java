// Stand-in for the host's XPathEnhancedParameters: only the members this module calls.
package com.onwbp.adaptation.xpath;

import java.util.Properties;
import java.util.Locale;

public class XPathEnhancedParameters
{
	public boolean isCodeOnly()
	{
		return false;
	}

	public Properties getProperties()
	{
		return null;
	}

	public boolean getBooleanParameterValue(String aString)
	{
		return false;
	}

	public String getParameterLabel(String aString, Locale aLocale)
	{
		return null;
	}

	public static final String CODE_ONLY = null;
}
