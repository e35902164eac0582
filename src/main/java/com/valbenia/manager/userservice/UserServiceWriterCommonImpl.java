/*
 * Implements the writer a user service uses to render its pane and to build links back to itself.
 * Callbacks passed to the action, Ajax and GET URL methods are registered on the user service
 * instance, which returns an event id. getRequestLink then adds that id as the service event
 * parameter to a request link for the matching event. The service-selection URL methods delegate
 * to ServiceURLHelper, taking the target either from the current session selection or from an
 * explicit dataspace, record or dataset and node. Their URLQuery overloads append extra parameters
 * to the base URL.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationReportInternal;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ServiceURLHelper;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.form.UIFormPaneWriterCommon;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.URLBuilder;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceGetRequest;
import com.valbenia.userservice.UserServiceWriter;
import com.valbenia.userservice.internal.ActionButtonSpec;
import com.valbenia.userservice.internal.UserServiceBuiltInEvent;

class UserServiceWriterCommonImpl<S extends EntitySelection>
extends UIFormPaneWriterCommon
implements UserServiceWriter
{
  /**
   * Request context read by most methods: it supplies the user service instance where callbacks
   * are registered and whose definition names the module.
   */
  private final UserServiceRequestInternalContext<S> request;
  private static final String ERROR_SERVICE_KEY_NULL = "Service key cannot be null";
  private static final String ERROR_ADAPTATION_NULL = "Record or dataset adaptation cannot be null";
  
  
  UserServiceWriterCommonImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    // The manager context is cast to ManagerContext, so the builder must carry that
    // implementation.
    super((ManagerContext)aRequest.getBuilder().getManagerContext(), aRequest.getBuilder());
    request = aRequest;
  }
  
  
  public final UIButtonSpecNavigation newActionButton(String aLabel, UserServiceEvent aCallback)
  {
    // The plain-text label is wrapped in an info-level UserMessage before delegating.
    return newActionButton(UserMessage.createInfo(aLabel), aCallback);
  }
  
  
  public final UIButtonSpecNavigation newActionButton(UserMessage aLabel, UserServiceEvent aCallback)
  {
    // The button is built from the label and the event id returned by registering the callback on
    // the service instance.
    return new ActionButtonSpec(aLabel, 
      request.getUserServiceInstance().registerEvent(aCallback));
  }

  public final void addButton(UIButtonSpec aButtonSpec)
  {
    addButtonInternal(aButtonSpec);
  }
  
  
  protected final Module getCurrentModule()
  {
    // The module comes from the definition of the instance's selection and is resolved to a
    // Module.
    return request.getUserServiceInstance().getSelection().getDefinition().getModuleName().resolve();
  }
  
  protected final String getCurrentModuleAliasOrName()
  {
    // Returns the module name as a string without resolving it, unlike getCurrentModule.
    return request.getUserServiceInstance().getSelection().getDefinition().getModuleName().getStringName();
  }
  

  
  public final String getURLForAction(UserServiceEvent aCallback)
  {
    return getURLForAction(aCallback, null);
  }
  
  
  /**
   * For example, a callback registered under id e1 yields the service-action request link with the
   * service event id parameter set to e1, followed by any parameters from aQuery.
   */
  public final String getURLForAction(UserServiceEvent aCallback, URLQuery aQuery)
  {
    String eventId = request.getUserServiceInstance().registerEvent(aCallback);
    return getRequestLink(
      UIHttpConstants.EVENT_SERVICE_ACTION, 
      UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID, 
      eventId,
      aQuery);
  }
  
  
  public final String getURLForAjaxRequest(UserServiceAjaxRequest aCallback)
  {
    return getURLForAjaxRequest(aCallback, null);
  }
  
  
  public final String getURLForAjaxRequest(UserServiceAjaxRequest aCallback, URLQuery aQuery)
  {
    // Ajax and GET callbacks use their own registration methods and event names, so each URL kind
    // carries a distinct event.
    String eventId = request.getUserServiceInstance().registerAjaxRequest(aCallback);
    return getRequestLink(
      UIHttpConstants.EVENT_SERVICE_AJAX, 
      UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID, 
      eventId,
      aQuery);
  }
  
  
  public final String getURLForGetRequest(UserServiceGetRequest aCallback)
  {
    return getURLForGetRequest(aCallback, null);
  }
  
  
  public final String getURLForGetRequest(UserServiceGetRequest aCallback, URLQuery aQuery)
  {
    String eventId = request.getUserServiceInstance().registerGetRequest(aCallback);
    return getRequestLink(
      UIHttpConstants.EVENT_SERVICE_GET, 
      UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID, 
      eventId,
      aQuery);
  }
  
  
  public final String getURLForServiceSelection(ServiceKey aServiceKey)
  {
    if (aServiceKey == null) {
      throw new IllegalArgumentException("Service key cannot be null");
    }
    // The target is picked by precedence: a selected record first, then a table with its dataset
    // and table node, then a dataset, and only then the dataspace.
    HesSessionSelection selection = 
      ((ManagerContext)getBuilder().getManagerContext()).getHesSessionSelection();
    if (selection.isRecordSelected()) {
      return ServiceURLHelper.getURLForServiceSelection(
        selection.getSelectedRecord(), null, aServiceKey, getBuilder());
    }
    if (selection.isTableSelected()) {
      return ServiceURLHelper.getURLForServiceSelection(
        selection.getSelectedDataSet(), selection.getSelectedTable().getTableNode(), 
        aServiceKey, getBuilder());
    }
    if (selection.isDataSetSelected()) {
      return ServiceURLHelper.getURLForServiceSelection(
        selection.getSelectedDataSet(), null, aServiceKey, getBuilder());
    }
    // Reached only when no record, table or dataset is selected; a key that is neither built in
    // nor tied to a module is then rejected.
    if ((!aServiceKey.isBuiltInService()) && (aServiceKey.getModuleName() == null)) {
      throw new IllegalArgumentException(
        "A service key defined by a schema is invalid when no dataset is selected");
    }
    return ServiceURLHelper.getURLForServiceSelection(
      selection.getSelectedDataSpace(), aServiceKey, getBuilder());
  }
  
  
  public final String getURLForServiceSelection(ServiceKey aServiceKey, URLQuery aQuery)
  {
    // The base URL is built first, so its argument checks still apply before the query is
    // appended.
    URLBuilder urlBuilder = new URLBuilder(getURLForServiceSelection(aServiceKey));
    urlBuilder.addQuery(aQuery);
    return urlBuilder.format();
  }
  
  
  public final String getURLForServiceSelection(ServiceKey aServiceKey, AdaptationHome aDataSpaceOrSnapshot)
  {
    if (aServiceKey == null) {
      throw new IllegalArgumentException("Service key cannot be null");
    }
    if (aDataSpaceOrSnapshot == null) {
      throw new IllegalArgumentException("Dataspace or snaphot adaptation cannot be null");
    }
    // Dataspaces and snapshots both go through this overload; no node is passed.
    return ServiceURLHelper.getURLForServiceSelection(
      aDataSpaceOrSnapshot, aServiceKey, getBuilder());
  }
  
  
  public final String getURLForServiceSelection(ServiceKey aServiceKey, AdaptationHome aDataSpaceOrSnapshot, URLQuery aQuery)
  {
    URLBuilder urlBuilder = new URLBuilder(
      getURLForServiceSelection(aServiceKey, aDataSpaceOrSnapshot));
    urlBuilder.addQuery(aQuery);
    return urlBuilder.format();
  }
  
  
  public final String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrDataSet)
  {
    if (aServiceKey == null) {
      throw new IllegalArgumentException("Service key cannot be null");
    }
    if (aRecordOrDataSet == null) {
      throw new IllegalArgumentException("Record or dataset adaptation cannot be null");
    }
    // A null node targets the record or dataset itself rather than a node inside it.
    return ServiceURLHelper.getURLForServiceSelection(aRecordOrDataSet, null, aServiceKey, getBuilder());
  }
  
  
  public final String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrDataSet, URLQuery aQuery)
  {
    URLBuilder urlBuilder = new URLBuilder(
      getURLForServiceSelection(aServiceKey, aRecordOrDataSet));
    urlBuilder.addQuery(aQuery);
    return urlBuilder.format();
  }
  

  

  public final String getURLForServiceSelection(Adaptation aRecordOrInstance, SchemaNode aNode, ServiceKey aServiceKey)
  {
    // Same as the three-argument form with the arguments reordered.
    return getURLForServiceSelection(aServiceKey, aRecordOrInstance, aNode);
  }
  
	  public final String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrInstance, SchemaNode aNode)
	  {
	    if (aServiceKey == null) {
	      throw new IllegalArgumentException("Service key cannot be null");
	    }
	    if (aRecordOrInstance == null) {
	      throw new IllegalArgumentException("Record or dataset adaptation cannot be null");
	    }
	    // Unlike the two-argument Adaptation overload, the node is mandatory here.
	    if (aNode == null) {
	      throw new IllegalArgumentException("Schema node cannot be null");
	    }
	    return ServiceURLHelper.getURLForServiceSelection(aRecordOrInstance, aNode, aServiceKey, getBuilder());
	  }
	  
	  
	  public final String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrInstance, SchemaNode aNode, URLQuery aQuery)
	  {
	    URLBuilder urlBuilder = new URLBuilder(
	      getURLForServiceSelection(aServiceKey, aRecordOrInstance, aNode));
	    urlBuilder.addQuery(aQuery);
	    return urlBuilder.format();
	  }
  
  
  public final String getURLForEndingService()
  {
    // Uses the built-in close event id instead of a registered callback and accepts no extra
    // query.
    return getBuilder().getRequestLink(
      UIHttpConstants.EVENT_SERVICE_ACTION, 
      UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID, 
      UserServiceBuiltInEvent.CLOSE.id);
  }
  

 
  public final String getURLForResource(String aModuleName, String aResourcePath)
  {
    return getURLForResource(aModuleName, aResourcePath, null);
  }
  
  
  public final String getURLForResource(String aModuleName, String aResourcePath, URLQuery aQuery)
  {
    if (aModuleName == null) {
      throw new IllegalArgumentException("Module name cannot be null");
    }
    ModuleName moduleName = ModuleName.forString(aModuleName);
    // A null result from forString is reported as ModuleNotFoundException, separate from the
    // null-argument check above.
    if (moduleName == null) {
      throw new ModuleNotFoundException("Module with name [" + aModuleName + "] not found.");
    }
    // The resource URL is not localized and aResourcePath is passed as given; without a query the
    // URL is returned unchanged.
    String rootURL = getBuilder().getURLForNotLocalizedResource(
      moduleName.resolve(), aResourcePath);
    if (aQuery == null) {
      return rootURL;
    }
    URLBuilder urlBuilder = new URLBuilder(rootURL);
    urlBuilder.addQuery(aQuery);
    return urlBuilder.format();
  }
  
  
  public final void addFormValidationReportHeader()
  {
    UIBuilder builder = getBuilder();
    ValidationContext validationContext = builder.getValidationContext();
    // The header is added only when the validation context already holds a result; with none,
    // nothing is written.
    ValidationReportInternal validationReport = validationContext.getValidationResult();
    if (validationReport != null) {
      addFormValidationReportHeader(validationReport);
    }
  }

  
  
  protected final Path getAbsolutePath(Path aNodePath)
  {
    // Relative paths are rejected with PathAccessException; absolute paths are returned unchanged.
    if (aNodePath.isRelative()) {
      throw new PathAccessException(aNodePath, "Unexpected relative path");
    }
    return aNodePath;
  }
  
  
  protected final UserServiceInstanceImpl<?> getUserServiceInstance()
  {
    return request.getUserServiceInstance();
  }
  
  
  final UserServiceRequestInternalContext<S> getRequestInternalContext() {
    return request;
  }
  
  
  
  private String getRequestLink(EventName anEventName, ParameterName aName1, String aValue1, URLQuery aQuery)
  {
    // Builds the base link for the event, then adds the event id parameter, then the caller's
    // query; the one-argument URL methods pass a null query here.
    URLBuilder urlBuilder = new URLBuilder(getBuilder().getRequestLink(anEventName));
    urlBuilder.addQueryParameter(aName1, aValue1);
    urlBuilder.addQuery(aQuery);
    return urlBuilder.format();
  }
}
