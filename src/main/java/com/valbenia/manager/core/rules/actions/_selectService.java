/*
 * Works out which service a manager request should open, checks it against the current selection
 * and the session's permissions, and then either records it in the session selection (legacy
 * services) or instantiates it (user services). Each entry point locks on the ManagerContext and
 * delegates to selectServiceInternal. That method fills a fresh TServiceSpecificationContext step
 * by step: service lookup, call mode, resource path, content and node, module, structural check,
 * permission check. Key, call mode and node are each resolved from the initial or login request
 * first, then a form-submit redirect, then the request's selection spec, then a raw request
 * parameter. Failures mark the specification context in error and the flow stops at the next
 * check.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.session.RequestContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.InconsistentEntitySelection;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ServiceContextImpl;
import com.valbenia.manager.core.context.TServiceSpecificationContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.form.FormSubmitActionContextBridge;
import com.valbenia.manager.core.utils.ServiceUtils;
import com.valbenia.manager.userservice.UserServiceUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceContextHelper;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.form.FormSubmitActionContext;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceAPI;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.permission.UserServicePermission;

/**
 * Selection of a service.
 * 
 */
public final class _selectService extends ManagerActionRule {

  /**
   * This is true if and only if only legacy services can be selected with this action.
   */
  private final boolean isOnlyForLegacyServices;

  /**
   * Default constructor, this action will always check that the selected service is a legacy
   * service and report an error if it isn't.
   */
  public _selectService() {
    super();
    // With this default, any service implementing UsdServiceAPI is rejected with the legacy-only
    // error during selection.
    isOnlyForLegacyServices = true;
  }

  /**
   * Constructor with a boolean value indicating if only legacy services can be selected with this
   * action.
   * */
  public _selectService(final boolean isOnlyForLegacyServices) {
    super();
    this.isOnlyForLegacyServices = isOnlyForLegacyServices;
  }

  @Override
  public void execute(final ActionContext context, final ManagerContext managerContext) {
    // The action context is handed on as an ExpressionContext, so the FSM path does the same work
    // as a direct selectService call.
    selectService(context, managerContext);
  }

  /**
   * Clears the session's selected service before resolving the new one. A legacy selection only
   * writes key and mode back on success, so after a failure no service remains selected.
   */
  public void selectService(final ExpressionContext context,
      final ManagerContext managerContext) {
    // Locking the shared ManagerContext stops two requests on the same context from interleaving
    // the reset, lookup and session updates.
    synchronized (managerContext) {
      managerContext.getHesSessionSelection().resetService();
      selectServiceInternal(context, managerContext, getServiceKey(context, managerContext));
    }
  }

  /**
   * Unlike selectService, this leaves the session's current service untouched. It takes the key
   * only from the request parameter, ignoring the initial request, form redirect and selection
   * spec.
   */
  public void selectLegacyServiceForForwardOrAjax(final ExpressionContext context,
      final ManagerContext managerContext) {
    synchronized (managerContext) {
      selectServiceInternal(context, managerContext, getServiceKeyFromParameter(context));
    }
  }

  private void selectServiceInternal(final ExpressionContext context,
      final ManagerContext managerContext, final ServiceKey serviceKey) {
    // Errors are accumulated in this per-call context rather than thrown; each step either returns
    // null or sets the error flag, and hasError is checked after the two check methods.
    final TServiceSpecificationContext specificationContext = new TServiceSpecificationContext();
    // A null key means no source supplied one, for example the select-service parameter was absent
    // from the request.
    if (serviceKey == null) {
      this.addErrorSelectingService(RulesMessages.get__selectTServiceSpecification_MissingParameter(
          UIHttpConstants.PNAME_SELECT_SERVICE.getName()), specificationContext, context);
      return;
    }

    Schema currentSchema = managerContext.getCurrentSchemaOrNull();
    final Member selectedHierarchyNode = managerContext.getSelectedHierarchyNode();
    // Only a real record node narrows the schema; the root and the orphans grouping node keep the
    // manager's current schema, which may be null.
    if (selectedHierarchyNode != null && selectedHierarchyNode.getMemberValue().isRecordKey()
        && !selectedHierarchyNode.isRoot() && !selectedHierarchyNode.isOrphansParent()) {
      // the current selection is a specific record node from hierarchy
      currentSchema = ((TNode) selectedHierarchyNode.getRecord().getSchemaNode()).getSchema();
    }
    final UsdServiceManager serviceManager = managerContext.getServiceManager();
    UsdService service = serviceManager.findService(currentSchema, serviceKey);
    // When the key is not defined directly but is declared as an extension, the service it extends
    // is looked up under the same schema; the requested key is still what the session stores
    // later.
    if (service == null && serviceManager.isServiceExtension(currentSchema, serviceKey)) {
      final ServiceKey extendedServiceKey =
          serviceManager.getExtendedService(currentSchema, serviceKey);
      service = serviceManager.findService(currentSchema, extendedServiceKey);
    }
    if (service == null) {
      this.addErrorSelectingService(
          RulesMessages.get__selectUsdService_ServiceNotDefined(serviceKey.format()),
          specificationContext, context);
      return;
    }
    specificationContext.setService(service);

    // A null mode means getServiceMode has already reported an invalid call-mode parameter.
    final UsdServiceCallMode serviceMode = getServiceMode(specificationContext, context, managerContext);
    if (serviceMode == null) {
      return;
    }
    specificationContext.setServiceMode(serviceMode);

    // The resource path is optional and stays null when the request has no such parameter.
    specificationContext.setRessourcePath(getServiceResource(context, managerContext));
    // This may leave current content and path unset; checkService and getServiceModule handle
    // those null cases.
    this.setServiceContentSelection(specificationContext, context, managerContext);
    final Module module =
        getServiceModule(service, specificationContext, context, managerContext);
    // getServiceModule has already recorded any error when it returns null.
    if (module == null) {
      return;
    }
    specificationContext.setModule(module);

    // Both checks report problems through the specification context instead of a return value,
    // hence the hasError tests.
    checkService(service, specificationContext, context, managerContext);
    if (specificationContext.hasError()) {
      return;
    }

    final UIBuilder builder = _rulePackageBridge.getUIBuilder(context);
    checkServicePermission(service, specificationContext, context, builder, managerContext);
    if (specificationContext.hasError()) {
      return;
    }

    // Any service not implementing UsdServiceAPI is treated as legacy.
    final boolean isLegacyService = !UsdServiceAPI.class.isInstance(service);
    if (isLegacyService) {
      final ServiceContextImpl contextImpl =
          new ServiceContextImpl(specificationContext, managerContext, builder);
      // Storing the service context as a request attribute lets later code in the same request
      // reach it through ServiceContextHelper.ATTRIBUTE_KEY.
      builder.getRequest().setAttribute(ServiceContextHelper.ATTRIBUTE_KEY, contextImpl);

      managerContext.getHesSessionSelection().setNewService(serviceKey);
      managerContext.getHesSessionSelection().setNewServiceMode(serviceMode);
    } else {
      // Only reached for user services; the default constructor sets this flag, so they are
      // refused there.
      if (isOnlyForLegacyServices) {
        addErrorSelectingService(RulesMessages.get__selectUserService_ForLegacyOnly(),
            specificationContext, context);
        return;
      }
      try {
        UserServiceUtils.createService(builder, specificationContext);
      } catch (final OperationException ex) {
        this.addErrorSelectingService(
            RulesMessages.get__selectUserService_ServiceClassUnexpectedError(
                specificationContext.getService().getServiceKey().format()),
            specificationContext, context);
        return;
      }
    }
  }

  /**
   * Only data-model services are checked: the node path must resolve inside the current content,
   * and table-oriented call modes need a table occurrence root.
   */
  private void checkService(final UsdService service,
      final TServiceSpecificationContext specificationContext, final ExpressionContext context,
      final ManagerContext managerContext) {

    if (service instanceof UsdDataModelService) {
      final CfContent currentContent = specificationContext.getCurrentContent();
      final Path pathInAdaptation = specificationContext.getPathInAdaptation();
      // A missing path yields a null node without consulting the content.
      TNode tnode = pathInAdaptation == null ? null : currentContent.getTNodeOrNull(pathInAdaptation);
      if (tnode == null) {
        // The message shows the literal text "null" when no path was set, and a null reference
        // when there is no current content.
        this.addErrorSelectingService(
            RulesMessages.get__selectTServiceSpecification_InvalidPathForAdaptation(
                pathInAdaptation == null ? "null" : pathInAdaptation.format(),
                currentContent == null ? null : currentContent.toPublicReference()),
            specificationContext, context);
        return;
      }
      if (UsdServiceCallMode.TABLE_SELECTION.equals(specificationContext.getCallMode()) || UsdServiceCallMode.HIERARCHY_NODE.equals(specificationContext.getCallMode())) {
        // For selection or hierarchy calls a node below the table, such as a field inside a
        // record, is replaced by its table occurrence root; no such root is an error.
        if (!tnode.isRoot()) {
          tnode = (TNode) tnode.getTableOccurrenceRootNode();
        }
        if (tnode == null) {
          this.addErrorSelectingService(
              RulesMessages.get__selectTServiceSpecification_InvalidPathForAdaptation(
                  pathInAdaptation == null ? "null" : pathInAdaptation.format(),
                  currentContent.toPublicReference()),
              specificationContext, context);
          return;
        }
      }
    }
  }

  /**
   * Decides whether the session may run the service on the current selection. A null invocation
   * context counts as denied. A disabled permission reports its own reason when it has one. An
   * inconsistent entity selection falls back to the default message.
   */
  private void checkServicePermission(final UsdService service,
      final TServiceSpecificationContext specificationContext, final ExpressionContext context,
      final UIBuilder builder, final ManagerContext managerContext) {

    final UsdServiceCallMode callMode = specificationContext.getCallMode();
    final UserMessageRef defaultUserMessage;
    // Data-space calls use the generic forbidden message; other modes name the service label and
    // the content's label or name from the display policy.
    if (UsdServiceCallMode.DATA_SPACE.equals(callMode)) {
      defaultUserMessage = UiMessages.get_UIDataSpaceServices_Permission_Forbidden();
    } else {
      defaultUserMessage =
          RulesMessages.get__selectTServiceSpecification_ServiceNotAvailable(service.getLabel(),
              managerContext.getDisplayPolicy()
                  .getAdaptationLabelOrName(specificationContext.getCurrentContent()));
    }

    final ServiceInvocationContextImpl<?> aServicePermissionContext =
        _selectServiceHelper.createServiceInvocationContextForPermissions(specificationContext,
            builder);
    if (aServicePermissionContext == null) {
      this.addErrorSelectingService(defaultUserMessage, specificationContext, context);
      return;
    }
    final SessionPermissionsImpl permissions = managerContext.getSession().getPermissionsImpl();
    try {

      final UserServicePermission permission =
          permissions.getUserServicePermissionForContext(
              specificationContext.getService().getServiceKey(),
              aServicePermissionContext);
      if (permission.isDisabled()) {
        if (permission.getDisabledReason() != null) {
          this.addErrorSelectingService(permission.getDisabledReason(), specificationContext,
              context);
        } else {
          this.addErrorSelectingService(defaultUserMessage, specificationContext, context);
        }
      }

    } catch (final InconsistentEntitySelection e) {
      this.addErrorSelectingService(defaultUserMessage, specificationContext, context);
    }
  }

  /**
   * Sources are tried in a fixed order and the first non-null key wins. For example, a form submit
   * carrying a redirect key overrides both the selection spec and the request parameter.
   */
  private ServiceKey getServiceKey(final ExpressionContext context,
      final ManagerContext managerContext) {
    if (ServiceUtils.isServiceLaunchFromInitialOrLoginEvent(context, managerContext)) {
      return managerContext.getInitialRequestService();
    }

    final RequestContext requestContext = context.getRequestContext();

    final FormSubmitActionContext submitFormActionContext =
        requestContext.getSubmitFormActionContext();
    if (submitFormActionContext != null) {
      final ServiceKey serviceKeyToRedirect = submitFormActionContext.getServiceKeyToRedirect();
      if (serviceKeyToRedirect != null) {
        return serviceKeyToRedirect;
      }
    }

    if (requestContext.getSelectionSpec() != null) {
      final ServiceKey serviceKey = requestContext.getSelectionSpec().getService();
      if (serviceKey != null) {
        return serviceKey;
      }
    }

    return getServiceKeyFromParameter(context);
  }

  /**
   * Returns null only when the parameter is absent; otherwise the raw string is parsed into a
   * ServiceKey.
   */
  private ServiceKey getServiceKeyFromParameter(final ExpressionContext context) {
    final String serviceKey =
        context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_SERVICE.getName());
    if (serviceKey == null) {
      return null;
    }
    return ServiceKey.parse(serviceKey);
  }

  /**
   * Uses the same source order as getServiceKey. When the mode parameter is empty, the mode is
   * guessed from what is selected.
   */
  private UsdServiceCallMode getServiceMode(final TServiceSpecificationContext specificationContext,
      final ExpressionContext context, final ManagerContext managerContext) {
    if (ServiceUtils.isServiceLaunchFromInitialOrLoginEvent(context, managerContext)) {
      return UIHttpManagerComponentBridge
          .getServiceMode(managerContext.getInitialRequestParameters());
    }

    final FormSubmitActionContext submitFormActionContext =
        context.getRequestContext().getSubmitFormActionContext();
    if (submitFormActionContext != null) {
      final UsdServiceCallMode mode =
          FormSubmitActionContextBridge.getServiceToRedirectCallMode(submitFormActionContext);
      if (mode != null) {
        return mode;
      }
    }

    if (context.getRequestContext().getSelectionSpec() != null) {
      final UsdServiceCallMode mode =
          context.getRequestContext().getSelectionSpec().getServiceMode();
      if (mode != null) {
        return mode;
      }
    }

    final UsdServiceCallMode parsedMode;
    final String mode = context
        .getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_SERVICE_MODE.getName());
    if (StringUtils.isEmpty(mode)) {
      // Guess :
      if (managerContext.isRecordSelected()) {
        parsedMode = UsdServiceCallMode.RECORD;
      } else {
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        if (tableManagerContext == null) {
          if (managerContext.getSelectedInstanceReference() == null) {
            parsedMode = UsdServiceCallMode.DATA_SPACE;
          } else {
            parsedMode = UsdServiceCallMode.DATA_SET;
          }
        } else {
          final UsdService service = specificationContext.getService();
          final int numberOfSelectedRecords =
              tableManagerContext.getRecordsSelection().getNumberOfSelectedRecords();
          final TNode tableNode = tableManagerContext.getTable().getTableNode();
          final boolean isActivatedOnTableRecords =
              service.isActivatedForOccurrences((TNode) tableNode.getTableOccurrenceRootNode());
          // Example: three selected records and a service activated for the table's occurrences
          // give TABLE_SELECTION. Zero selected records fall through to TABLE_VIEW when the
          // service is activated on the table, else DATA_SET.
          if (numberOfSelectedRecords > 0 && isActivatedOnTableRecords) {
            parsedMode = UsdServiceCallMode.TABLE_SELECTION;
          } else {
            if (service.isActivatedOnTable(tableNode)) {
              parsedMode = UsdServiceCallMode.TABLE_VIEW;
            } else {
              parsedMode = UsdServiceCallMode.DATA_SET;
            }
          }
        }
      }
    } else {
      try {
        // Enum valueOf needs the exact constant name, so "RECORD" parses but "record" throws. The
        // resulting error returns null and stops the caller.
        parsedMode = UsdServiceCallMode.valueOf(mode);
      } catch (final IllegalArgumentException e) {
        addErrorSelectingService(RulesMessages.get__selectTServiceSpecification_InvalidCallMode(mode), specificationContext, context);
        return null;
      }
    }

    return parsedMode;
  }

  /**
   * Built-in keys resolve the module named by the service. Keys without a module name use the
   * module of the current content's schema, and named modules must be registered. A null result
   * stops selection.
   */
  private Module getServiceModule(final UsdService service,
      final TServiceSpecificationContext specificationContext, final ExpressionContext context,
      final ManagerContext managerContext) {

    final ServiceKey serviceKey = service.getServiceKey();

    if (serviceKey.isBuiltInService()) {
      final ModuleName moduleName = service.getModuleName();
      return moduleName.resolveOrNull();
    }

    final String moduleName = serviceKey.getModuleName();

    if (moduleName == null) {
      final CfContent currentContent = specificationContext.getCurrentContent();
      if (currentContent == null) {
        // Reports directly instead of through addErrorSelectingService, so the display scope is
        // not reset on this path.
        context.addErrorMessage(RulesMessages.get__selectTModuleServiceSpecification_ServiceNoModule());
        context.logError(context.getMessageLocalized(RulesMessages.get__selectTModuleServiceSpecification_ServiceNoModule()));
        specificationContext.setInError(true);
        return null;
      }
      return currentContent.getSchema().getModule();
    }

    // The module name from the key is resolved through the module registry; an unregistered name
    // produces an error naming both module and service.
    final Module module = ModuleName.forString(moduleName).resolveOrNull();
    if (module == null) {
      context.addErrorMessage(RulesMessages
          .get__selectTModuleServiceSpecification_ModuleNotRegistered(moduleName, serviceKey.getName()));
      context.logError(context.getMessageLocalized(RulesMessages
          .get__selectTModuleServiceSpecification_ModuleNotRegistered(moduleName, serviceKey.getName())));
      specificationContext.setInError(true);
      return null;
    }
    return module;
  }

  /**
   * Shows and logs the localized message and flags the specification context. On the initial event
   * it also fixes the display scope, so the failed request still opens somewhere sensible.
   */
  private void addErrorSelectingService(final UserMessage errorMessage,
      final TServiceSpecificationContext specificationContext, final ExpressionContext context) {
    final String msg = context.getMessageLocalized(errorMessage);
    context.addErrorMessage(errorMessage);
    context.logError(msg);
    specificationContext.setInError(true);
    // The manager context is fetched from the expression context rather than passed in.
    final ManagerContext managerContext = ManagerContext.getManagerContext(context);

    if (FSMTransitionsHelper.isInitialEvent(context)) {
      final HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
      UIHttpManagerComponent.Scope scope = managerContext.getInitialRequestParameters().getScope();
      // Scope falls back to the initial request's scope, then the level of any selected entity,
      // and finally NODE.
      if (scope == null) {
        if (hesSessionSelection.hasAnEntitySelected()) {
          scope = hesSessionSelection.getSelectionLevel();
        } else {
          scope = UIHttpManagerComponent.Scope.NODE;
        }
      }
      UIHttpManagerComponentBridge.setScope(scope, true, managerContext);
    }
  }

  private void setServiceContentSelection(
      final TServiceSpecificationContext specificationContext, final ExpressionContext context,
      final ManagerContext managerContext) {

    // The manager's home is set first as a default, so it stays in place when no record or dataset
    // is selected.
    specificationContext.setCurrentHome(managerContext.getCurrentHome());

    // Instance
    final CfContent currentContent = _selectServiceHelper.getServiceSelectedRecordOrDataset(
        managerContext, specificationContext.getCallMode());
    // Without content there is no node to resolve, so the path in adaptation also stays unset.
    if (currentContent == null) {
      return;
    }
    specificationContext.setCurrentHome(currentContent.getHome());
    specificationContext.setCurrentContent(currentContent);

    // Node
    final String serviceNode = getServiceNode(context, managerContext, specificationContext);
    if (serviceNode == null) {
      return;
    }
    // The node string from getServiceNode is parsed into the path that checkService later resolves
    // against the content.
    specificationContext.setPathInAdaptation(Path.parse(serviceNode));
  }

  /**
   * On an initial or login event, RECORD mode uses the selected record's own node path. Otherwise
   * the initial selection spec's node is used, or the root path when it names none. Other requests
   * try the redirect, the selection spec, then the parameter, which may be null.
   */
  private String getServiceNode(final ExpressionContext context,
      final ManagerContext managerContext, final TServiceSpecificationContext specificationContext) {
    if (ServiceUtils.isServiceLaunchFromInitialOrLoginEvent(context, managerContext)) {
      if (UsdServiceCallMode.RECORD.equals(specificationContext.getCallMode())) {
        final CfContent currentContent = _selectServiceHelper.getServiceSelectedRecordOrDataset(
            managerContext, specificationContext.getCallMode());
        return currentContent.getSchemaNode().getPathInAdaptation().format();
      }
      final UIHttpManagerComponent initialRequestParameters =
          managerContext.getInitialRequestParameters();
      final Path nodePath =
          UIHttpManagerComponentBridge.getSelectionSpec(initialRequestParameters).getNodePath();
      if (nodePath == null) {
        return Path.ROOT.format();
      }
      return nodePath.format();
    }

    final RequestContext requestContext = context.getRequestContext();
    final FormSubmitActionContext submitFormActionContext =
        requestContext.getSubmitFormActionContext();

    if (submitFormActionContext != null) {
      final Path nodePath =
          FormSubmitActionContextBridge.getServiceToRedirectNodePath(submitFormActionContext);
      if (nodePath != null) {
        return nodePath.format();
      }
    }

    if (requestContext.getSelectionSpec() != null) {
      final Path path = requestContext.getSelectionSpec().getServiceNode();
      if (path != null) {
        return path.format();
      }
    }

    return context
        .getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_SERVICE_NODE.getName());
  }

  /**
   * Unlike key, mode and node, the resource path has no fallback sources; only the request
   * parameter is read.
   */
  private String getServiceResource(final ExpressionContext context,
      final ManagerContext managerContext) {
    final String resourcePath =
        context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_SERVICE_PATH.getName());
    return resourcePath;
  }

}
