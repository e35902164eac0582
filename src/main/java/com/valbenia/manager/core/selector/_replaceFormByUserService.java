/*
 * Implements a condition rule that builds a user service to take the place of the service named by
 * serviceToReplaceKey, then stores that service's controller on the current request. replace first
 * tries the Snc path when SncUtils reports an initial Snc call, using the sub-table context and
 * its association node's form holder. If that finds nothing, it falls back to the main table
 * context. Both paths prefer a custom-layout service when the table has a layout, otherwise they
 * ask the record-form factory, and both wrap the chosen service with
 * UserServiceUtils.createService. A key other than CREATE, DUPLICATE or DEFAULT_SERVICE, a missing
 * holder or factory, or a creation error yields no substitute, and the rule then answers false.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.adaptation.AbstractRecordFormHolder;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TableRecordFormHolder;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfTableFunction;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.layout.CustomLayoutServiceCreate;
import com.valbenia.manager.core.layout.CustomLayoutServiceDefault;
import com.valbenia.manager.core.layout.CustomLayoutServiceDuplicate;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.userservice.UserServiceAssociationRecordFormContextImpl;
import com.valbenia.manager.userservice.UserServiceController;
import com.valbenia.manager.userservice.UserServiceRecordFormContextImpl;
import com.valbenia.manager.userservice.UserServiceUtils;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.layout.datamodelextension.CustomLayoutDataModelExtension;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.valbenia.ui.selection.AssociationTableEntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.internal.UserServiceControllerUtils;
import com.valbenia.userservice.internal.UserServiceInstance;
import com.valbenia.userservice.schema.UserServiceAssociationRecordFormContext;
import com.valbenia.userservice.schema.UserServiceAssociationRecordFormFactory;
import com.valbenia.userservice.schema.UserServiceRecordFormContext;
import com.valbenia.userservice.schema.UserServiceRecordFormFactory;

public final class _replaceFormByUserService extends ManagerConditionRule
{
  /**
   * Key of the service being replaced. It is compared with equals against CREATE, DUPLICATE and
   * DEFAULT_SERVICE to choose which form is built, and it is used to look up the UsdService that
   * the substitute is created for.
   */
  final ServiceKey serviceToReplaceKey;
  
  public _replaceFormByUserService(ServiceKey aServiceToReplace)
  {
    serviceToReplaceKey = aServiceToReplace;
  }
  
  /**
   * The condition holds only when replace managed to create a controller and store it on the
   * request.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    return replace(context, managerContext);
  }
  
  /**
   * Returns true only after the controller attribute and the session's origin mode are both set.
   * Every earlier failure returns false and leaves the request attribute untouched.
   */
  public final boolean replace(ExpressionContext context, ManagerContext managerContext)
  {
    final UIBuilder builder = _rulePackageBridge.getUIBuilder(context);
    UserServiceInstance serviceSubstitute = null;

    // The Snc lookup runs only on an initial Snc call. If it yields null, the main table lookup
    // below still runs.
    if(SncUtils.isInitialCallFromSnc(builder))
      serviceSubstitute = getServiceSubstituteSnc(context, managerContext);

    if(serviceSubstitute == null)
      serviceSubstitute = getServiceSubstitute(managerContext);

    if(serviceSubstitute == null)
      return false;

    try
    {
      final UserServiceController controller = UserServiceUtils.createService(serviceSubstitute,
          builder);
      // The attribute is set only after creation succeeds. An OperationException is logged, and
      // the method returns false before the origin mode is changed.
      builder.getRequest().setAttribute(UserServiceControllerUtils.ATTRIBUTE_NAME, controller);
    }
    catch(OperationException e)
    {
      VM.log.kernelError("Failed to create service controller", e);
      return false;
    }

    // The origin mode is set to TABLE_VIEW whatever key is replaced, and on the Snc path as well,
    // even though the service itself may have been created in RECORD or ASSOCIATION_TABLE_VIEW
    // mode.
    managerContext.getHesSessionSelection().setNewServiceOriginMode(UsdServiceCallMode.TABLE_VIEW);

    return true;
  }
  
  /**
   * Builds the substitute for the main table context. A custom layout on the table takes
   * precedence, and otherwise the table function's record-form holder supplies the factory.
   * Returns null when neither yields a service or when creation fails.
   */
  private UserServiceInstance getServiceSubstitute(ManagerContext managerContext)
  {
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    final AdaptationTable table = tableManagerContext.getTable();
    UserService<? extends TableEntitySelection> specificService = null;
    final TNode tableNode = (TNode) table.getTableNode();

    final LayoutDefinition layoutForTable = CustomLayoutDataModelExtension
        .getLayoutForTable(tableNode);
    // Even with a layout present, getCustomLayoutService returns null for keys outside the three
    // it handles, so the factory path below is still tried.
    if(layoutForTable != null)
      specificService = getCustomLayoutService();

    if(specificService == null)
    {
      final CfTableFunction tableFunction = tableNode.getTableFunction();
      final TableRecordFormHolder recordFormsHolder = tableFunction.getRecordFormHolder();
      // Without a record-form holder or a factory, the table has no replacement form, so there is
      // no substitute.
      if(recordFormsHolder == null)
        return null;

      final UserServiceRecordFormFactory factory = recordFormsHolder.getUserServiceFactory();
      if(factory == null)
        return null;

      specificService = getService(factory, tableManagerContext, managerContext.getSession());
    }

    if(specificService == null)
      return null;

    final UsdService serviceToReplace = managerContext.getServiceManager()
        .findService(serviceToReplaceKey);

    final Adaptation dataset = table.getContainerAdaptation();

    try
    {
      // The call mode follows the key: CREATE maps to TABLE_VIEW, while DUPLICATE and
      // DEFAULT_SERVICE map to RECORD. The dataset's home key, the adaptation name and the table
      // path tell the service where it runs.
      return UserServiceUtils.createService(specificService, tableNode.getSchema().getModuleName(),
          serviceToReplace,
          ServiceKey.CREATE.equals(serviceToReplaceKey) ? UsdServiceCallMode.TABLE_VIEW
              : UsdServiceCallMode.RECORD,
          dataset.getHome().getKey(), dataset.getAdaptationName(), table.getTablePath());
    }
    catch(OperationException e)
    {
      VM.log.kernelError(
          "Error calling user service that replace record form for " + serviceToReplaceKey.format(),
          e);
      return null;
    }
  }

  /**
   * Dispatches on the key and returns null for any other key. The duplicate and default variants
   * return RecordEntitySelection services, which fit the TableEntitySelection wildcard because the
   * language only allows this when RecordEntitySelection is a subtype of it.
   */
  private UserService<? extends TableEntitySelection> getService(
      UserServiceRecordFormFactory factory, TableManagerContext tableManagerContext, SessionImpl session)
  {
    if(serviceToReplaceKey.equals(ServiceKey.CREATE))
    {
      return getServiceForCreate(factory, tableManagerContext, session);
    }
    else if(serviceToReplaceKey.equals(ServiceKey.DUPLICATE))
    {
      return getServiceForDuplicate(factory, tableManagerContext, session);
    }
    else if(serviceToReplaceKey.equals(ServiceKey.DEFAULT_SERVICE))
    {
      return getServiceForDefault(factory, tableManagerContext, session);
    }
    return null;
  }

  private UserService<? extends TableEntitySelection> getServiceForCreate(
      UserServiceRecordFormFactory factory, TableManagerContext tableManagerContext, SessionImpl session)
  {
    // Create uses a whole-table context built from the current table and session, with no record
    // involved.
    final ServiceInvocationContextImpl<TableViewEntitySelection> contextForTable = ServiceInvocationContextFactory
        .createContextForTable(tableManagerContext.getTable(), session);
    final UserServiceRecordFormContextImpl.ForCreate userServiceRecordFormContextForCreate = new UserServiceRecordFormContextImpl.ForCreate(
        contextForTable.getEntitySelection(), session);
    return factory.newUserServiceForCreate(userServiceRecordFormContextForCreate);
  }

  private UserService<? extends RecordEntitySelection> getServiceForDuplicate(
      UserServiceRecordFormFactory factory, TableManagerContext tableManagerContext, SessionImpl session)
  {
    // Duplicate needs exactly one source record. When getRecordToDuplicate cannot settle on one,
    // there is no service.
    final Adaptation record = getRecordToDuplicate(tableManagerContext);
    if(record == null)
      return null;

    final ServiceInvocationContextImpl<RecordEntitySelection> contextForRecord = ServiceInvocationContextFactory
        .createContextForSingleRecord(record, session, null);
    final UserServiceRecordFormContextImpl.ForDuplicate userServiceRecordFormContextForDuplicate = new UserServiceRecordFormContextImpl.ForDuplicate(
        contextForRecord.getEntitySelection(), session);
    return factory.newUserServiceForDuplicate(userServiceRecordFormContextForDuplicate);
  }

  private UserService<? extends RecordEntitySelection> getServiceForDefault(
      UserServiceRecordFormFactory factory, TableManagerContext tableManagerContext, SessionImpl session)
  {
    // Default works on the record currently selected in the main Cf context.
    final Adaptation record = tableManagerContext.getMainCfContext().getSelectedRecordAdaptation();
    final ServiceInvocationContextImpl<RecordEntitySelection> contextForRecord = ServiceInvocationContextFactory
        .createContextForSingleRecord(record, session, null);
    final UserServiceRecordFormContext.ForDefault userServiceRecordFormContextForDefault = new UserServiceRecordFormContextImpl.ForDefault(
        contextForRecord.getEntitySelection(), session);
    return factory.newUserServiceForDefault(userServiceRecordFormContextForDefault);
  }
  
  /**
   * Works like getServiceSubstitute, but for the sub-table context taken from the builder. Here
   * the form holder comes from the association node rather than the table function, and its
   * factory is cast to the association factory type.
   */
  private UserServiceInstance getServiceSubstituteSnc(ExpressionContext expressionContext, ManagerContext managerContext)
  {
    final UIBuilder builder = _rulePackageBridge.getUIBuilder(expressionContext);
    final SubTableManagerContext subTableManagerContext = SncUtils
        .getSubTableManagerContext(builder);

    final AdaptationTable table = subTableManagerContext.getTable();
    final TNode tableNode = (TNode) table.getTableNode();
    UserService<? extends TableEntitySelection> specificService = null;

    final LayoutDefinition layoutForTable = CustomLayoutDataModelExtension
        .getLayoutForTable(tableNode);
    if(layoutForTable != null)
      specificService = getCustomLayoutService();

    if(specificService == null)
    {
      final AbstractRecordFormHolder<?> recordFormHolder = subTableManagerContext
          .getAssociationNode().getRecordFormHolder();
      if(recordFormHolder == null)
        return null;

      final UserServiceAssociationRecordFormFactory factory = (UserServiceAssociationRecordFormFactory) recordFormHolder
          .getUserServiceFactory();
      if(factory == null)
        return null;

      specificService = getServiceSnc(factory, subTableManagerContext, managerContext,
          managerContext.getSession());
    }

    if(specificService == null)
      return null;

    final UsdService serviceToReplace = managerContext.getServiceManager()
        .findService(serviceToReplaceKey);

    final Adaptation dataset = table.getContainerAdaptation();

    try
    {
      // Here CREATE maps to ASSOCIATION_TABLE_VIEW instead of TABLE_VIEW, and the other keys still
      // map to RECORD.
      return UserServiceUtils.createService(specificService, tableNode.getSchema().getModuleName(),
          serviceToReplace,
          ServiceKey.CREATE.equals(serviceToReplaceKey) ? UsdServiceCallMode.ASSOCIATION_TABLE_VIEW
              : UsdServiceCallMode.RECORD,
          dataset.getHome().getKey(), dataset.getAdaptationName(), table.getTablePath());
    }
    catch(OperationException e)
    {
      VM.log.kernelError(
          "Error calling user service that replace record form for " + serviceToReplaceKey.format(),
          e);
      return null;
    }
  }

  /**
   * Both lookup paths call this when the table defines a custom layout. It returns a new service
   * for each of the three handled keys and null for any other key.
   */
  private UserService<? extends TableEntitySelection> getCustomLayoutService()
  {
    if(serviceToReplaceKey.equals(ServiceKey.CREATE))
    {
      return new CustomLayoutServiceCreate();
    }
    else if(serviceToReplaceKey.equals(ServiceKey.DUPLICATE))
    {
      return new CustomLayoutServiceDuplicate();
    }
    else if(serviceToReplaceKey.equals(ServiceKey.DEFAULT_SERVICE))
    {
      return new CustomLayoutServiceDefault();
    }
    return null;
  }

  /**
   * Same dispatch as getService, but it builds services from the association factory with the
   * sub-table context. The default variant also needs managerContext to read its selected record.
   */
  private UserService<? extends AssociationTableEntitySelection> getServiceSnc(
      UserServiceAssociationRecordFormFactory factory, SubTableManagerContext tableManagerContext,
      ManagerContext managerContext, SessionImpl session)
  {
    if(serviceToReplaceKey.equals(ServiceKey.CREATE))
    {
      return getServiceForCreateSnc(factory, tableManagerContext, session);
    }
    else if(serviceToReplaceKey.equals(ServiceKey.DUPLICATE))
    {
      return getServiceForDuplicateSnc(factory, tableManagerContext, session);
    }
    else if(serviceToReplaceKey.equals(ServiceKey.DEFAULT_SERVICE))
    {
      return getServiceForDefaultSnc(factory, tableManagerContext, managerContext, session);
    }
    return null;
  }

  private UserService<? extends AssociationEntitySelection> getServiceForCreateSnc(
      UserServiceAssociationRecordFormFactory factory, SubTableManagerContext tableManagerContext,
      Session session)
  {
    // The association context carries the table, the association node, the parent record, the
    // cursor's request and the request on the selected records, so the create form is built
    // against that parent. The SessionImpl cast holds because the only caller passes a
    // SessionImpl.
    final ServiceInvocationContextImpl<AssociationEntitySelection> context = ServiceInvocationContextFactory
        .createContextForAssociation(tableManagerContext.getTable(),
            tableManagerContext.getAssociationNode(), tableManagerContext.getParentRecord(),
            tableManagerContext.getCursor().getRequest(),
            tableManagerContext.getRecordsSelection().getRequestOnSelectedRecords(),
            (SessionImpl) session, null);
    final UserServiceAssociationRecordFormContext.ForCreate userServiceRecordFormContextForCreate = new UserServiceAssociationRecordFormContextImpl.ForCreate(
        context.getEntitySelection(), session);
    return factory.newUserServiceForCreate(userServiceRecordFormContextForCreate);
  }
  
  private UserService<? extends AssociationRecordEntitySelection> getServiceForDuplicateSnc(
      UserServiceAssociationRecordFormFactory factory, SubTableManagerContext tableManagerContext,
      SessionImpl session)
  {
    // A SubTableManagerContext is accepted here, so the same single-record rule for duplication
    // applies to sub-tables.
    final Adaptation record = getRecordToDuplicate(tableManagerContext);
    if(record == null)
      return null;

    final ServiceInvocationContextImpl<AssociationRecordEntitySelection> context = ServiceInvocationContextFactory
        .createContextForAssociationRecord(record, tableManagerContext.getAssociationNode(),
            tableManagerContext.getParentRecord(), session, null);
    final UserServiceAssociationRecordFormContext.ForDuplicate forDuplicate = new UserServiceAssociationRecordFormContextImpl.ForDuplicate(
        context.getEntitySelection(), session);
    return factory.newUserServiceForDuplicate(forDuplicate);
  }

  private UserService<? extends AssociationRecordEntitySelection> getServiceForDefaultSnc(
      UserServiceAssociationRecordFormFactory factory, SubTableManagerContext tableManagerContext,
      ManagerContext managerContext, SessionImpl session)
  {
    // Unlike the main table path, the Snc default reads the selected record from managerContext
    // rather than from a Cf context.
    final Adaptation record = managerContext.getSelectedRecordAdaptation();
    final ServiceInvocationContextImpl<AssociationRecordEntitySelection> context = ServiceInvocationContextFactory
        .createContextForAssociationRecord(record, tableManagerContext.getAssociationNode(),
            tableManagerContext.getParentRecord(), session, null);
    final UserServiceAssociationRecordFormContext.ForDefault userServiceRecordFormContextForDefault = new UserServiceAssociationRecordFormContextImpl.ForDefault(
        context.getEntitySelection(), session);
    return factory.newUserServiceForDefault(userServiceRecordFormContextForDefault);
  }
  
  /**
   * Picks the record to duplicate. If nothing is selected, it returns the main Cf context's
   * selected record, which may be null. If there is a selection, it returns the first record only
   * when the selection holds exactly one. For example, one selected record is returned, while
   * three selected records give null.
   */
  private Adaptation getRecordToDuplicate(TableManagerContext tableManagerContext)
  {
    final TableRecordsSelection recordsSelection = tableManagerContext.getRecordsSelection();

    if(recordsSelection.getNumberOfSelectedRecords() <= 0)
      return tableManagerContext.getMainCfContext().getSelectedRecordAdaptation();

    final Request request = recordsSelection.getRequestOnSelectedRecords();

    // The result must be closed, so the finally block covers every return that follows.
    final RequestResult selectedOccurrences = request.execute();
    try
    {
      final Adaptation record = selectedOccurrences.nextAdaptation();
      // Only a single selected record can be duplicated
      if(record == null || selectedOccurrences.isSizeGreaterOrEqual(2))
        return null;
      return record;
    }
    finally
    {
      selectedOccurrences.close();
    }
  }
}
