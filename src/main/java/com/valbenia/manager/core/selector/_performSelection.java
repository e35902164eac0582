/*
 * Builds a new session selection, applies it through a selector, and picks the state path the
 * manager moves to next. The two-argument getStatePath gets the candidate from the overridable
 * getNewSessionSelection and passes it to the three-argument getStatePath. That method registers
 * the service origin, copies the candidate, clears deeper levels, then asks HesSelector to select
 * the level and hierarchy node. Any failure goes through getResultingStatePathIfKO. computeScope
 * derives the UI scope and service mode from the initial request selection. A default table user
 * service declared in the schema extensions can take the place of the standard table view.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaExtensionsHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.session.settings.StorageLocation;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.manager.userservice.UserServiceController;
import com.valbenia.manager.userservice.UserServiceUtils;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.HesSelectionSpecHelper;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceAPI;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.internal.UserServiceControllerUtils;
import com.valbenia.userservice.internal.UserServiceInstance;

/**
 * Global rule to call to perform and check a selection.<br/>
 * When the selection is misconfigured, this rule also resets the initial request parameters.<br/>
 */
public class _performSelection
  extends ManagerDynamicRule
{
  /**
   * Subclasses change only how the candidate selection is built, by overriding
   * getNewSessionSelection; the checks and state changes all stay in the three-argument overload
   * below.
   */
  @Override
  public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext)
  {
    HesSessionSelection newSessionSelection = this.getNewSessionSelection(context, managerContext);

    return this.getStatePath(newSessionSelection, context, managerContext);
  }
  
  /**
   * A null selection is treated as misconfigured: the initial request parameters are reset before
   * taking the failure path, so they are not applied again.
   */
  public final StatePath getStatePath(HesSessionSelection newSessionSelection,
                                      ExpressionContext context,
                                      ManagerContext managerContext)
  {
    // Check that selection is correct
    if (newSessionSelection == null)
    {
      // reset all request parameters if selection is misconfigured
      UIHttpManagerComponentBridge.resetInputParameters(managerContext.getInitialRequestParameters());
      
      return this.getResultingStatePathIfKO(managerContext, context);
    }
    
    // This reads the selection held by managerContext at this point, before
    // resetSelectionUnderLevel and the selector change it, so the origin mode reflects what was
    // selected before this call.
    this.registerServiceOrigin(managerContext);
    
    // copy new selection
    newSessionSelection = newSessionSelection.getCopy();
    
    // reset all subsequent selection
    managerContext.resetSelectionUnderLevel(newSessionSelection);

    // A new selector is created on each call, bound to the current manager and expression
    // contexts.
    final HesSelector selector = HesSelector.newInstance(managerContext, context);

    // manage new level
    if (!selector.select(newSessionSelection))
    {
      return this.getResultingStatePathIfKO(managerContext, context);
    }
    
    // manage new hierarchy node
    if (!selector.selectHierarchyNode(newSessionSelection))
    {
      return this.getResultingStatePathIfKO(managerContext, context);
    }
    
    // on initial or login event : compute the scope
    if (this.isInitialOrLoginEvent(context))
    {
      // The scope is recomputed only on the initial or login event; on other successful events the
      // current scope is kept.
      this.computeScope(context, managerContext);
    }
    
    // refresh the selection
    managerContext.getHesSessionSelection().refreshAll(context);
        
    // clear form state
    managerContext.getSession().clearUiFormSettings(StorageLocation.FORM);
    
    // use the default table service if one is defined
    if (   newSessionSelection.isNodeSelected()
        && !newSessionSelection.isRecordSelected()
        && !newSessionSelection.isHriNodeSelected())
    {
      // The default table service is considered only when a node is selected without a record or
      // hierarchy node. A non-null result returns at once, skipping the table settings reset
      // below.
      StatePath spDefaultService = _performSelection.getStatePathForDefaultTableService(context, managerContext);
      if (spDefaultService != null)
      {
        return spDefaultService;
      }
    }
    
    // reset table selection attributes on selection
    // the find filter is kept when a record is selected
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (tableManagerContext != null && tableManagerContext.getTableSettings() != null)
    {
      // The find-next/previous filter is cleared only when no record is selected, so moving from
      // record to record keeps it.
      if (!managerContext.isRecordSelected())
      {
        tableManagerContext.resetFindNextOrPreviousFilter();
      }
      
      // Index 0 puts the record form back on its first tab after any new selection.
      tableManagerContext.getTableSettings().setSelectedTabNodeIndex(0);
    }

    // Null is returned when no failure, default service or other state path was chosen.
    return null;
  }
  
  /**
   * The default candidate is built from the request by HesSessionSelection.buildFromRequest with
   * the literal "$" argument; subclasses override this to use another source.
   */
  protected HesSessionSelection getNewSessionSelection(StatePathFunctionContext context, ManagerContext managerContext)
  {
    final HesSessionSelection newSessionSelection =  HesSessionSelection.buildFromRequest("$", context, managerContext);
    
    return newSessionSelection;
  }
  
  /**
   * There are two branches. On the initial or login event, or when the initial request selected a
   * data space, the user is reset unless the context is hybrid, then the method returns either the
   * dataset validation report or access denied with NODE scope. Otherwise the current selection is
   * refreshed and checked for dataset errors, the scope is recomputed, and the root state path of
   * the current functional category is returned.
   */
  private StatePath getResultingStatePathIfKO(ManagerContext managerContext, ExpressionContext context)
  {
    if (this.isInitialOrLoginEventWithSelection(context, managerContext))
    {
      if (!managerContext.isHybrid())
      {
        managerContext.resetUser(context);
      }

      HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
      if (hesSessionSelection.isDataSetSelected() && hesSessionSelection.hasDataSetSevereError())
      {
        return sp_validation_dataSet_report;
      }

      UIHttpManagerComponentBridge.setScope(UIHttpManagerComponent.Scope.NODE, true, managerContext);

      return sp_accessDenied;
    }

    HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
    // The refresh comes before the severe-error check, so the check reads the dataset's current
    // state rather than a stale one.
    hesSessionSelection.refreshAll(context);
    if (hesSessionSelection.isDataSetSelected() && hesSessionSelection.hasDataSetSevereError())
    {
      return sp_validation_dataSet_report;
    }
    
    this.computeScope(context, managerContext);

    return this.getRootStatePathForCurrentFunctionalCategory(managerContext, context);
  }
  
  /**
   * Only an initial request that selects a service other than VIEW_HISTORY gets service-specific
   * handling. Non-specific services set service, scope and mode; ADMIN and DATA_SERVICES get
   * DATASET scope; WORKFLOW gets DATASET or NODE. Every other case, including other specific
   * selection services, falls through to the selection level of the initial request.
   */
  private void computeScope(ExpressionContext context, ManagerContext managerContext)
  {
    final HesSessionSelection initialSelection = managerContext.getInitialRequestSessionSelection();
    final HesSessionSelection sessionSelection = managerContext.getHesSessionSelection();

    final ServiceKey initialService = initialSelection.getSelectedService();

    if (initialSelection.isServiceSelected()
      && !ServiceKey.VIEW_HISTORY.equals(initialService))
    {
      if (!HesSelectionSpecHelper.isASpecificSelectionService(initialService))
      {
        // set service
        sessionSelection.setNewService(initialService);

        // set default scope
        if (ServiceKey.MERGE.equals(sessionSelection.getSelectedService())
          || ServiceKey.COMPARE.equals(sessionSelection.getSelectedService()))
        {
          // MERGE and COMPARE work on a whole dataset, so they get DATASET scope; every other
          // service of this branch gets NODE scope.
          UIHttpManagerComponentBridge.setScope(UIHttpManagerComponent.Scope.DATASET, managerContext);
        }
        else
        {
          UIHttpManagerComponentBridge.setScope(UIHttpManagerComponent.Scope.NODE, managerContext);
        }

        // mode
        if (managerContext.getInitialRequestSessionSelection().getSelectedServiceMode() == null)
        {
          // With no mode in the request, each later check overrides the earlier one. For example,
          // a selected dataset, table and record end as DATA_SPACE, then DATA_SET, then
          // TABLE_VIEW, then RECORD. A selected hierarchy node overrides all of them.
          UIHttpManagerComponentBridge.setServiceMode(UsdServiceCallMode.DATA_SPACE, managerContext);

          if (sessionSelection.isDataSetSelected())
          {
            UIHttpManagerComponentBridge.setServiceMode(UsdServiceCallMode.DATA_SET, managerContext);
          }
          if (sessionSelection.isTableSelected())
          {
            UIHttpManagerComponentBridge.setServiceMode(UsdServiceCallMode.TABLE_VIEW, managerContext);
          }
          if (sessionSelection.isRecordSelected())
          {
            UIHttpManagerComponentBridge.setServiceMode(UsdServiceCallMode.RECORD, managerContext);
          }
          if (sessionSelection.isHriNodeSelected())
          {
            UIHttpManagerComponentBridge.setServiceMode(UsdServiceCallMode.HIERARCHY_NODE, managerContext);
          }
        }

        // handle association specific behavior
        final SncSpecificParameter.SncAction anAction = SncSpecificParameter.Helper.getAction(managerContext);
        // For an association action, the switch below overrides the mode chosen above. The
        // selected records of the parent session's sub-table are queried only to learn whether at
        // least one exists, and the result is closed in the finally block even if reading fails.
        if (anAction != null)
        {
          final SubTableManagerContext subTableManagerContextFromParentSession = SncUtils.getSubTableManagerContext(_rulePackageBridge.getUIBuilder(context));

          final TableRecordsSelection recordsSelection = subTableManagerContextFromParentSession.getRecordsSelection();
          final Request req = recordsSelection.getRequestOnSelectedRecords();
          final RequestResult selectedOccurrences = req.execute();
          boolean hasSelection = false;
          try
          {
            // Fetching the first record is enough to tell an empty selection from a non-empty one.
            hasSelection = (selectedOccurrences.nextAdaptation() != null);
          }
          finally
          {
            selectedOccurrences.close();
          }

          switch (anAction)
          {
            case SERVICE_TABLE:
              UIHttpManagerComponentBridge.setServiceMode(UsdServiceCallMode.TABLE_VIEW, managerContext);
              break;
            
            case SERVICE_RECORD_FORM:
              UIHttpManagerComponentBridge.setServiceMode(UsdServiceCallMode.RECORD, managerContext);
              break;
            
            case GRID_EDIT:
              UIHttpManagerComponentBridge.setServiceMode(UsdServiceCallMode.ASSOCIATION_TABLE_VIEW, managerContext);
              break;
            
            default:
              // Only the default branch depends on the selection: TABLE_SELECTION is set when at
              // least one record is selected, and otherwise the earlier mode stays.
              if (hasSelection)
              {
                UIHttpManagerComponentBridge.setServiceMode(UsdServiceCallMode.TABLE_SELECTION, managerContext);
              }
          }
        }

        // Returning here keeps the fallback at the end of the method from overwriting the scope
        // just set.
        return;
      }
      
      if (ServiceKeyInternal.ADMIN.equals(initialService) || ServiceKeyInternal.DATA_SERVICES.equals(initialService))
      {
        UIHttpManagerComponentBridge.setScope(UIHttpManagerComponent.Scope.DATASET,
          managerContext);

        return;
      }
      
      if (ServiceKey.WORKFLOW.equals(initialService))
      {
        // A workflow call with no record and an empty first-call display predicate is
        // dataset-wide. For example, a request selecting a record gets NODE scope.
        if (!initialSelection.isRecordSelected() && StringUtils.isEmpty(initialSelection.getFirstCallDisplayPredicate()))
        {
          UIHttpManagerComponentBridge.setScope(UIHttpManagerComponent.Scope.DATASET,
            managerContext);
        }
        else
        {
          UIHttpManagerComponentBridge.setScope(UIHttpManagerComponent.Scope.NODE,
            managerContext);
        }

        return;
      }
    }
    
    // The fallback scope is the level of the initial request selection, reached when no service
    // was requested, for VIEW_HISTORY, or for a specific service not handled above.
    UIHttpManagerComponentBridge.setScope(initialSelection.getSelectionLevel(), managerContext);
  }

  private boolean isInitialOrLoginEvent(ExpressionContext context)
  {
    // initial event (only the first time)
    if (FSMTransitionsHelper.isInitialEvent(context))
    {
      return true;
    }

    // login event
    if (MainEventNames.EventName_submitLogin.equals(context.getIncomingEventName()))
    {
      return true;
    }
    
    return false;
  }
  
  /**
   * Unlike isInitialOrLoginEvent, this is also true on any event when the initial request selected
   * a data space.
   */
  private boolean isInitialOrLoginEventWithSelection(ExpressionContext context, ManagerContext managerContext)
  {
    // initial event (only the first time)
    if (this.isInitialOrLoginEvent(context))
    {
      return true;
    }
    
    // selection
    if (managerContext.getInitialRequestSessionSelection().isDataSpaceSelected())
    {
      return true;
    }
    
    return false;
  }
  
  /**
   * Register origin of service call.<br/>
   */
  protected final void registerServiceOrigin(ManagerContext managerContext)
  {
    // The deepest selected level is checked first, so a record wins over a table, dataset or data
    // space. When nothing is selected, the origin mode is left unchanged.
    final HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
    
    if (hesSessionSelection.isRecordSelected())
    {
      hesSessionSelection.setNewServiceOriginMode(UsdServiceCallMode.RECORD);
      
      return;
    }
    
    if (hesSessionSelection.isTableSelected())
    {
      hesSessionSelection.setNewServiceOriginMode(UsdServiceCallMode.TABLE_VIEW);
      
      return;
    }
    
    if (hesSessionSelection.isDataSetSelected())
    {
      hesSessionSelection.setNewServiceOriginMode(UsdServiceCallMode.DATA_SET);
      
      return;
    }
    
    if (hesSessionSelection.isDataSpaceSelected())
    {
      hesSessionSelection.setNewServiceOriginMode(UsdServiceCallMode.DATA_SPACE);
      
      return;
    }
  }

  /**
   * Returns sp_user_service only when all of these hold: no service or DEFAULT_SERVICE is
   * selected, a table context exists, the schema extensions declare a default table view service
   * for the table path, and that service resolves to a UsdServiceAPI. Each unmet condition returns
   * null, so the caller continues with the standard table handling.
   */
  static StatePath getStatePathForDefaultTableService(ExpressionContext context, ManagerContext managerContext)
  {
    HesSessionSelection sessionSelection = managerContext.getHesSessionSelection();

    ServiceKey selectedService = sessionSelection.getSelectedService();
    boolean isDefaultService = selectedService == null || ServiceKey.DEFAULT_SERVICE.equals(selectedService);
    if (!isDefaultService)
    {
      // another service is selected
      return null;
    }
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (tableManagerContext == null)
    {
      // no table is selected
      return null;
    }

    // retrieve the default user service if exists
    TblTable table = tableManagerContext.getTable();
    TNode tableNode = table.getTableNode();
    Schema schema = tableNode.getSchema();
    SchemaExtensionsHolder schemaExtensionsHolder = schema.getExtensions();
    if (schemaExtensionsHolder == null)
    {
      // no service is found
      return null;
    }
    ServiceKey defaultServiceKey = schemaExtensionsHolder.getUserServiceForDefaultTableView(tableNode.getPathInSchema());
    
    if (defaultServiceKey == null)
    {
      return null;
    }

    // invocation context for the table
    ServiceInvocationContextImpl<TableViewEntitySelection> contextForTable = ServiceInvocationContextFactory.createContextForTable(table, managerContext.getSession(), null, true);

    // retrieve the selected user service
    final UsdServiceManager serviceManager = managerContext.getServiceManager();
    // The key is resolved against the invocation context built for the table, so a service not
    // available there gives a non-API result and null is returned.
    final UsdService serviceForContext = serviceManager.getServiceForContext(schema, defaultServiceKey, contextForTable);
    if (!(serviceForContext instanceof UsdServiceAPI))
    {
      // no service is found
      return null;
    }

    final CfContent dataset = table.getContainerAdaptation();
    final UsdServiceAPI serviceAPI = (UsdServiceAPI) serviceForContext;
    final UserService<? extends TableEntitySelection> specificService = serviceAPI.createUserService();
    // standard table service to replace
    final UsdService serviceToReplace = serviceManager.findService(ServiceKey.DEFAULT_SERVICE);

    try
    {
      // The specific service is wrapped as a substitute for the DEFAULT_SERVICE in TABLE_VIEW
      // mode, bound to the table's data space key, dataset name and table path.
      final UserServiceInstance serviceSubstitute = UserServiceUtils.createService(specificService, tableNode.getSchema().getModuleName(),
          serviceToReplace, UsdServiceCallMode.TABLE_VIEW, dataset.getHome().getKey(), dataset.getAdaptationName(), table.getTablePath());

      if (serviceSubstitute == null)
      {
        return null;
      }

      final UIBuilder builder = _rulePackageBridge.getUIBuilder(context);
      final UserServiceController controller = UserServiceUtils.createService(serviceSubstitute, builder);
      // The controller is stored on the request under UserServiceControllerUtils.ATTRIBUTE_NAME,
      // so it can be reached for the rest of this request.
      builder.getRequest().setAttribute(UserServiceControllerUtils.ATTRIBUTE_NAME, controller);

      managerContext.getHesSessionSelection().setNewServiceOriginMode(UsdServiceCallMode.TABLE_VIEW);

      return sp_user_service;
    }
    catch (OperationException e)
    {
      // A failure is logged and turns into null, so the standard table view is shown instead of
      // the substitute service.
      VM.log.kernelError("Error calling user service that replace table form for " + ServiceKey.DEFAULT_SERVICE.format(), e);

      return null;
    }
  }
}
