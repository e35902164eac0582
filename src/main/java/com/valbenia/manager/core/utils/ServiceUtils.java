package com.valbenia.manager.core.utils;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AssociationRecordFormHolder;
import com.onwbp.adaptation.TableRecordFormHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolderForUpdate;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.utils.UIHierarchyUtils;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.layout.datamodelextension.CustomLayoutDataModelExtension;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.userservice.schema.UserServiceAssociationRecordFormFactory;
import com.valbenia.userservice.schema.UserServiceRecordFormFactory;
import com.valbenia.workflow.compatibility.BackwardCompatibilityWorkflowConstants;

/**
 * Utility methods about UI services.
 */
public final class ServiceUtils
{
  /**
   * Tells if the displayed component is a legacy service component.
   * 
   * The check is based on the session selection ({@link ManagerContext#getHesSessionSelection()})
   * and on the incoming event.
   * 
   * @param aContext            the manager context
   * 
   * @param aBuilder            UIBuilder
   * 
   * @return true if a legacy service component is displayed, false otherwise.
   */
  public static boolean isDisplayingLegacyServiceComponent(ManagerContext aContext, UIBuilder aBuilder)
  {
    // A selected service instance means it is not a legacy service
    HesSessionSelection hesSessionSelection = aContext.getHesSessionSelection();

    // A selected service instance always means the component is not a legacy service, whatever the
    // event.
    if(hesSessionSelection.getSelectedServiceInstance() != null)
      return false;

    // The order of the checks below matters: ending a service is tested first, so a service-end
    // event never counts as displaying a legacy component.
    EventName incomingEvent = aBuilder.getIncomingEvent().getEventName();

    // Special case: ending a service
    if(MainEventNames.serviceEnd.equals(incomingEvent) || MainEventNames.serviceEndInPopup.equals(incomingEvent))
      return false;
    else if(incomingEvent.isDisplayingServiceComponent())
      return true;
    else if(hesSessionSelection.isServiceSelected()
        && !hesSessionSelection.getSelectedService().isBuiltInService()
        // Finish creation
        && (MainEventNames.submitRecordForm.equals(incomingEvent) || MainEventNames.submitRecordFormAndClose
            .equals(incomingEvent)))
    {
      // Submitting a record form while a non-built-in service is selected still displays that
      // service, for example when a creation finishes.
      return true;
    }
    else if(BackwardCompatibilityWorkflowConstants.WORKFLOW_EXTENSION_NAME.equals(incomingEvent))
      return true;
    else if(isServiceLaunchFromInitialOrLoginEvent(incomingEvent, aContext))
      return !aContext.getInitialRequestService().isBuiltInService();
    else
      return false;
  }

  /**
   * Tells if a service of the initial request is launched by the incoming event.
   * 
   * @param expressionContext the expression context giving the incoming event name
   * 
   * @param aContext the manager context
   * 
   * @return true if the initial request has a service (other than the view history one) selected and the
   *         event is {@link MainEventNames#EventName_submitLogin} or an initial event
   *         ({@link FSMTransitionsHelper#isInitialEvent(EventName)})
   */
  public static boolean isServiceLaunchFromInitialOrLoginEvent(ExpressionContext expressionContext, ManagerContext aContext)
  {
    // The incoming event name is taken from the expression context.
    return isServiceLaunchFromInitialOrLoginEvent(expressionContext.getIncomingEventName(), aContext);
  }

  private static boolean isServiceLaunchFromInitialOrLoginEvent(EventName incomingEvent, ManagerContext aContext)
  {
    // With no initial service, or the view history one, nothing is launched.
    if(aContext.getInitialRequestService() == null || ServiceKey.VIEW_HISTORY.equals(aContext.getInitialRequestService()))
      return false;

    // The initial request must also have a service selected in its session selection.
    if(!aContext.getInitialRequestSessionSelection().isServiceSelected())
      return false;

    return MainEventNames.EventName_submitLogin.equals(incomingEvent)
        || FSMTransitionsHelper.isInitialEvent(incomingEvent);
  }

  /**
   * Returns if the service to be displayed overrides the service specified in the
   * <code>serviceToReplaceKey</code> parameter for the current context.
   * 
   * @param aServiceToReplaceKey the key of the service that could be replaced by the current service.
   * 
   * @param aContext             the manager context
   * 
   * @param aBuilder             UIBuilder
   * 
   * @return <code>true</code> if this service is currently overriding the specified service, <code>false</code> otherwise
   */
  public static boolean isOverriding(ServiceKey aServiceToReplaceKey, ManagerContext aContext, UIBuilder aBuilder)
  {
    // Each service-specific block below only returns false; when none applies, the flow goes on to
    // check for table customizations.
    HesSessionSelection hesSessionSelection = aContext.getHesSessionSelection();

    // Without a selected table, no service is overridden
    if(!hesSessionSelection.isTableSelected())
      return false;

    // The default service can only be overridden when a record is selected and no other service is
    // selected.
    if(ServiceKey.DEFAULT_SERVICE.equals(aServiceToReplaceKey))
    {
      // Another service is selected
      if(hesSessionSelection.getSelectedService() != null
          && !ServiceKey.DEFAULT_SERVICE.equals(hesSessionSelection.getSelectedService()))
        return false;

      if(!hesSessionSelection.isRecordSelected())
        return false;
    }
    // In case of duplication
    if(ServiceKey.DUPLICATE.equals(aServiceToReplaceKey))
    {
      // Another service is selected
      if(hesSessionSelection.getSelectedService() != null
          && !ServiceKey.DUPLICATE.equals(hesSessionSelection.getSelectedService()))
        return false;
    }
    // Creation can only be overridden when no record is selected, since a selected record is not a
    // creation.
    if(ServiceKey.CREATE.equals(aServiceToReplaceKey))
    {
      // Another service is selected
      if(hesSessionSelection.getSelectedService() != null
          && !ServiceKey.CREATE.equals(hesSessionSelection.getSelectedService()))
        return false;

      // A selected record means it is not a creation
      if(hesSessionSelection.isRecordSelected())
        return false;
    }

    // Initial call from SNC: check the association first
    if(SncUtils.isInitialCallFromSnc(aBuilder))
    {
      // On an initial SNC call, the association's target table layout and the association's record
      // form are checked before the current table.
      SubTableManagerContext subTableManagerContext = SncUtils.getSubTableManagerContext(aBuilder);

      TNode associationNode = subTableManagerContext.getAssociationNode();
      // Check the custom layout first
      LayoutDefinition layoutDefinition = CustomLayoutDataModelExtension.getLayoutForTable(
          subTableManagerContext.getTable().getTableNode());

      // A custom layout on the association's target table always counts as overriding.
      if(layoutDefinition != null)
        return true;

      // The record form holder is cast to the association type; an association node must provide
      // that holder type.
      AssociationRecordFormHolder serviceRecordFormHolder = (AssociationRecordFormHolder) associationNode
          .getRecordFormHolder();

      // No customization, so nothing is overridden
      if(serviceRecordFormHolder == null)
        return false;

      UserServiceAssociationRecordFormFactory serviceFactory = serviceRecordFormHolder.getUserServiceFactory();

      // If the factory exists, the service is overridden; otherwise the table is checked
      if(serviceFactory != null)
        return true;
    }
    
    // When the SNC checks find nothing, the current table is checked the same way: custom layout
    // first, then the record form factory.
    CfNodeHolderForUpdate tableNode = aContext.getTableManagerContext().getTableNode();
    
    // Check the custom layout first
    LayoutDefinition layoutDefinition = CustomLayoutDataModelExtension.getLayoutForTable(tableNode.getTNode());

    if(layoutDefinition != null)
      return true;

    TableRecordFormHolder serviceRecordFormHolder = (TableRecordFormHolder) tableNode
        .getTNode().getRecordFormHolder();

    // No customization, so nothing is overridden
    if(serviceRecordFormHolder == null)
      return false;

    UserServiceRecordFormFactory serviceFactory = serviceRecordFormHolder.getUserServiceFactory();

    // If the factory exists, the service is overridden
    return serviceFactory != null;
  }

  /**
   * Updates the context after a record creation: pre-filter and cursor of the table, record to be selected
   * in the session, interaction and return code of the initial request.
   * 
   * @param aContext the expression context
   * 
   * @param aManagerContext the manager context
   * 
   * @param aTableManagerContext the table manager context
   * 
   * @param aCreatedRecord the newly created record
   */
  public static void onAfterRecordCreation(final ExpressionContext aContext, final ManagerContext aManagerContext,
      final TableManagerContext aTableManagerContext, final Adaptation aCreatedRecord)
  {

    // The pre-filter is cleared only when a hierarchy applies in the parent context and the
    // initial request had a record selected or in creation.
    if(UIHierarchyUtils.isHierarchyAppliedInParentContext(aManagerContext)
        // If a record was selected, or was in creation mode
        && aManagerContext.getInitialRequestSessionSelection().isRecordSelectedOrCreatingNew())
      aTableManagerContext.setPreFilter(null, aContext);

    // The cursor is refreshed so the new record can be found in the table.
    aTableManagerContext.getCursor().refreshIfNeeded();

    // Denote which node will have to be selected, a.k.a the newly created
    HesSessionSelection hesSessionSelection = aManagerContext.getHesSessionSelection();

    // The session stores the new record's XPath predicate so that this record is selected next.
    hesSessionSelection.setNewRecordPredicate(aCreatedRecord.toXPathPredicateString());

    // Save the path of the created record in the interaction.
    if(aManagerContext.getInteraction() != null)
    {
      // The created record's XPath expression is stored in the interaction only when an
      // interaction exists.
      InteractionHelper.ParametersMap map = new InteractionHelper.ParametersMap();
      map.setVariableString(UIHttpConstants.RECORD_CREATED_PATH, aCreatedRecord.toXPathExpression());
      aManagerContext.completeOrUpdateInteraction(map, aContext);
    }

    // Only a create or duplicate initial request gets the created record's path as its return
    // code.
    if(ServiceKey.CREATE.equals(aManagerContext.getInitialRequestService())
        || ServiceKey.DUPLICATE.equals(aManagerContext.getInitialRequestService()))
    {
      // The path of the created record is the return code of the initial request
      UIHttpManagerComponent initialRequestParameters = aManagerContext.getInitialRequestParameters();

      UIHttpManagerComponentBridge.setReturnCode(initialRequestParameters, aCreatedRecord.toXPathExpression());
    }
  }

}
