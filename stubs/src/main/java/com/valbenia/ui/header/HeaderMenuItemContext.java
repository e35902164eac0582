// Stand-in for the host's HeaderMenuItemContext: only the members this module calls.
package com.valbenia.ui.header;

public interface HeaderMenuItemContext
{
	default java.util.Locale getLocale()
	{
		return null;
	}

	default com.valbenia.service.Session getSession()
	{
		return null;
	}

	default com.valbenia.instance.Repository getRepository()
	{
		return null;
	}

	default com.valbenia.ui.UIHttpManagerComponent createWebComponentForRootSession()
	{
		return null;
	}

	default com.valbenia.ui.UIHttpManagerComponent createWebComponentForSubSession()
	{
		return null;
	}

	default String getURLForSelection(com.onwbp.adaptation.Adaptation aDataSetOrRecord)
	{
		return null;
	}

	default String getURLForViewSelection(com.onwbp.adaptation.Adaptation aDataSet, String aViewPublication)
	{
		return null;
	}

	default String getURLForSelection(com.onwbp.adaptation.Adaptation aDataSetOrRecord, com.valbenia.schema.Path aPath)
	{
		return null;
	}

	default String getURLForSelection(com.onwbp.adaptation.AdaptationHome aDataSpaceOrSnapshot)
	{
		return null;
	}

	default String getURLForSelection(com.valbenia.workflow.WorkItemKey aWorkItemKey)
	{
		return null;
	}

	default String getURLForSelection(com.valbenia.workflow.WorkItemKey aWorkItemKey, boolean shouldAllocateAndStart)
	{
		return null;
	}

	default String getURLForSelection(com.valbenia.workflow.WorkflowView aWorkflowView)
	{
		return null;
	}

	default String getURLForAjaxComponent(String anAjaxComponentName)
	{
		return null;
	}

	default String getURLForAjaxComponent(String anAjaxComponentName, java.util.Map aParameters)
	{
		return null;
	}

	default String getURLForResource(String aResourcePath)
	{
		return null;
	}

	default String getURLForResource(com.valbenia.ui.ResourceType aResourceType, String aResourceName)
	{
		return null;
	}

	default String getURLForResource(com.valbenia.ui.ResourceType aResourceType, String aResourceName, java.util.Locale aLocale)
	{
		return null;
	}

	default String getURLForResource(String aModuleName, com.valbenia.ui.ResourceType aResourceType, String aResourceName, java.util.Locale aLocale) throws com.valbenia.ui.ModuleNotFoundException
	{
		return null;
	}

	default String getURLForServiceSelection(com.valbenia.service.ServiceKey aServiceKey)
	{
		return null;
	}

	default String getURLForServiceSelection(com.onwbp.adaptation.Adaptation aRecordOrDataSet, com.valbenia.service.ServiceKey aServiceKey)
	{
		return null;
	}

	default String getURLForServiceSelection(com.onwbp.adaptation.AdaptationHome aHome, com.valbenia.service.ServiceKey aServiceKey)
	{
		return null;
	}

	default String getURLForServiceSelection(com.onwbp.adaptation.AdaptationHome aHome, com.onwbp.adaptation.Adaptation aRecordOrDataSet, com.valbenia.service.ServiceKey aServiceKey)
	{
		return null;
	}

	default String getURLForServiceSelection(com.onwbp.adaptation.Adaptation aRecordOrDataSet, com.valbenia.schema.SchemaNode aNode, com.valbenia.service.ServiceKey aServiceKey)
	{
		return null;
	}

	default String getURLForServiceSelection(com.onwbp.adaptation.AdaptationHome aHome, com.onwbp.adaptation.Adaptation aRecordOrDataSet, com.valbenia.schema.SchemaNode aNode, com.valbenia.service.ServiceKey aServiceKey)
	{
		return null;
	}
}
