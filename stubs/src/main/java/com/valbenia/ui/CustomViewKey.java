// Stand-in for the host's CustomViewKey: only the members this module calls.
package com.valbenia.ui;

public class CustomViewKey
{
	public String format()
	{
		return null;
	}

	public static CustomViewKey parse(String aString)
	{
		return null;
	}

	public boolean isDefault()
	{
		return false;
	}

	public boolean isHierarchy()
	{
		return false;
	}

	public String getName()
	{
		return null;
	}

	public boolean isTabularView()
	{
		return false;
	}

	public boolean isFilter()
	{
		return false;
	}

	public boolean isDefaultHierarchy()
	{
		return false;
	}

	public boolean isCustomizedHierarchy()
	{
		return false;
	}

	public static CustomViewKey forCustomizedHierarchy(String aString)
	{
		return null;
	}

	public static CustomViewKey forTabularView(String aString)
	{
		return null;
	}

	public static CustomViewKey forDefault()
	{
		return null;
	}

	public String getKey()
	{
		return null;
	}

	public boolean isHierarchyDefinitionXml()
	{
		return false;
	}
}
