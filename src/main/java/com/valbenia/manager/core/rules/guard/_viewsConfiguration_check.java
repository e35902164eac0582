/*
 * Validates the views-configuration wizard on each guarded transition and reports problems as
 * error messages on the guard context rather than by throwing. For a hierarchy configuration it
 * checks that the dimension reference is filled when moving forward, and on the back-to-dimensions
 * event it re-prevalidates the filter of the current level and of the parent level's link table.
 * Any other configuration has its custom-view filter prevalidated when the context asks for it.
 * After either branch, an edit (not a create) whose view key no longer resolves to a view gets a
 * deleted-view error.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.GuardContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.i18n.UserMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.manager.core.views.ViewsHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Arrays;
import java.util.List;

/** Checks the view configuration when navigating through its steps. */
public final class _viewsConfiguration_check extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        ViewsHelper viewsHelper = new ViewsHelper(managerContext);
        // The same builder serves both branches, supplying value wrappers and the input that
        // filters are prevalidated against.
        UIBuilder builder = _rulePackageBridge.getUIBuilder(context); 
        
        if (viewsConfigurationContext.isHierarchy())
        {
            checkForMissingMandatoryFieldBeforeNavigation(context, viewsConfigurationContext, builder);
        }
        else
        {
            prevalidateFilterIfNeeded(context, viewsConfigurationContext, builder);
        }
        // Detect if the view being edited has been deleted
        if (!viewsConfigurationContext.isForCreate() && viewsHelper.findView(viewsConfigurationContext.getViewKey()) == null)
        {
            // Add error message
            context.addErrorMessage(
                    RulesMessages.get__checkViews_HasBeenDeleted(
                                            viewsConfigurationContext.getViewToDuplicateLabelOrId()));
        }
    }
    
    private void checkForMissingMandatoryFieldBeforeNavigation(GuardContext context, ViewsConfigurationContext viewsConfigurationContext, UIBuilder builder)
    {    
        // Only these three forward events trigger the mandatory-dimension check;
        // back-to-dimensions is not among them, so at most one of the two blocks below runs for a
        // given event.
        List<EventName> eventsTriggeringCheck = Arrays.asList(new EventName[] { MainEventNames.viewsConfiguration_submitDimension,
                                                                                MainEventNames.viewsConfiguration_create,
                                                                                MainEventNames.viewsConfiguration_createAndApply});
        
        EventName incomingEventName = context.getIncomingEventName();
        if(eventsTriggeringCheck.contains(incomingEventName))
        {
            Path hriDimensionReferencePath = ViewsConfigurationContext._hierarchyDimensionReference_Path;
            ValueWrapper valueWrapper = builder.getValueWrapper(hriDimensionReferencePath);
            // The schema node is used only to build a readable label (label or name, per the
            // display policy) for the error message.
            SchemaNode aNode = context.getTNode(hriDimensionReferencePath);
    
            String dimensionString = builder.getDisplayPolicy().getSchemaNodeLabelOrName(aNode);
            // A null wrapper means the field is not part of the current input, and the check is
            // skipped; only a present wrapper with no value is reported as missing.
            if(
                   valueWrapper != null
                && valueWrapper.getContextValue() == null)
            {
                context.addErrorMessage(UserMessages.get_Failure_025_Request_ParameterMandatory(null, dimensionString));
            }
        }

        if(MainEventNames.viewsConfiguration_backToDimensions.equals(incomingEventName))
        {
            // validate current field
            UISimpleSearchFilter uiSsfForCustomView = viewsConfigurationContext.getUiSsfForCurrentHierarchyLevel();
            if(uiSsfForCustomView != null)
            {
                // Prevalidates against the builder's current input, then clears the displayed
                // flag.
                uiSsfForCustomView.prevalidateFilter(builder);
                uiSsfForCustomView.resetHasBeenDisplayed();
            }
            
            // check link tables just above the current if any
            DimensionLevel level = viewsConfigurationContext.getCurrentLevel();
            // The source level is the level above; at the top level it is null and the link-table
            // check is skipped.
            DimensionLevel parentLevel = level.getSourceLevel();
            if(parentLevel != null 
                    && parentLevel.getLinkTableIfAny() != null)
            {
                    // The link table's node is cast to TNode so the context can look up the filter
                    // kept for that table at the parent level; a null result means no filter was
                    // kept and nothing is prevalidated.
                    UISimpleSearchFilter uiSsfForCustomViewForJointTableLink
                                =
                                viewsConfigurationContext
                                                        .getUiSsfForHierarchyLevel((TNode) parentLevel.getLinkTableIfAny().getTableNode(),
                                                                parentLevel);
                    if(uiSsfForCustomViewForJointTableLink != null)
                    {
                        uiSsfForCustomViewForJointTableLink.prevalidateFilter(builder);
                        uiSsfForCustomViewForJointTableLink.resetHasBeenDisplayed();
                    }
            }
        }
    }
    
    private void prevalidateFilterIfNeeded(GuardContext context,
            ViewsConfigurationContext viewsConfigurationContext, UIBuilder builder)
    {
        // This call runs before the filter null check, so it always runs, even when there is no
        // custom-view filter; its boolean result decides whether prevalidation is needed.
        boolean viewNeedsPrevalidation =
                viewsConfigurationContext.extractViewConfigurationFromContext(context);
        UISimpleSearchFilter uiSsfForCustomView =
                viewsConfigurationContext.getUiSsfForCustomView();  
        if(
                viewNeedsPrevalidation
                && uiSsfForCustomView != null)
        {
            uiSsfForCustomView.prevalidateFilter(builder);
            uiSsfForCustomView.resetHasBeenDisplayed();
        }
    }
}
