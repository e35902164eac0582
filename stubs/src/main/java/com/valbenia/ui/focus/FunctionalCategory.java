// Stand-in for the host's FunctionalCategory: only the members this module calls.
package com.valbenia.ui.focus;

public class FunctionalCategory
{
	public boolean isModelingDMA()
	{
		return false;
	}

	public boolean isData()
	{
		return false;
	}

	public boolean isWorkflow()
	{
		return false;
	}

	public boolean isDataSpaces()
	{
		return false;
	}

	public static FunctionalCategory getWorkflow()
	{
		return null;
	}

	public static FunctionalCategory getData()
	{
		return null;
	}

	public boolean isModelingWorkflow()
	{
		return false;
	}

	public boolean isModeling()
	{
		return false;
	}

	public boolean isAdmin()
	{
		return false;
	}

	public String format()
	{
		return null;
	}

	public com.onwbp.base.text.bean.Label getLabel(java.util.Locale locale)
	{
		return null;
	}

	public static FunctionalCategory getModelingDMA()
	{
		return null;
	}

	public static com.valbenia.ui.focus.FunctionalCategory getWizard()
	{
		return null;
	}
	public boolean isDataServices()
	{
		return false;
	}

	public boolean isWizard()
	{
		return false;
	}

	public static com.valbenia.ui.focus.FunctionalCategory getDataSpaces()
	{
		return null;
	}

	public static com.valbenia.ui.focus.FunctionalCategory getAdmin()
	{
		return null;
	}

	public com.onwbp.base.text.bean.Label getLabel()
	{
		return null;
	}

	public static com.valbenia.ui.focus.FunctionalCategory getDataServices()
	{
		return null;
	}

	public static com.valbenia.ui.focus.FunctionalCategory getModelingWorkflow()
	{
		return null;
	}
}
