// Stand-in for the host's UserServiceResourceLocator: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceResourceLocator
{
	default java.lang.String getURLForAction(com.valbenia.userservice.UserServiceEvent userServiceEvent)
	{
		return null;
	}

	default java.lang.String getURLForAction(com.valbenia.userservice.UserServiceEvent userServiceEvent, com.valbenia.service.URLQuery uRLQuery)
	{
		return null;
	}

	default java.lang.String getURLForAjaxRequest(com.valbenia.userservice.UserServiceAjaxRequest userServiceAjaxRequest)
	{
		return null;
	}

	default java.lang.String getURLForAjaxRequest(com.valbenia.userservice.UserServiceAjaxRequest userServiceAjaxRequest, com.valbenia.service.URLQuery uRLQuery)
	{
		return null;
	}

	default com.valbenia.ui.UIHttpManagerComponent createWebComponentForRootSession()
	{
		return null;
	}

	default java.lang.String getURLForGetRequest(com.valbenia.userservice.UserServiceGetRequest userServiceGetRequest)
	{
		return null;
	}

	default java.lang.String getURLForGetRequest(com.valbenia.userservice.UserServiceGetRequest userServiceGetRequest, com.valbenia.service.URLQuery uRLQuery)
	{
		return null;
	}

	default java.lang.String getURLForEndingService()
	{
		return null;
	}

	default java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey)
	{
		return null;
	}

	default java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	default java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return null;
	}

	default java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.valbenia.service.URLQuery uRLQuery)
	{
		return null;
	}

	default com.valbenia.ui.UIHttpManagerComponent createWebComponentForSubSession()
	{
		return null;
	}

	default java.lang.String getURLForServiceSelection(com.onwbp.adaptation.Adaptation adaptation, com.valbenia.schema.SchemaNode schemaNode, com.valbenia.service.ServiceKey serviceKey)
	{
		return null;
	}

	default java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.Adaptation adaptation, com.valbenia.schema.SchemaNode schemaNode)
	{
		return null;
	}

	default java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.Adaptation adaptation, com.valbenia.service.URLQuery uRLQuery)
	{
		return null;
	}

	default java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.AdaptationHome adaptationHome, com.valbenia.service.URLQuery uRLQuery)
	{
		return null;
	}

	default java.lang.String getURLForSelection(com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	default java.lang.String getURLForSelection(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return null;
	}

	default java.lang.String getURLForSelection(com.valbenia.workflow.WorkItemKey workItemKey)
	{
		return null;
	}

	default java.lang.String getURLForSelection(com.valbenia.workflow.WorkflowView workflowView)
	{
		return null;
	}

	default java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.Adaptation adaptation, com.valbenia.schema.SchemaNode schemaNode, com.valbenia.service.URLQuery uRLQuery)
	{
		return null;
	}

	default java.lang.String getURLForViewSelection(com.onwbp.adaptation.Adaptation adaptation, java.lang.String string)
	{
		return null;
	}

	default java.lang.String getURLForPerspectiveSelection(java.lang.String string)
	{
		return null;
	}

	default java.lang.String getURLForPerspectiveSelection(java.lang.String string, java.lang.String string2)
	{
		return null;
	}

	default java.lang.String getURLForResource(com.valbenia.schema.SchemaNode schemaNode, java.lang.Object object)
	{
		return null;
	}

	default java.lang.String getURLForResource(com.valbenia.ui.ResourceType resourceType, java.lang.String string)
	{
		return null;
	}

	default java.lang.String getURLForResource(java.lang.String string, java.lang.String string2)
	{
		return null;
	}

	default java.lang.String getURLForResource(com.valbenia.ui.ResourceType resourceType, java.lang.String string, java.util.Locale locale)
	{
		return null;
	}

	default java.lang.String getURLForResource(java.lang.String string, java.lang.String string2, com.valbenia.service.URLQuery uRLQuery)
	{
		return null;
	}

	default java.lang.String getURLForSelection(com.onwbp.adaptation.Adaptation adaptation, com.valbenia.schema.Path path)
	{
		return null;
	}

	default java.lang.String getURLForSelection(com.valbenia.workflow.WorkItemKey workItemKey, boolean aBoolean)
	{
		return null;
	}

	default java.lang.String getURLForAjaxComponent(java.lang.String string)
	{
		return null;
	}

	default java.lang.String getURLForAjaxComponent(java.lang.String string, java.util.Map<java.lang.String,java.lang.String> map)
	{
		return null;
	}

	default java.lang.String getURLForResource(java.lang.String string)
	{
		return null;
	}

	default java.lang.String getURLForResource(java.lang.String string, com.valbenia.ui.ResourceType resourceType, java.lang.String string2, java.util.Locale locale)
	{
		return null;
	}

	default java.lang.String getURLForRest(java.lang.String string, com.valbenia.service.URLQuery uRLQuery)
	{
		return null;
	}
}
