// Stand-in for the host's UserServiceResourceLocator: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceResourceLocator
{
	java.lang.String getURLForAction(com.valbenia.userservice.UserServiceEvent userServiceEvent);

	java.lang.String getURLForAction(com.valbenia.userservice.UserServiceEvent userServiceEvent, com.valbenia.service.URLQuery uRLQuery);

	java.lang.String getURLForAjaxRequest(com.valbenia.userservice.UserServiceAjaxRequest userServiceAjaxRequest);

	java.lang.String getURLForAjaxRequest(com.valbenia.userservice.UserServiceAjaxRequest userServiceAjaxRequest, com.valbenia.service.URLQuery uRLQuery);

	com.valbenia.ui.UIHttpManagerComponent createWebComponentForRootSession();

	java.lang.String getURLForGetRequest(com.valbenia.userservice.UserServiceGetRequest userServiceGetRequest);

	java.lang.String getURLForGetRequest(com.valbenia.userservice.UserServiceGetRequest userServiceGetRequest, com.valbenia.service.URLQuery uRLQuery);

	java.lang.String getURLForEndingService();

	java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey);

	java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.Adaptation adaptation);

	java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.AdaptationHome adaptationHome);

	java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.valbenia.service.URLQuery uRLQuery);

	com.valbenia.ui.UIHttpManagerComponent createWebComponentForSubSession();

	java.lang.String getURLForServiceSelection(com.onwbp.adaptation.Adaptation adaptation, com.valbenia.schema.SchemaNode schemaNode, com.valbenia.service.ServiceKey serviceKey);

	java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.Adaptation adaptation, com.valbenia.schema.SchemaNode schemaNode);

	java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.Adaptation adaptation, com.valbenia.service.URLQuery uRLQuery);

	java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.AdaptationHome adaptationHome, com.valbenia.service.URLQuery uRLQuery);

	java.lang.String getURLForSelection(com.onwbp.adaptation.Adaptation adaptation);

	java.lang.String getURLForSelection(com.onwbp.adaptation.AdaptationHome adaptationHome);

	java.lang.String getURLForSelection(com.valbenia.workflow.WorkItemKey workItemKey);

	java.lang.String getURLForSelection(com.valbenia.workflow.WorkflowView workflowView);

	java.lang.String getURLForServiceSelection(com.valbenia.service.ServiceKey serviceKey, com.onwbp.adaptation.Adaptation adaptation, com.valbenia.schema.SchemaNode schemaNode, com.valbenia.service.URLQuery uRLQuery);

	java.lang.String getURLForViewSelection(com.onwbp.adaptation.Adaptation adaptation, java.lang.String string);

	java.lang.String getURLForPerspectiveSelection(java.lang.String string);

	java.lang.String getURLForPerspectiveSelection(java.lang.String string, java.lang.String string2);

	java.lang.String getURLForResource(com.valbenia.schema.SchemaNode schemaNode, java.lang.Object object);

	java.lang.String getURLForResource(com.valbenia.ui.ResourceType resourceType, java.lang.String string);

	java.lang.String getURLForResource(java.lang.String string, java.lang.String string2);

	java.lang.String getURLForResource(com.valbenia.ui.ResourceType resourceType, java.lang.String string, java.util.Locale locale);

	java.lang.String getURLForResource(java.lang.String string, java.lang.String string2, com.valbenia.service.URLQuery uRLQuery);

	java.lang.String getURLForSelection(com.onwbp.adaptation.Adaptation adaptation, com.valbenia.schema.Path path);

	java.lang.String getURLForSelection(com.valbenia.workflow.WorkItemKey workItemKey, boolean aBoolean);

	java.lang.String getURLForAjaxComponent(java.lang.String string);

	java.lang.String getURLForAjaxComponent(java.lang.String string, java.util.Map<java.lang.String,java.lang.String> map);

	java.lang.String getURLForResource(java.lang.String string);

	java.lang.String getURLForResource(java.lang.String string, com.valbenia.ui.ResourceType resourceType, java.lang.String string2, java.util.Locale locale);

	java.lang.String getURLForRest(java.lang.String string, com.valbenia.service.URLQuery uRLQuery);
}
