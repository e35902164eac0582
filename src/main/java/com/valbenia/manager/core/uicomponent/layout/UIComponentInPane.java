/*
 * Chooses which workspace component is rendered inside a pane, then renders it: doResponse asks
 * getComponentForPane for a component and hands it to a new UIWorkspaceDisplay. The choice follows
 * a fixed order. First the new FSM state path is matched against three export or download result
 * states. Then the incoming event name is matched against comment, facet selector, sort criteria,
 * default-view and workflow events, with getPanePredicateEditor handling the filter editors last.
 * Several submit events reopen their form only when the validation context reports global errors,
 * and when no rule matches, null is returned.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.advancedSearch.remove.ui.UIQSAFilterDoRemove;
import com.valbenia.manager.core.filters.advancedSearch.remove.ui.UIQSAFilterPrepareRemoveConfirm;
import com.valbenia.manager.core.filters.advancedSearch.save.ui.UIQSAFilterPrepareSaveFilter;
import com.valbenia.manager.core.filters.predicateeditor.UIASFCriterionEditorForCreation;
import com.valbenia.manager.core.filters.predicateeditor.UIASFCriterionEditorForModification;
import com.valbenia.manager.core.filters.predicateeditor.UIASFFormulaEditorForCreation;
import com.valbenia.manager.core.filters.predicateeditor.UIASFFormulaEditorForModification;
import com.valbenia.manager.core.filters.predicateeditor.UISimpleSearchFilterCreateBlock;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.mdmcomponent.UIMDMComponentSetComment;
import com.valbenia.manager.core.uicomponent.facetenumeration.UIFECSelector;
import com.valbenia.manager.core.uicomponent.services.UITableExportResultInPane;
import com.valbenia.manager.core.uicomponent.table.UITableSortCriteria;
import com.valbenia.manager.core.uicomponent.views.UIManageViewsDefaultForm;
import com.valbenia.manager.core.uicomponent.views.UIManageViewsDefaultOrder;
import com.valbenia.manager.dataservices.fsm.DataServicesFsmStates;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIDataServicesWSDLResultInPane;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelExportResultInPane;
import com.valbenia.manager.workflow.uicomponent.UIWfiProcessInstanceSelectPriorityForm;
import com.valbenia.manager.workflow.uicomponent.UIWfiWorkItemAllocateOrReallocateForm;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;

/**
 * This component is responsible for selecting and setting the UI component which will be displayed
 * in the Pane.
 */
public final class UIComponentInPane extends UIAbstractLayerComponent
{

  /**
   * The TagParser argument is not read, and this class declares no fields, so each call decides
   * only from the context and builder passed to it.
   */
  public UIComponentInPane(
      @SuppressWarnings("unused") TagParser tagParser)
  {
    super();
  }

  @SuppressWarnings("synthetic-access")
  @Override
  public void doResponse(
      final ManagerContext mgrContext,
      final UIBuilder uiBuilder)
  {
    /* First of all: get the component to display in the module workspace */
    final UIAbstractComponentInWorkspace wspComponent = //
        getComponentForPane(mgrContext, uiBuilder);
    // Start the display with our Component.
    final UIWorkspaceDisplay vDisplay = new UIWorkspaceDisplay();
    // The component may be null when no rule in getComponentForPane matched; it is passed on
    // unchanged, together with the same context and builder.
    vDisplay.doResponse(wspComponent, mgrContext, uiBuilder);
  }



  /**
   * Utility which defines which UI component is to be set in a Pane.
   * <p>
   * The decision is made according to the new FSM state and the incoming event.
   */
  @SuppressWarnings("synthetic-access")
  public final UIAbstractComponentInWorkspace getComponentForPane(
      final ManagerContext mgrContext,
      final UIBuilder uiBuilder)
  {
    
    final StateVertex newStateVertex = uiBuilder.getNewStateVertex();
    
    final StatePath newStatePath = newStateVertex.getStatePath();

    // State-path checks run before any event is read, so a request landing on one of these three
    // result states always gets its result component, whatever event led there.
    if (MainFsmStates.sp_table_export_result.equals(newStatePath))
    {
      return new UITableExportResultInPane();
    }
    
    if (ModelingFsmStates.DMA_States.sp_modeling_dma_export_result.equals(newStatePath))
    {
      return new UIDataModelExportResultInPane();
    }
    
    if (DataServicesFsmStates.sp_dataServices_WSDL_download.equals(newStatePath))
    {
      return new UIDataServicesWSDLResultInPane();
    }
    
    // The event name and global-error flag are read once here and reused by the event rules below;
    // getPanePredicateEditor reads them again from the builder itself.
    final EventName eventName = uiBuilder.getIncomingEvent().getEventName();
    final boolean hasGlobalErrors = uiBuilder.getValidationContext().hasGlobalErrors();

    if(FSMFilters.EVENTS.SSF_create_logical_block.equals(eventName))
    {
      return new UISimpleSearchFilterCreateBlock();
    }
    // A modify-block submit reopens the block editor only when validation failed; with no global
    // errors it falls through, and since no later rule matches this event, the result is null.
    if(eventName.equals(FSMFilters.EVENTS.SSF_doModify_block) && hasGlobalErrors)
    {
      return new UISimpleSearchFilterCreateBlock();
    }
    
    // Set comment
    if (MainEventNames.mdmComponent_setComment.equals(eventName)
        || MainEventNames.mdmComponent_setComment_submit.equals(eventName)
        || MainEventNames.mdmComponent_setComment_submitAndClose.equals(eventName)
        || MainEventNames.mdmComponent_setComment_accept.equals(eventName)
        || MainEventNames.mdmComponent_setComment_reject.equals(eventName))
    {
      return new UIMDMComponentSetComment();
    }
    
    // FEC Selector
    if (MainEventNames.facetEnum_openSelector.equals(eventName))
    {
      return new UIFECSelector();
    }
    // UITableSortCriteria
    if (eventName.equals(MainEventNames.table_manageSortCriteria))
    {
      return new UITableSortCriteria();
    }
    // "Manage Views"
    if (eventName.equals(MainEventNames.views_manageDefaultViews)
        || eventName.equals(MainEventNames.views_manageDefaultViews_doDeleteAssignment)
        || eventName.equals(MainEventNames.views_manageDefaultViews_cancel))
    {
      return new UIManageViewsDefaultOrder();
    }
    if (eventName.equals(MainEventNames.views_manageDefaultViews_doAddNew)
        || eventName.equals(MainEventNames.views_manageDefaultViews_doEditAssignment))
    {
      // Example: views_manageDefaultViews_doAddNew with a global error returns
      // UIManageViewsDefaultForm, so the form is shown again; the same event without errors
      // returns UIManageViewsDefaultOrder, the component the open and cancel events also get.
      if (hasGlobalErrors)
      {
        return new UIManageViewsDefaultForm();
      }
      return new UIManageViewsDefaultOrder();
    }
    if (eventName.equals(MainEventNames.views_manageDefaultViews_startAddAssignment)
        || eventName.equals(MainEventNames.views_manageDefaultViews_startEditAssignment))
    {
      return new UIManageViewsDefaultForm();
    }
    // WFI
    if (eventName.equals(WorkflowEventNames.wfi_workItem_allocateOrReallocate))
    {
      // The allocate and allocate-to events share one form component, as do the two priority
      // events below.
      return new UIWfiWorkItemAllocateOrReallocateForm();
    }
    if (eventName.equals(WorkflowEventNames.wfi_workItem_allocateOrReallocateTo))
    {
      return new UIWfiWorkItemAllocateOrReallocateForm();
    }
    if (eventName.equals(WorkflowEventNames.wfi_processInstance_selectNewPriority))
    {
      return new UIWfiProcessInstanceSelectPriorityForm();
    }
    if (eventName.equals(WorkflowEventNames.wfi_processInstance_updateNewPriority))
    {
      return new UIWfiProcessInstanceSelectPriorityForm();
    }
    // Filter and predicate editor rules are checked last, so any event matched above takes
    // precedence over them; a null from the helper means no rule matched anywhere.
    final UIAbstractComponentInWorkspace predicateEditor = getPanePredicateEditor(mgrContext, uiBuilder);
    if (predicateEditor != null)
    {
      return predicateEditor;
    }
    return null;
  }
  
  /**
   * Utility to display predicate editors in panes
   */
  @SuppressWarnings("synthetic-access")
  private final UIAbstractComponentInWorkspace getPanePredicateEditor(
      @SuppressWarnings("unused") final ManagerContext mgrContext, 
      final UIBuilder uiBuilder)
  {
    // The context argument is unused; the decision rests only on the incoming event and, for
    // submit events, on the validation context.
    final EventName eventName = uiBuilder.getIncomingEvent().getEventName();
    
    if(eventName.equals(FSMFilters.EVENTS.SSF_modify_filter_block))
    {
      return new UISimpleSearchFilterCreateBlock();
    }
    if (eventName.equals(FSMFilters.EVENTS.ASF_startCreate_criterion))
    {
      return new UIASFCriterionEditorForCreation();
    }
    // Start events always open their editor; the matching submit events reopen the same editor
    // only when validation reports global errors, otherwise they fall through to the null at the
    // end. For example ASF_doCreate_criterion with no global errors returns null here.
    if (eventName.equals(FSMFilters.EVENTS.ASF_doCreate_criterion)
        && uiBuilder.getValidationContext().hasGlobalErrors())
    {
      return new UIASFCriterionEditorForCreation();
    }
    if (eventName.equals(FSMFilters.EVENTS.ASF_startModify_criterion))
    {
      return new UIASFCriterionEditorForModification();
    }
    if (eventName.equals(FSMFilters.EVENTS.ASF_doModify_criterion)
        && uiBuilder.getValidationContext().hasGlobalErrors())
    {
      return new UIASFCriterionEditorForModification();
    }

    if (eventName.equals(FSMFilters.EVENTS.ASF_startCreate_formula))
    {
      return new UIASFFormulaEditorForCreation();
    }
    if (eventName.equals(FSMFilters.EVENTS.ASF_doCreate_formula)
        && uiBuilder.getValidationContext().hasGlobalErrors())
    {
      return new UIASFFormulaEditorForCreation();
    }
    if (eventName.equals(FSMFilters.EVENTS.ASF_startModify_formula))
    {
      return new UIASFFormulaEditorForModification();
    }
    if (eventName.equals(FSMFilters.EVENTS.ASF_doModify_formula)
        && uiBuilder.getValidationContext().hasGlobalErrors())
    {
      return new UIASFFormulaEditorForModification();
    }
    //Save filter
    if (eventName.equals(MainEventNames.advancedSearch_prepareSaveFilter))
    {
      return new UIQSAFilterPrepareSaveFilter();
    }
    // Saving follows the same pattern: the save form is shown again only when the save submit has
    // global errors.
    if (eventName.equals(MainEventNames.advancedSearch_doSaveFilter)
        && uiBuilder.getValidationContext().hasGlobalErrors())
    {
      return new UIQSAFilterPrepareSaveFilter();
    }
    
    //Remove filter
    if (eventName.equals(MainEventNames.advancedSearch_prepareRemoveFilter))
    {
      return new UIQSAFilterPrepareRemoveConfirm();
    }
    // Unlike the other submit events, the remove submit yields UIQSAFilterDoRemove whether or not
    // validation reported errors.
    if (eventName.equals(MainEventNames.advancedSearch_doRemoveFilter))
    {
      return new UIQSAFilterDoRemove();
    }
    
    // Null tells getComponentForPane that no pane component applies to this event.
    return null;
  }

}
