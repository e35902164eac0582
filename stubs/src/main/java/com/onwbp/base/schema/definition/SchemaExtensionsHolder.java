// Stand-in for the host's SchemaExtensionsHolder: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaExtensionsHolder extends com.valbenia.schema.SchemaExtensionsContext
{

	public com.valbenia.ui.CustomViewKey getDefaultHierarchyOnTableNode(com.valbenia.schema.Path a0)
	{
		return null;
	}

	public com.valbenia.cce.view.hierarchy.configuration.HSpecifics getDefaultHierarchySpecificsOnTableNode(com.valbenia.schema.Path a0)
	{
		return null;
	}

	public com.valbenia.service.ServiceKey getUserServiceForDefaultTableView(com.valbenia.schema.Path a0)
	{
		return null;
	}

	public void setDefaultHierarchyXmlOnTableNode(com.valbenia.schema.Path a0, String a1)
	{
	}

	public void setCustomViewEnabled(boolean a0)
	{
	}

	public void setServicesEnabled(boolean a0)
	{
	}

	public void setFiltersEnabled(boolean a0)
	{
	}

	public boolean isFiltersEnabled()
	{
		return false;
	}

	public boolean isDefaultViewEnabled()
	{
		return false;
	}

	public boolean isCustomViewEnabled()
	{
		return false;
	}
	public com.valbenia.ui.RecordFormNodesDisplayMode getRecordFormNodesDisplayMode()
	{
		return null;
	}

	public boolean isTableViewMonochromatic()
	{
		return false;
	}
}
