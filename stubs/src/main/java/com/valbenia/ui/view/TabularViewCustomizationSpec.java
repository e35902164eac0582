// Stand-in for the host's TabularViewCustomizationSpec: only the members this module calls.
package com.valbenia.ui.view;

import java.util.List;
import com.valbenia.ui.UIVirtualColumn;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.Toolbar;

public class TabularViewCustomizationSpec
{
	public boolean isOpenRecordEnabled()
	{
		return false;
	}

	public List<UIVirtualColumn> getAdditionalVirtualColumns()
	{
		return new java.util.ArrayList<>();
	}

	public boolean isRecordInheritanceEnabled()
	{
		return false;
	}

	public boolean isDisplayingWorkspaceCreateNewRecordButton()
	{
		return false;
	}

	public boolean isDisplayingActionsButton()
	{
		return false;
	}

	public boolean isDisplayingRecordSelection()
	{
		return false;
	}

	public boolean isDisplayingServicesButton()
	{
		return false;
	}

	public boolean isDisplayingCustomViews()
	{
		return false;
	}

	public boolean isDisplayingViewsManagement()
	{
		return false;
	}

	public Toolbar getProgrammaticToolbar(ToolbarLocation toolbarLocation)
	{
		return null;
	}

	public boolean isDisableCreateAndDuplicateInGridEditing()
	{
		return false;
	}

	public boolean isDisplayingWorkspaceTitleBar()
	{
		return false;
	}

	public java.util.Set getSpecificAdaptationFilters()
	{
		return null;
	}

	public com.valbenia.service.preferences.TabularViewOnSingleTableDefinition getBuildedCustomView()
	{
		return null;
	}

	public com.onwbp.adaptation.TablePagedView getPagedView()
	{
		return null;
	}

	public Integer getPageSize()
	{
		return null;
	}

	public boolean isDisplayingAdvancedSort()
	{
		return false;
	}
}
