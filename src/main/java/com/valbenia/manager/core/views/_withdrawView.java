/*
 * Action rule that withdraws the applied custom view and puts a replacement in place. With no
 * custom view definition it does nothing. Otherwise it resets the views context and points an open
 * incremental search selector back at the default view. It then applies one of three replacements:
 * a workflow tabular customizer, an SNC target table customizer, or the schema default view with
 * filters cleared. It ends by re-registering the current selection for delayed select.
 */
package com.valbenia.manager.core.views;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.workflow.uicomponent.util.WorkflowModeHelper;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.CustomViewKey;

public final class _withdrawView extends ManagerActionRule
{

  @Override
  public void execute(ActionContext actionContext, ManagerContext managerContext)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    TableViewDefinition viewDefinition = viewsContext.getCustomViewDefinition();
    // With no custom view definition there is nothing to withdraw, so the rule returns before any
    // reset or delayed-select registration.
    if (viewDefinition == null)
    {
      return;
    }

    // Reset views context
    viewsContext.resetViews();

    // If ISS is opened, reset currently selected view
    UIIncrementalSearchSelector iss = FECUtils.getISSComponent(managerContext);

    // Only a non-programmatic view is written back: the table settings entry keyed by the selector
    // node's path is set to the default view key.
    if (iss != null && !viewsContext.isProgrammaticView())
    {
      viewsContext.getTableSettings().setCustomViewKeyForForeignKey(
          iss.getAssociatedTNode().getPathInAdaptation(), CustomViewKey.forDefault(),
          managerContext);
    }

    // If this is not the default activity and the current functional category is Workflow, use the proper tabular view customizer
    if (!managerContext.getActivity().isDefault()
        && managerContext.getSelectedFunctionalCategory().isWorkflow())
    {

      // The workflow case is checked first and takes precedence over the SNC case. In this branch
      // filters stay applied and the last applied view key is not updated.
      viewsContext.applyTabularViewCustomizer(WorkflowModeHelper.getTabularViewCustomizerSpec(
          managerContext.getWorkflowContext().getWorkflowMode(),
          managerContext.getHesSessionSelection().getSelectedTable(),
          managerContext.getRepository(),
          actionContext.getDisplayPolicy(),
          actionContext.getSession()));
    }
    else if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContext))
    {
      SubTableManagerContext subTableManagerContext = SncUtils
          .getSubTableManagerContext(_rulePackageBridge.getUIBuilder(actionContext));
      // The association is cast to SncAssociationAbstractImpl to reach its TNode; an association
      // of another type would throw ClassCastException here.
      SncAssociationAbstractImpl association = (SncAssociationAbstractImpl) subTableManagerContext
          .getAssociation();
      TNode associatedTNode = association.getTNode();
      // The customizer is built from the parent record and the association node, with the boolean
      // argument false. It uses the manager context's display policy and session, where the
      // workflow branch uses the action context's.
      viewsContext.applyTabularViewCustomizer(SncUtils.getSncTargetTableViewCustomizer(
          subTableManagerContext.getParentRecord(),
          associatedTNode, false,
          SncSpecificParameter.Helper.getParameterFromContext(managerContext),
          managerContext.getTableManagerContext(),
          managerContext.getRepository(),
          managerContext.getDisplayPolicy(),
          managerContext.getSession()));
    }
    else
    {
      // Other cases : Unapply current filters
      viewsContext.unapplyAllFilters();
      viewsContext.removeAppliedFilters();
      // And apply schema default view
      CustomViewKey schemaDefaultViewKey = viewsContext.getSchemaDefaulViewKey();
      // Only a default-hierarchy key triggers setHierarchy with its name, XML flag and any
      // schema-extension specifics; a tabular default only updates the last applied view key
      // below.
      if (schemaDefaultViewKey.isDefaultHierarchy())
      {
        // Set the default hierarchy with its schema extension specifics, if any
        viewsContext.setHierarchy(schemaDefaultViewKey.getName(),
            schemaDefaultViewKey.isHierarchyDefinitionXml(),
            viewsContext.getDefaultHierarchySpecificsFromSchemaExtensionOrNull(),
            actionContext);
      }

      // Update also the last applied view key
      viewsContext.setLastAppliedViewKey(schemaDefaultViewKey);
    }

    // Re-set for delayed select
    actionContext.getRequestContext().setForDelayedSelect(
        managerContext.getSelectedFunctionalCategory(),
        managerContext.getSelectedHomeKey(),
        managerContext.getSelectedInstanceReference(),
        managerContext.getSelectedInstanceContentType(),
        managerContext.getSelectedNodePath());
  }
}
