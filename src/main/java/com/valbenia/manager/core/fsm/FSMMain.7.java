package com.valbenia.manager.core.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.PaneTransition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.rules.guard._viewsConfiguration_check;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.uicomponent.views.UITabularViewColumnConfigurationTree_Collapse;
import com.valbenia.manager.core.uicomponent.views.UITabularViewColumnConfigurationTree_Expand;
import com.valbenia.manager.core.uicomponent.views.UITabularViewColumnConfigurationTree_SelectNode;
import com.valbenia.manager.core.uicomponent.views.YUIHierarchyDimensionTreeExpander;
import com.valbenia.manager.core.views._hierarchyLevelConfig_saveLevelConf;
import com.valbenia.manager.core.views._hierarchyLevelConfig_selectLevel;
import com.valbenia.manager.core.views._isLevelPredicatesValid;
import com.valbenia.manager.core.views._refreshViewIfNeeded;
import com.valbenia.manager.core.views._tabularView_columnConfiguration_applySortConfig;
import com.valbenia.manager.core.views._tabularView_columnConfiguration_resetSortCriteria;
import com.valbenia.manager.core.views._viewsConfigurationContextReset;
import com.valbenia.manager.core.views._viewsConfiguration_changeContextMode_modify;
import com.valbenia.manager.core.views._viewsConfiguration_checkPermissionToCreate;
import com.valbenia.manager.core.views._viewsConfiguration_create;
import com.valbenia.manager.core.views._viewsConfiguration_createAndApply;
import com.valbenia.manager.core.views._viewsConfiguration_delete;
import com.valbenia.manager.core.views._viewsConfiguration_delete_guard;
import com.valbenia.manager.core.views._viewsConfiguration_isHierarchy;
import com.valbenia.manager.core.views._viewsConfiguration_modify;
import com.valbenia.manager.core.views._viewsConfiguration_modify_guard;
import com.valbenia.manager.core.views._viewsConfiguration_prepareForCreation;
import com.valbenia.manager.core.views._viewsConfiguration_prepareForDuplicate;
import com.valbenia.manager.core.views._viewsConfiguration_prepareForModification;
import com.valbenia.manager.core.views._viewsConfiguration_prepareForModification_guard;
import com.valbenia.manager.core.views._viewsConfiguration_reset;
import com.valbenia.manager.core.views._viewsConfiguration_resetUserFavoriteView;
import com.valbenia.manager.core.views._viewsConfiguration_setUserFavoriteView;
import com.valbenia.manager.core.views._views_manageDefaultViews_cancel;
import com.valbenia.manager.core.views._views_manageDefaultViews_doAddAssignment;
import com.valbenia.manager.core.views._views_manageDefaultViews_doDeleteAssignment;
import com.valbenia.manager.core.views._views_manageDefaultViews_doEditAssignment;
import com.valbenia.manager.core.views._views_manageDefaultViews_startAddAssignment;
import com.valbenia.manager.core.views._views_manageDefaultViews_startEditAssignment;
import com.valbenia.manager.core.views.ajax.AjaxManageDefaultViewsOrder;

public final class FSMMain extends AbstractSubFSM
{
	private void defineFsm_ViewsConfiguration(FsmBuildFacade fsmFacade) throws ModuleException 
	{
		fsmFacade.positionToStateVertex(sp_sessionIn);
		{
			fsmFacade.addCompositeState(sk_viewsConfiguration);
			{
				//Common view manager tree to add delete modify duplicate menus and specific views add delete menus
				{
					
					fsmFacade.addTransition
					(views_delete
							,EventParameters.withOneParameter(views_key)
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_delete_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_delete.class)
									,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					
					fsmFacade.addTransition
					(viewsConfiguration_startDuplication
							,EventParameters.withOneParameter(views_key)
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new DynamicTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_prepareForDuplicate.class)
									,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					
					fsmFacade.acceptUIHttpRequest
					(
							viewsConfiguration_setUserFavoriteView
							,EventParameters.withOneParameter(MainParameterNames.views_key)
							,new _viewsConfiguration_setUserFavoriteView()
					);
					fsmFacade.acceptUIHttpRequest
					(
							viewsConfiguration_resetUserFavoriteView
							,EventParameters.voidParameters()
							,new _viewsConfiguration_resetUserFavoriteView()
					);

					
					fsmFacade.addTransition
					(viewsConfiguration_startModification
						,EventParameters.withOneParameter(views_key)
						,new ValidationGuardSequence()
							.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_prepareForModification_guard.class))
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new DynamicTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_prepareForModification.class)
							,CurrentStateTransition.getSingleton())
							,FSMTransitionsHelper.getTransition_PositionSafe())
					);

					fsmFacade.addTransition
					(viewsConfiguration_startCreation
							,EventParameters.voidParameters()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_prepareForCreation.class)
									,new ConstantTransition(sp_viewsConfiguration_documentation))
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}
				
				//View creation menu
				{
					fsmFacade.addTransition
					(viewsConfiguration_createAndApply
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_createAndApply.class)
											,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
													,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
													,FSMTransitionsHelper.getTransition_PositionSafe()))
												,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					fsmFacade.addTransition
					(viewsConfiguration_create
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_create.class)
											,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_changeContextMode_modify.class)
												,CurrentStateTransition.getSingleton())
											,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}

				//View modification menu Specific action like save ...
				{
					fsmFacade.addTransition
					(viewsConfiguration_saveAndQuit
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify.class)
										,new ActionTransition(RuleName.forRuleNameInWebProcess(_refreshViewIfNeeded.class)
										,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
											,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
												,FSMTransitionsHelper.getTransition_PositionSafe())))
										,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					fsmFacade.addTransition
					(viewsConfiguration_save
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify.class)
										,CurrentStateTransition.getSingleton()
										,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}

				//View generic menu Specific action like save ...
				{
					fsmFacade.addTransition
					(viewsConfiguration_close
							,EventParameters.voidParameters()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ActionTransition(RuleName.forRuleNameInWebProcess(_refreshViewIfNeeded.class)
										,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
											,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
											,FSMTransitionsHelper.getTransition_PositionSafe()))) 
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					fsmFacade.addTransition
					(viewsConfiguration_reset
							,EventParameters.voidParameters()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_reset.class)
										,CurrentStateTransition.getSingleton()
										,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}
			}

			fsmFacade.positionToStateVertex(sp_viewsConfiguration);
			fsmFacade.addSimpleState(sk_viewsConfiguration_documentation, Pane_Manager);
			fsmFacade.addSimpleState(sk_viewsConfiguration_dimension, Pane_Manager);
			fsmFacade.addSimpleState(sk_viewsConfiguration_advancedProperties, Pane_Manager);
			
			FSMTransitionsHelper.addOptimizeAndRefactorStartTransition(fsmFacade);
			FSMModelingTransitionsHelper.addModelingServicesStartTransitions(fsmFacade);
			
			{
				fsmFacade.positionToStateVertex(sp_viewsConfiguration_documentation);
				fsmFacade.addTransition
				(viewsConfiguration_submitDocumentation
					,EventParameters.implicitFromPage()
					,new ValidationGuardSequence()
						.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
					,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_isHierarchy.class)
								,new ConstantTransition(sp_viewsConfiguration_dimension)
								,new ConstantTransition(sp_viewsConfiguration_advancedProperties))
					,FSMTransitionsHelper.getTransition_PositionSafe())
				);
			}
				
			{
				fsmFacade.positionToStateVertex(sp_viewsConfiguration_dimension);
				
				fsmFacade.acceptUIHttpRequest
				(
						viewsConfiguration_dimensionTree_expand
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new YUIHierarchyDimensionTreeExpander()
				);

				fsmFacade.addTransition
				(viewsConfiguration_submitDimension
					,EventParameters.implicitFromPage()
					,new ValidationGuardSequence()
						.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
					,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
						,new ConstantTransition(sp_viewsConfiguration_advancedProperties)
					,FSMTransitionsHelper.getTransition_PositionSafe())
				);
				fsmFacade.addTransition
				(viewsConfiguration_backToDocumentation
						,EventParameters.voidParameters()
						,new ValidationGuardSequence()
							.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ConstantTransition(sp_viewsConfiguration_documentation)
						,FSMTransitionsHelper.getTransition_PositionSafe())
				);
			}

			{
				fsmFacade.positionToStateVertex(sp_viewsConfiguration_advancedProperties);
				fsmFacade.addTransition
				(viewsConfiguration_backToDimensions
						,EventParameters.voidParameters()
						,new ValidationGuardSequence()
							.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ConstantTransition(sp_viewsConfiguration_dimension)
						,FSMTransitionsHelper.getTransition_PositionSafe())
				);
				fsmFacade.addTransition
				(viewsConfiguration_backToDocumentation
						,EventParameters.voidParameters()
						,new ValidationGuardSequence()
							.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ConstantTransition(sp_viewsConfiguration_documentation)
						,FSMTransitionsHelper.getTransition_PositionSafe())
				);
				
				fsmFacade.acceptUIHttpRequest
				(
						tabularView_columnConfiguration_expand
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new UITabularViewColumnConfigurationTree_Expand()
				);
				fsmFacade.acceptUIHttpRequest
				(
						tabularView_columnConfiguration_collapse
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new UITabularViewColumnConfigurationTree_Collapse()
				);
				fsmFacade.acceptUIHttpRequest
				(
						tabularView_columnConfiguration_node_select
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new UITabularViewColumnConfigurationTree_SelectNode(true)
				);
				fsmFacade.acceptUIHttpRequest
				(
						tabularView_columnConfiguration_node_unselect
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new UITabularViewColumnConfigurationTree_SelectNode(false)
				);

				fsmFacade.addTransition
				(tabularView_columnConfiguration_resetSortCriteria
						,EventParameters.voidParameters()
						,ValidationGuard.Void
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ActionTransition(RuleName.forRuleNameInWebProcess(_tabularView_columnConfiguration_resetSortCriteria.class)
							,CurrentStateTransition.getSingleton()),
							FSMTransitionsHelper.getTransition_PositionSafe())
				);
				
				fsmFacade.addTransition
				(tabularView_columnConfiguration_applyConfig
						,EventParameters.withOneParameter(table_sort_formatedCriteria)
						,ValidationGuard.Void
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ActionTransition(RuleName.forRuleNameInWebProcess(_tabularView_columnConfiguration_applySortConfig.class)
							,CurrentStateChangingContentTransition.getSingleton()),
							FSMTransitionsHelper.getTransition_PositionSafe())
				);
				
				fsmFacade.addTransition
				(viewsConfiguration_selectLevel
						,EventParameters.withOneParameter(hierarchy_levelsConfiguration_levelPath)
						,ValidationGuard.Void
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
								,new ActionTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_selectLevel.class)
								,CurrentStateTransition.getSingleton()),
								CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
				);

				//View creation menu
				{
					fsmFacade.addTransition
					(viewsConfiguration_createAndApply
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
										,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isLevelPredicatesValid.class)
											,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_createAndApply.class)
												,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
													,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
														,FSMTransitionsHelper.getTransition_PositionSafe()))
												,CurrentStateTransition.getSingleton())
											,CurrentStateTransition.getSingleton())
										,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}

				//View modification menu Specific action like save ...
				{
					fsmFacade.addTransition
					(viewsConfiguration_saveAndQuit
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isLevelPredicatesValid.class)
										,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify.class)
												,new ActionTransition(RuleName.forRuleNameInWebProcess(_refreshViewIfNeeded.class)
												,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
													,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
														,FSMTransitionsHelper.getTransition_PositionSafe())))
												,CurrentStateTransition.getSingleton())
										,CurrentStateTransition.getSingleton())
									,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}

				
				//View generic menu Specific action like save ...
				{ 
					fsmFacade.addTransition
					(viewsConfiguration_create
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isLevelPredicatesValid.class)
										,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_create.class)
										,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_changeContextMode_modify.class)
											,CurrentStateTransition.getSingleton())
										,CurrentStateTransition.getSingleton())
									,CurrentStateTransition.getSingleton())
								,CurrentStateTransition.getSingleton())
							,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					
					fsmFacade.addTransition
					(viewsConfiguration_save
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isLevelPredicatesValid.class)
										,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify.class)
												,CurrentStateTransition.getSingleton()
												,CurrentStateTransition.getSingleton())
										,CurrentStateTransition.getSingleton())
									,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}
			}
		}
				
		fsmFacade.positionToStateVertex(sp_sessionIn);
		{
			fsmFacade.addCompositeState(sk_viewsConfiguration_manager);

			{
				fsmFacade.addTransition
				(views_manageDefaultViews
						,EventParameters.voidParameters()
						,ValidationGuard.Void
						,new PaneTransition(MainPaneNames.SubPane_componentInPane)
				);
				fsmFacade.acceptUIHttpRequest
				(
						views_manageDefaultViews_changeOrder
						,EventParameters.withParameters
						(new ParameterName[]
							{
								ajaxDefaultViewManager_Order_viewId
								,ajaxDefaultViewManager_Order_direction
								,ajaxDefaultViewManager_Order_order
							}
						)
						,new AjaxManageDefaultViewsOrder()
				);
				fsmFacade.addTransition
				(views_manageDefaultViews_cancel
						,EventParameters.voidParameters()
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_cancel.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				
				fsmFacade.addTransition
				(views_manageDefaultViews_startAddAssignment
						,EventParameters.voidParameters()
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_startAddAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				fsmFacade.addTransition
				(views_manageDefaultViews_doAddNew
						,EventParameters.implicitFromPage()
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_doAddAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				
				fsmFacade.addTransition
				(views_manageDefaultViews_startEditAssignment
						,EventParameters.withOneParameter(ajaxDefaultViewManager_Order_viewId)
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_startEditAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				fsmFacade.addTransition
				(views_manageDefaultViews_doEditAssignment
						,EventParameters.implicitFromPage()
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_doEditAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				fsmFacade.addTransition
				(views_manageDefaultViews_doDeleteAssignment
						,EventParameters.withOneParameter(ajaxDefaultViewManager_Order_viewId)
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_doDeleteAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
			}
		}
	}
}
