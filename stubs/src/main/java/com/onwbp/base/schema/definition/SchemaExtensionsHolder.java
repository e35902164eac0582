// Stand-in for the host's SchemaExtensionsHolder: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaExtensionsHolder extends com.valbenia.schema.SchemaExtensionsContext
{

	public com.valbenia.ui.CustomViewKey getDefaultHierarchyOnTableNode(com.valbenia.schema.Path tablePath)
	{
		return null;
	}

	public com.valbenia.cce.view.hierarchy.configuration.HSpecifics getDefaultHierarchySpecificsOnTableNode(com.valbenia.schema.Path tablePath)
	{
		return null;
	}

	public com.valbenia.service.ServiceKey getUserServiceForDefaultTableView(com.valbenia.schema.Path tablePath)
	{
		return null;
	}

	public void setDefaultHierarchyXmlOnTableNode(com.valbenia.schema.Path tablePath, String hierarchyXml)
	{
	}

	public void setCustomViewEnabled(boolean enabled)
	{
	}

	public void setServicesEnabled(boolean enabled)
	{
	}

	public void setFiltersEnabled(boolean enabled)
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
