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

	public void setDataNavigationPaneSize(int a0)
	{
	}

	public void setDataSpaceNavigationPaneSize(int a0)
	{
	}

	public void setDataModelNavigationPaneSize(int a0)
	{
	}

	public void setWorkflowModelNavigationPaneSize(int a0)
	{
	}

	public void setWorkflowNavigationPaneSize(int a0)
	{
	}

	public void setDataServicesNavigationPaneSize(int a0)
	{
	}

	public void setAdminNavigationPaneSize(int a0)
	{
	}
}
