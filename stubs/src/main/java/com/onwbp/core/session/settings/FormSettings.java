// Stand-in for the host's FormSettings: only the members this module calls.
package com.onwbp.core.session.settings;

public class FormSettings
{
	public void setLastTabSelected(String aString, String aString2)
	{
	}
	public String getLastTabSelected(String a)
	{
		return null;
	}
	public void setGroupCollapsed(com.valbenia.schema.Path a, boolean b)
	{
	}
	public void setGroupCollapsed(String a, boolean b)
	{
	}
	public void setLastFormFocusedElement(com.valbenia.schema.Path a)
	{
	}
	public Boolean getGroupIsCollapsed(com.valbenia.schema.Path a)
	{
		return null;
	}
	public void setComboBoxWidth(com.valbenia.schema.Path a, Integer b)
	{
	}
	public void setComboBoxHeight(com.valbenia.schema.Path a, Integer b)
	{
	}
	public Integer getComboBoxWidth(com.valbenia.schema.Path a)
	{
		return null;
	}
	public Integer getComboBoxHeight(com.valbenia.schema.Path a)
	{
		return null;
	}

	public com.valbenia.schema.Path getLastFormFocusedElement()
	{
		return null;
	}
}
