// Stand-in for the host's UserMessageRefXML: only the members this module calls.
package com.onwbp.base.text;

public interface UserMessageRefXML
{
	default String getBundleBaseName()
	{
		return null;
	}

	default ClassLoader getClassLoader()
	{
		return null;
	}

	default String formatMessage(java.util.Locale aLocale)
	{
		return null;
	}

	default String getMessageKey()
	{
		return null;
	}
}
