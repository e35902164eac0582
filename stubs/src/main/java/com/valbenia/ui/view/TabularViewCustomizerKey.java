// Stand-in for the host's TabularViewCustomizerKey: only the members this module calls.
package com.valbenia.ui.view;

public class TabularViewCustomizerKey
{
	public static TabularViewCustomizerKey forModuleNameAndCustomizerName(String aModuleName, String aString)
	{
		return null;
	}

	public com.onwbp.base.repository.ModuleName getModuleName()
	{
		return null;
	}

	public String format()
	{
		return null;
	}

	public String getCustomizerName()
	{
		return null;
	}
}
