package com.valbenia.manager.core.views;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.service.preferences.HierarchyDefinition;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;

/**
 * Action rule that applies the requested view (default, tabular or tree) and falls back to the
 * previous hierarchy when the tree cannot be built.
 */
public final class _selectView extends ManagerActionRule {

	@SuppressWarnings("boxing")
	@Override
	public void execute(ActionContext context, ManagerContext manager)
    {
		// The selected hierarchy node in the session is cleared before any check, even when no
		// view key is given.
		manager.getHesSessionSelection().resetHriNode();
		String keyAsString = context.getOptionalRequestParameterValue( MainParameterNames.views_key.getName() );
		if ( keyAsString == null )
			return;
		CustomViewKey viewKey = CustomViewKey.parse(keyAsString);

		if (viewKey == null)
		{
			context.addErrorMessage( UiMessages.get_UIViews_Hierarchy_Error_GlobalError() );
			return;
		}

		ViewsHelper viewHelper = new ViewsHelper( manager );
		TableViewDefinition view = viewHelper.findView(viewKey);

		// A view built on a model that has since changed is rejected before any view state is
		// reset.
		if (!view.isValid(manager.getCurrentInstance()))
		{
			context.addErrorMessage( UiMessages.get_UIViews_CustomView_Error_ModelHasChanged() );
			return;
		}

		TableManagerContext tableContext = manager.getTableManagerContext();
		ViewsContext viewContext = tableContext.getViewsContext();

		// we start by resetting any view stuff that we might find in this context
		viewContext.resetViews();

		// then we process the new view on any case
		tableContext.setForceInitialQuery(false);


		// case for default view
		// ---------------------

		if (viewKey.isDefault())
		{
			viewContext.setLastAppliedViewKey( CustomViewKey.forDefault() );
			return;
		}


		// case for tabular view
		// ---------------------

		if (viewKey.isTabularView())
		{
			// reset tree lines register
			viewContext.resetTreeLineRegister();

			// reset current action node in tree
			viewContext.setCurrentAction(AjaxTreeActions.NONE);

			// get and set tabular view
			TabularViewOnSingleTableDefinition tabularView = viewHelper.findTabularView(viewKey);

			if ( tabularView == null )
			{
				context.addErrorMessage( UiMessages.get_UIViews_TabularView_Error_ViewNotExist("" + viewKey) );
				return;
			}

			viewContext.setTabularViewDefinition(tabularView, context);
			TNode structureNode = (TNode) tableContext.getTable().getTableNode().getTableOccurrenceRootNode();
	
			// The tabular view is applied either way, but it is recorded as last applied only when
			// it references no obsolete node.
			if(!tabularView.hasObsoleteNode(structureNode)){
				viewContext.setLastAppliedViewKey(tabularView.getPerspectiveKey());
			}
			return;
		}



		// case for tree view
		// ------------------

		CustomViewKey previousViewKey = tableContext.getTableSettings().getCustomViewKey( manager );

		// Checks Hierarchy View definition is valid
		if(viewKey.isCustomizedHierarchy()){
			HierarchyDefinition definition = viewHelper.findHierarchy( viewKey );
			if (definition == null)
			{
				context.addErrorMessage( UiMessages.get_UIViews_Hierarchy_Error_HierarchyNotExist("" + viewKey) );
				return;
			}

			if (!definition.isValid(manager.getCurrentInstance()))
			{
				context.addErrorMessage( UiMessages.get_UIViews_Hierarchy_Modify_Error_UnknownDimension() );
				return;
			}

			// apply the view now, before initializing the tree
			AdaptationFilter adaptation = tableContext.getTableSettings().getCurrentAdaptationFilter();
			// An active record filter on the table is passed along when the hierarchy is set.
			boolean isFilteringOn = (adaptation != null);
			viewContext.setHierarchy(definition, isFilteringOn, context);

			// remember the applied view
			viewContext.setLastAppliedViewKey( definition.getPerspectiveKey() );
		}

		// For a key that is not a customized hierarchy, the tree is built from whatever hierarchy
		// the context already holds.
		try
		{
			viewContext.initCurrentHierarchyTree();
		}
			catch (Exception ex)
		{
			context.addErrorMessage( RulesMessages.get__selectView_Error() );
			context.logError("Unavailable hierarchy", ex);
			// if not possible, let's just set something reasonable

			if (previousViewKey == null)
			{
				viewContext.resetViews();
			}
			else
			{
				// problem with hierarchy view -> let's go back to previous hierarchy if any
				try
				{
					if(previousViewKey.isCustomizedHierarchy()){
						HierarchyDefinition previousHierarchy = viewHelper.findHierarchy( previousViewKey );
						if (previousHierarchy == null)
						{
							viewContext.resetHierarchy();
						}
						else
						{
							viewContext.setHierarchy( previousHierarchy, false, context );	// change context
						}
					}
					viewContext.initCurrentHierarchyTree();
				}
					catch (Exception exNested)
				{
					viewContext.resetHierarchy();
				}
			}
		}
	}

}
