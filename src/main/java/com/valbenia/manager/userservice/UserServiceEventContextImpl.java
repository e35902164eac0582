/*
 * Implements the URL and web component part of a user service event context by forwarding each
 * overridden method, with unchanged arguments and result, to one locator. That locator is built
 * from the same request context that the transaction-managing superclass receives. The URLs
 * produced here therefore depend wholly on UserServiceWriterCommonImpl. Subclasses such as the
 * initialize context inherit every one of these pass-throughs.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceGetRequest;
import com.valbenia.userservice.UserServiceResourceLocator;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkflowView;

import java.util.Locale;
import java.util.Map;

class UserServiceEventContextImpl<S extends EntitySelection> extends UserServiceTransactionManagerImpl<S> implements UserServiceEventContext
{
  /**
   * Assigned once in the constructor and never replaced, so every method below can use it without
   * a null check.
   */
  private final UserServiceResourceLocator locator;
  /**
   * The superclass must be initialised first, as the language requires. The locator is then built
   * from the same request, so transaction handling and URL building share one request context.
   */
  UserServiceEventContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
    locator = new UserServiceWriterCommonImpl<>(aRequest);
  }
  @Override
  public String getURLForAction(UserServiceEvent aCallback)
  {
    return locator.getURLForAction(aCallback);
  }
  /**
   * Web components for both root and sub sessions come from the same locator as the URLs, so they
   * see the same request state.
   */
  @Override
  public UIHttpManagerComponent createWebComponentForRootSession()
  {
    return locator.createWebComponentForRootSession();
  }
  /**
   * Each overload that takes a URLQuery differs from its sibling only in handing the extra query
   * to the locator's matching overload; nothing is merged or checked here.
   */
  @Override
  public String getURLForAction(UserServiceEvent aCallback, URLQuery aQuery)
  {
    return locator.getURLForAction(aCallback, aQuery);
  }
  @Override
  public String getURLForAjaxRequest(UserServiceAjaxRequest aCallback)
  {
    return locator.getURLForAjaxRequest(aCallback);
  }
  @Override
  public String getURLForAjaxRequest(UserServiceAjaxRequest aCallback, URLQuery aQuery)
  {
    return locator.getURLForAjaxRequest(aCallback, aQuery);
  }
  @Override
  public UIHttpManagerComponent createWebComponentForSubSession()
  {
    return locator.createWebComponentForSubSession();
  }
  @Override
  public String getURLForGetRequest(UserServiceGetRequest aCallback)
  {
    return locator.getURLForGetRequest(aCallback);
  }
  @Override
  public String getURLForGetRequest(UserServiceGetRequest aCallback, URLQuery aQuery)
  {
    return locator.getURLForGetRequest(aCallback, aQuery);
  }
  @Override
  public String getURLForSelection(Adaptation aDataSetOrRecord)
  {
    return locator.getURLForSelection(aDataSetOrRecord);
  }
  @Override
  public String getURLForEndingService()
  {
    return locator.getURLForEndingService();
  }
  @Override
  public String getURLForServiceSelection(ServiceKey aServiceKey)
  {
    return locator.getURLForServiceSelection(aServiceKey);
  }
  /**
   * The publication name is passed as a plain string and is not checked here.
   */
  @Override
  public String getURLForViewSelection(Adaptation instance, String viewPublication) {
    return locator.getURLForViewSelection(instance, viewPublication);
  }
  @Override
  public String getURLForServiceSelection(ServiceKey aServiceKey, URLQuery aQuery)
  {
    return locator.getURLForServiceSelection(aServiceKey, aQuery);
  }
  @Override
  public String getURLForSelection(Adaptation aDataSetOrRecord, Path aPath)
  {
    return locator.getURLForSelection(aDataSetOrRecord, aPath);
  }
  @Override
  public String getURLForServiceSelection(ServiceKey aServiceKey, AdaptationHome aDataSpaceOrSnapshot)
  {
    return locator.getURLForServiceSelection(aServiceKey, aDataSpaceOrSnapshot);
  }
  @Override
  public String getURLForServiceSelection(ServiceKey aServiceKey, AdaptationHome aDataSpaceOrSnapshot, URLQuery aQuery)
  {
    return locator.getURLForServiceSelection(aServiceKey, aDataSpaceOrSnapshot, aQuery);
  }
  @Override
  public String getURLForSelection(AdaptationHome aDataSpaceOrSnapshot)
  {
    return locator.getURLForSelection(aDataSpaceOrSnapshot);
  }
  @Override
  public String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrDataSet)
  {
    return locator.getURLForServiceSelection(aServiceKey, aRecordOrDataSet);
  }
  @Override
  public String getURLForSelection(WorkItemKey aWorkItemKey)
  {
    return locator.getURLForSelection(aWorkItemKey);
  }
  @Override
  public String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrDataSet, URLQuery aQuery)
  {
    return locator.getURLForServiceSelection(aServiceKey, aRecordOrDataSet, aQuery);
  }
  /**
   * The boolean is forwarded as given; whether the work item is allocated and started depends on
   * the locator.
   */
  @Override
  public String getURLForSelection(WorkItemKey aWorkItemKey, boolean shouldAllocateAndStart)
  {
    return locator.getURLForSelection(aWorkItemKey, shouldAllocateAndStart);
  }
  /**
   * This overload and the next take the same three arguments in a different order. Each calls the
   * locator overload with the same order, so neither is expressed in terms of the other.
   */
  @Override
  public String getURLForServiceSelection(Adaptation aRecordOrInstance, SchemaNode aNode, ServiceKey aServiceKey)
  {
    return locator.getURLForServiceSelection(aRecordOrInstance, aNode, aServiceKey);
  }
  @Override
  public String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrInstance, SchemaNode aNode)
  {
    return locator.getURLForServiceSelection(aServiceKey, aRecordOrInstance, aNode);
  }
  @Override
  public String getURLForSelection(WorkflowView aWorkflowView)
  {
    return locator.getURLForSelection(aWorkflowView);
  }
  @Override
  public String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrInstance, SchemaNode aNode, URLQuery aQuery)
  {
    return locator.getURLForServiceSelection(aServiceKey, aRecordOrInstance, aNode, aQuery);
  }
  @Override
  public String getURLForPerspectiveSelection(String aPerspectiveName)
  {
    return locator.getURLForPerspectiveSelection(aPerspectiveName);
  }
  @Override
  public String getURLForPerspectiveSelection(String aPerspectiveName, String aPerspectiveActionName)
  {
    return locator.getURLForPerspectiveSelection(aPerspectiveName, aPerspectiveActionName);
  }
  /**
   * The component name, and the parameter map in the overload below, reach the locator untouched.
   */
  @Override
  public String getURLForAjaxComponent(String ajaxComponentName)
  {
    return locator.getURLForAjaxComponent(ajaxComponentName);
  }
  @Override
  public String getURLForAjaxComponent(String ajaxComponentName, Map<String, String> parameters)
  {
    return locator.getURLForAjaxComponent(ajaxComponentName, parameters);
  }
  /**
   * The resource overloads differ only in which of module name, resource type, locale and query
   * they carry, and each maps one-to-one onto a locator overload.
   */
  @Override
  public String getURLForResource(String aModuleName, String aResourcePath)
  {
    return locator.getURLForResource(aModuleName, aResourcePath);
  }
  @Override
  public String getURLForResource(String aResourcePath)
  {
    return locator.getURLForResource(aResourcePath);
  }
  @Override
  public String getURLForResource(String aModuleName, String aResourcePath, URLQuery aQuery)
  {
    return locator.getURLForResource(aModuleName, aResourcePath, aQuery);
  }
  @Override
  public String getURLForResource(ResourceType aResourceType, String aResourceName)
  {
    return locator.getURLForResource(aResourceType, aResourceName);
  }
  @Override
  public String getURLForResource(ResourceType aResourceType, String aResourceName, Locale aLocale)
  {
    return locator.getURLForResource(aResourceType, aResourceName, aLocale);
  }
  /**
   * A ModuleNotFoundException from the locator propagates unchanged, since this method neither
   * catches nor wraps it.
   */
  @Override
  public String getURLForResource(String aModuleName, ResourceType aResourceType, String aResourceName, Locale aLocale) throws ModuleNotFoundException
  {
    return locator.getURLForResource(aModuleName, aResourceType, aResourceName, aLocale);
  }
  /**
   * Any IllegalArgumentException comes from the locator; this method adds no validation of the
   * node or value.
   */
  @Override
  public String getURLForResource(SchemaNode aSchemaNode, Object aValue) throws IllegalArgumentException
  {
    return locator.getURLForResource(aSchemaNode, aValue);
  }
  /**
   * The REST path and query are handed over without validation here, so any argument failure comes
   * from the locator.
   */
  @Override
  public String getURLForRest(String aPath, URLQuery aQuery) throws IllegalArgumentException {
	return locator.getURLForRest(aPath, aQuery);
  }
}
