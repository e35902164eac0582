// Stand-in for the host's UserPreferencesNavigationPaneSize: only the members this module calls.
package com.valbenia.service.preferences;

public class UserPreferencesNavigationPaneSize
{

	public int getDataNavigationPaneSize()
	{
		return 0;
	}

	public int getDataSpaceNavigationPaneSize()
	{
		return 0;
	}

	public int getDataModelNavigationPaneSize()
	{
		return 0;
	}

	public int getWorkflowModelNavigationPaneSize()
	{
		return 0;
	}

	public int getWorkflowNavigationPaneSize()
	{
		return 0;
	}

	public int getDataServicesNavigationPaneSize()
	{
		return 0;
	}

	public int getAdminNavigationPaneSize()
	{
		return 0;
	}

	public void setDataNavigationPaneSize(int size)
	{
	}

	public void setDataSpaceNavigationPaneSize(int size)
	{
	}

	public void setDataModelNavigationPaneSize(int size)
	{
	}

	public void setWorkflowModelNavigationPaneSize(int size)
	{
	}

	public void setWorkflowNavigationPaneSize(int size)
	{
	}

	public void setDataServicesNavigationPaneSize(int size)
	{
	}

	public void setAdminNavigationPaneSize(int size)
	{
	}
}
