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
import com.onwbp.core.fsm.ValidationGuard;
import com.valbenia.manager.core.ajax.panes.UIHierarchy_CollapseNodes;
import com.valbenia.manager.core.ajax.panes.UIHierarchy_ServicesForNode;
import com.valbenia.manager.core.ajax.tree.AjaxHierarchyExpander;
import com.valbenia.manager.core.rules.actions._HierarchySelectAllRows;
import com.valbenia.manager.core.rules.actions._HierarchyUnselectAllRows;
import com.valbenia.manager.core.rules.dynamics._recordDeleteForHierarchy;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.views._hierarchyCancelAttach;
import com.valbenia.manager.core.views._hierarchyCancelMove;
import com.valbenia.manager.core.views._hierarchyCollapseAll;
import com.valbenia.manager.core.views._hierarchyDetachNode;
import com.valbenia.manager.core.views._hierarchyEditLinkRecord;
import com.valbenia.manager.core.views._hierarchyEndAttachNode;
import com.valbenia.manager.core.views._hierarchyEndMassMoveNode;
import com.valbenia.manager.core.views._hierarchyEndMoveNode;
import com.valbenia.manager.core.views._hierarchyEndMoveToPosition;
import com.valbenia.manager.core.views._hierarchyJoinTableHasAdditionalNode;
import com.valbenia.manager.core.views._hierarchyMoveDownNode;
import com.valbenia.manager.core.views._hierarchyMoveUpNode;
import com.valbenia.manager.core.views._hierarchySelectAllChildrenNodes;
import com.valbenia.manager.core.views._hierarchyStartAttachNode;
import com.valbenia.manager.core.views._hierarchyStartMassMoveNode;
import com.valbenia.manager.core.views._hierarchyStartMoveNode;
import com.valbenia.manager.core.views._hierarchyStartMoveNodeToPosition;
import com.valbenia.manager.core.views._hierarchyUnselectAllChildrenNodes;
import com.valbenia.manager.core.views._prepareHierarchyForCreateRecord;
import com.valbenia.manager.core.views._prepareHierarchyForDuplicateRecord;
import com.valbenia.manager.core.views._refreshHierarchy;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslHierarchyMassMove;

public final class FSMMain extends AbstractSubFSM
{
  
    // --------------------------------------------------------------------------
    // ------------------------------------------------------ FSM Define Hierarchy
    // --------------------------------------------------------------------------
  
    private void defineFsm_Hierarchy( final FsmBuildFacade fsmFacade ) throws ModuleException
    {
        
        fsmFacade.positionToStateVertex( sp_sessionIn );
        
        fsmFacade.addSimpleState( sk_hriLinkRecord,MainPaneNames.Pane_Manager );

        fsmFacade.acceptUIHttpRequest( hierarchy_expand,
                                       EventParameters.withParameters( new ParameterName[]{ ajaxTree_lineIndex,
                                                                                            ajaxTree_action,
                                                                                            ajaxTree_paginSection } ),
                                       new AjaxHierarchyExpander() );
        fsmFacade.acceptUIHttpRequest( hierarchy_collapse,
                                       EventParameters.withOneParameter( ajaxTree_lineIndex ),
                                       new UIHierarchy_CollapseNodes() );
        fsmFacade.acceptUIHttpRequest( hierarchy_servicesForNode,
                                        EventParameters.withOneParameter( ajaxTree_lineIndex ),
                                        new UIHierarchy_ServicesForNode() );

        // ---------- Selection ----------------------
        
        fsmFacade.addTransition( hierarchy_unselect_all,
                                 EventParameters.voidParameters(),
                                 ValidationGuard.Void,
                                 new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _HierarchyUnselectAllRows.class ),
                                                                                  CurrentStateChangingContentTransition.getSingleton() ),
                                                            FSMTransitionsHelper.getTransition_PositionSafe() ) );

        fsmFacade.addTransition( hierarchy_select_all,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _HierarchySelectAllRows.class ),
                                                                 CurrentStateChangingContentTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );

        fsmFacade.addTransition( hierarchy_create,
                                 EventParameters.withParameters( new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                                     UIHttpConstants.PNAME_SELECT_XPATH, 
                                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH, 
                                                                                     hierarchy_dimensionRefCode } ),
                                 ValidationGuard.Void,
                                 new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),           
                                                        new ActionTransition( RuleName.forRuleNameInWebProcess( _prepareHierarchyForCreateRecord.class), 
                                                                              CurrentStateTransition.getSingleton() ) ) );

        // ---------- Edit link Record ----------------------

        fsmFacade.addTransition( hierarchy_editLinkRecord,
                                 EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                                      UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                                      UIHttpConstants.PNAME_SELECT_VERSION,
                                                                                      UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                                      UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                                      UIHttpConstants.PNAME_SELECT_XPATH,
                                                                                      UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                 ValidationGuard.Void,
                                 new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),           
                                                        new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEditLinkRecord.class ),
                                                                              new ConstantTransition( sp_hriLinkRecord ) ) ) );
        
        // ---------- Collapse All ----------------------

        fsmFacade.addTransition( hierarchy_collapseAll,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyCollapseAll.class ),
                                      CurrentStateTransition.getSingleton() )
                );
        
        // ---------- Select All Children ----------------------

        fsmFacade.addTransition( hierarchy_selectAllChildren,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchySelectAllChildrenNodes.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        // ---------- Unselect All Children ----------------------

        fsmFacade.addTransition( hierarchy_unselectAllChildren,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyUnselectAllChildrenNodes.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        // ---------- Refresh Hierarchy ----------------------

        fsmFacade.addTransition( hierarchy_refresh,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition( new _hierarchyJoinTableHasAdditionalNode(),
                                           new ConstantTransition( sp_hriLinkRecord ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _refreshHierarchy.class),
                                                                 CurrentStateTransition.getSingleton() ) ) );
        
        // ---------- Hierarchy Attach ----------------------

        fsmFacade.addTransition( hierarchy_attach,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyStartAttachNode.class), 
                                                                                                                  CurrentStateTransition.getSingleton() ) ) );
        
        fsmFacade.addTransition( hierarchy_attach_end,
                                 EventParameters.withOneParameter( ajaxTree_lineIndex ),
                                 ValidationGuard.Void,
                                 new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEndAttachNode.class ),
                                                                                  CurrentStateTransition.getSingleton() ),
                                                            FSMTransitionsHelper.getTransition_PositionSafe() ) );

        fsmFacade.addTransition( hierarchy_attach_cancel,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyCancelAttach.class ),
                                      CurrentStateTransition.getSingleton() ) );
                
        // ---------- Hierarchy Detach ----------------------

        fsmFacade.addTransition( hierarchy_detach,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyDetachNode.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        // ---------- Hierarchy simple Move ----------------------
        
        fsmFacade.addTransition( hierarchy_move,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                 ValidationGuard.Void,
                                 new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class),
                                                        new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyStartMoveNode.class), 
                                                                              CurrentStateTransition.getSingleton() ) ) );

        fsmFacade.addTransition( hierarchy_move_end,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEndMoveNode.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );

        // ---------- Hierarchy Mass Move ----------------------

        fsmFacade.addTransition( UslHierarchyMassMove.hierarchy_massMove,
                                 EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyStartMassMoveNode.class), 
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );

        fsmFacade.addTransition( hierarchy_massMove_end,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEndMassMoveNode.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );

        // ---------- Hierarchy move Same Level ----------------------

        fsmFacade.addTransition( hierarchy_moveDown,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyMoveDownNode.class), 
                                                                                                                  new ActionTransition( RuleName.forRuleNameInWebProcess( _refreshHierarchy.class), 
                                                                                                                                        CurrentStateTransition.getSingleton() ) ) ) );

        fsmFacade.addTransition( hierarchy_moveUp,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyMoveUpNode.class ), 
                                                                                                                  new ActionTransition( RuleName.forRuleNameInWebProcess( _refreshHierarchy.class), 
                                                                                                                                        CurrentStateTransition.getSingleton() ) ) ) );

        // ---------- Hierarchy move to position ----------------------

        fsmFacade.addTransition( hierarchy_moveToPosition,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyStartMoveNodeToPosition.class), 
                                                                                                                  CurrentStateTransition.getSingleton() ) ) );

        fsmFacade.addTransition( hierarchy_moveToPosition_end,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEndMoveToPosition.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        fsmFacade.addTransition( hierarchy_move_cancel,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyCancelMove.class ),
                                      CurrentStateTransition.getSingleton() ) );
        
        // ---------- Hierarchy Duplicate Node ----------------------
        
        fsmFacade.addTransition( hierarchy_duplicate,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _prepareHierarchyForDuplicateRecord.class ), 
                                                                                                                  CurrentStateChangingContentTransition.getSingleton() ) ) );

        // ---------- Hierarchy Delete Link/Node ----------------------

        fsmFacade.addTransition( hierarchy_delete,
                                 EventParameters.withOneParameter( ajaxTree_lineIndex ),
                                 ValidationGuard.Void,	
                                 new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                                            new DynamicTransition( RuleName.forRuleNameInWebProcess( _recordDeleteForHierarchy.class),
                                                                                   CurrentStateChangingContentTransition.getSingleton() ),
                                                            FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        
        
        // ---------- Hierarchy Node form close wait ----------------------
        
        fsmFacade.addTransition( hierarchy_hriNodeFormCloseWait,
                                 EventParameters.withOneParameter( hierarchy_hierarchyNode_returnCode ),
                                 ValidationGuard.Void,
                                 CurrentStateTransition.getSingleton() );

        // ---------- Hierarchy Node form close ----------------------
        
        fsmFacade.addTransition( hierarchy_hriNodeFormClose,
                                 EventParameters.withOneParameter( hierarchy_hierarchyNode_returnCode ),
                                 ValidationGuard.Void,
                                 new ConditionalTransition( new _hierarchyJoinTableHasAdditionalNode(),
                                                            new ConstantTransition( sp_hriLinkRecord ),
                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _refreshHierarchy.class),
                                                                       CurrentStateTransition.getSingleton() ) ) );

        
        
    }
	
}
