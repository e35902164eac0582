/*
 * Registers the finite-state-machine transitions for the modeling data-model services and the
 * toolbar-node operations on a caller-supplied FsmBuildFacade. Each method calls
 * fsmFacade.addTransition with four arguments: an event name, the request parameters the event
 * accepts, a validation guard, and a nested transition chain that names web-process rules by
 * class. Most chains start with _performSelection as a DynamicTransition. They then reset either
 * the data-model structure context or the toolbar context, and run a ConditionalTransition whose
 * rule picks between a target state and FSMTransitionsHelper.getTransition_PositionSafe().
 * addModelingServicesStartTransitions is the aggregate entry point that calls the registration
 * methods one after another. The class keeps no state of its own, so everything registered lives
 * in the facade passed in.
 */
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
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.rules.dynamics._recordClose;
import com.valbenia.manager.core.rules.guard._checkRecordSelectedBeforeSubmit;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.views._prepareHierarchyForCreateRecord;
import com.valbenia.manager.core.views._prepareHierarchyForDuplicateRecord;
import com.valbenia.manager.core.views._refreshHierarchy;
import com.valbenia.manager.dma.service.associateService.AssociateServiceEventNames;
import com.valbenia.manager.dma.service.associateService.AssociateServiceFSMStates;
import com.valbenia.manager.dma.service.associateService._prepareAssociateService;
import com.valbenia.manager.dma.service.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeEventNames;
import com.valbenia.manager.dma.service.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeFSMStates;
import com.valbenia.manager.dma.service.convertAnonymousComplexToType._prepareConvertAnonymousComplexToType;
import com.valbenia.manager.dma.service.createComplexType.CreateComplexTypeEventNames;
import com.valbenia.manager.dma.service.createComplexType.CreateComplexTypeFSMStates;
import com.valbenia.manager.dma.service.createElement.CreateElementEventNames;
import com.valbenia.manager.dma.service.createElement.CreateElementFSMStates;
import com.valbenia.manager.dma.service.createElement._prepareElementDuplication;
import com.valbenia.manager.dma.service.createElement._prepareNodeRefRecordCreate;
import com.valbenia.manager.dma.service.createElement._prepareNodeRefRecordInsertion;
import com.valbenia.manager.dma.service.createElement._prepareSelectionForNodeRefRecordCreate;
import com.valbenia.manager.dma.service.createSimpleType.CreateSimpleTypeEventNames;
import com.valbenia.manager.dma.service.createSimpleType.CreateSimpleTypeFSMStates;
import com.valbenia.manager.dma.service.deleteElement.DeleteElementEventNames;
import com.valbenia.manager.dma.service.deleteElement._dataModel_deleteElement_execute;
import com.valbenia.manager.dma.service.deleteType.DeleteTypeEventNames;
import com.valbenia.manager.dma.service.deleteType._dataModel_deleteSelectedTypes_execute;
import com.valbenia.manager.dma.service.deleteType._dataModel_deleteType_execute;
import com.valbenia.manager.dma.service.duplicateType.DuplicateTypeEventNames;
import com.valbenia.manager.dma.service.duplicateType.DuplicateTypeFSMStates;
import com.valbenia.manager.dma.service.duplicateType._prepareTypeDuplication;
import com.valbenia.manager.dma.service.moveElement.MoveElementEventNames;
import com.valbenia.manager.dma.service.moveElement.MoveElementFSMStates;
import com.valbenia.manager.dma.service.moveElement._prepare_move_element;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarFSMStates;
import com.valbenia.manager.dma.service.toolbars.associateToolbar._prepareAssociateToolbar;
import com.valbenia.manager.dma.service.toolbars.createToolbarNode._prepare_insertToolbarNodeAfter;
import com.valbenia.manager.dma.service.toolbars.createToolbarNode._prepare_insertToolbarNodeBefore;
import com.valbenia.manager.dma.service.toolbars.createToolbarNode._submitInsertToolbarNodeForm;
import com.valbenia.manager.dma.service.toolbars.deleteToolbarNode._dataModel_deleteToolbarNode_execute;
import com.valbenia.manager.dma.service.toolbars.duplicateToolbarNode._prepareToolbarNodeDuplication;
import com.valbenia.manager.dma.service.toolbars.selectAll._dataModel_ToolbarNode_selectAll;
import com.valbenia.manager.dma.service.toolbars.selectAll._dataModel_ToolbarNode_unselectAll;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.manager.modeling.rules.action.services._resetDataModelStructureContext;
import com.valbenia.manager.modeling.rules.action.services._resetDataModelToolbarContext;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.toolbar.internal.CtbEventNames;

/**
 * Implementing MainEventNames, MainParameterNames and MainFsmStates brings their constants into
 * scope unqualified, which is how hierarchy_dimensionRefCode, sp_accessDenied and
 * sp_record_unavailable are reached in the methods below without imports. FSMTransitionsHelper is
 * likewise referenced unqualified with no import, so it resolves from this same package. Every
 * member is static, and each takes the facade as a parameter rather than holding it.
 */
public final class FSMModelingTransitionsHelper implements MainEventNames, MainParameterNames, MainFsmStates {

    /**
     * Registers the service start transitions on the given facade by delegating to each
     * per-service method in turn. The method itself builds nothing; it only fixes which
     * registration methods run and in what sequence. It must be called on a facade that is still
     * being built, since every callee adds transitions through fsmFacade.addTransition. The throws
     * clause exists because one callee declares the checked ModuleException, and Java requires it
     * to be propagated or caught here.
     */
    public static void addModelingServicesStartTransitions(FsmBuildFacade fsmFacade) throws ModuleException {
        // The data-model service starts (types, elements, roots, deletions, moves and service
        // association) are registered first, listed roughly alphabetically by method name.
        FSMModelingTransitionsHelper.addAssociateServiceStartTransition(fsmFacade);
        FSMModelingTransitionsHelper.addConvertAnonymousComplexToTypeStartTransition(fsmFacade);
        FSMModelingTransitionsHelper.addCreateComplexTypeStartTransition(fsmFacade);
        FSMModelingTransitionsHelper.addCreateElementStartTransition(fsmFacade);
        FSMModelingTransitionsHelper.addCreateRootStartTransition(fsmFacade);
        FSMModelingTransitionsHelper.addCreateSimpleTypeStartTransition(fsmFacade);
        FSMModelingTransitionsHelper.addDeleteElementStartTransition(fsmFacade);
        FSMModelingTransitionsHelper.addDeleteTypesTransitions(fsmFacade);
        FSMModelingTransitionsHelper.addDuplicateFieldStartTransition(fsmFacade);
        FSMModelingTransitionsHelper.addDuplicateTypeStartTransition(fsmFacade);
        FSMModelingTransitionsHelper.addMoveElementStartTransition(fsmFacade);

        // From here on the calls register toolbar-node transitions, which reset the toolbar
        // context rather than the structure context and accept the extra HRIPATH selection
        // parameter.
        FSMModelingTransitionsHelper.addDeleteToolbarNodeTransition(fsmFacade);
        // addDuplicateToolbarNodeTransition is the only callee here whose signature declares
        // ModuleException, so this aggregate method has to declare it as well.
        FSMModelingTransitionsHelper.addDuplicateToolbarNodeTransition(fsmFacade);
        FSMModelingTransitionsHelper.addCreateToolbarNodeTransition(fsmFacade);
        FSMModelingTransitionsHelper.addCreateToolbarNodeBeforeTransition(fsmFacade);
        FSMModelingTransitionsHelper.addCreateToolbarNodeAfterTransition(fsmFacade);
        // The select-all and unselect-all toolbar registration methods further down are not among
        // the calls made in this aggregate.
        FSMModelingTransitionsHelper.addAssociateToolbarStartTransition(fsmFacade);
    }

    /**
     * Builds the entry for complex-type creation. _performSelection runs on the six selection
     * parameters (functional category, branch, version, instance, content type and XPath), then
     * _resetDataModelStructureContext clears the structure context. The chain ends in a
     * ConstantTransition to the create-complex-type main state. No ConditionalTransition sits in
     * this chain, so there is no position-safe fallback branch. The constant state is the only
     * fixed destination once the selection step has run. ValidationGuard.Void means no guard rule
     * is evaluated before the chain.
     */
    public static void addCreateComplexTypeStartTransition(FsmBuildFacade fsmFacade) {
        // 1. Prepare UI.
        fsmFacade.addTransition(
            CreateComplexTypeEventNames.dataModel_create_complexType,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ConstantTransition(CreateComplexTypeFSMStates.sp_modeling_dma_create_complexType_main))));
    }

    /**
     * Same shape as the complex-type start: selection on the six standard parameters, a
     * structure-context reset, then a constant jump to the create-simple-type main state. There is
     * no preparation rule and no conditional fallback. Keep the two methods in step if the
     * selection parameters change, because each builds its own copy of the parameter array.
     */
    public static void addCreateSimpleTypeStartTransition(FsmBuildFacade fsmFacade) {
        // 1. Prepare UI.
        fsmFacade.addTransition(
            CreateSimpleTypeEventNames.dataModel_create_simpleType,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ConstantTransition(CreateSimpleTypeFSMStates.sp_modeling_dma_create_simpleType_main))));
    }

    /**
     * Registers two delete-type events. The page-submit form takes its parameters implicitly from
     * the page and does no _performSelection, because it resets the structure context first. It
     * then lets _dataModel_deleteSelectedTypes_execute choose between
     * CurrentStateChangingContentTransition, which keeps the current state with refreshed content,
     * and the position-safe transition. The contextual-menu form selects via the six parameters,
     * resets, and runs _dataModel_deleteType_execute. Its first branch re-selects from the request
     * context, then resolves the functional category's root state through a nested
     * DynamicTransition whose innermost transition is the constant sp_accessDenied. The second
     * branch is position-safe.
     */
    public static void addDeleteTypesTransitions(FsmBuildFacade fsmFacade) {
        // 1. Submit.
        fsmFacade.addTransition(
            DeleteTypeEventNames.dataModel_delete_selectedTypes,
            EventParameters.implicitFromPage(),
            ValidationGuard.Void,
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                new ConditionalTransition(
                    RuleName.forRuleNameInWebProcess(_dataModel_deleteSelectedTypes_execute.class),
                    CurrentStateChangingContentTransition.getSingleton(),
                    FSMTransitionsHelper.getTransition_PositionSafe())));
        // 2. Contextual menu.
        fsmFacade.addTransition(
            DeleteTypeEventNames.dataModel_delete_type,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dataModel_deleteType_execute.class),
                        new DynamicTransition(
                            RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                            new DynamicTransition(
                                RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                new ConstantTransition(sp_accessDenied))),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Type duplication goes selection, then structure-context reset, then the conditional
     * _prepareTypeDuplication rule. The rule's first outcome enters the duplicate-type main state;
     * the other falls back to the position-safe transition from FSMTransitionsHelper. The
     * preparation rule therefore decides whether the duplicate form opens at all, unlike the
     * create-type starts, which jump to their main state unconditionally.
     */
    public static void addDuplicateTypeStartTransition(FsmBuildFacade fsmFacade) {
        // 1. Prepare UI.
        fsmFacade.addTransition(
            DuplicateTypeEventNames.dataModel_duplicateType,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_prepareTypeDuplication.class),
                        new ConstantTransition(DuplicateTypeFSMStates.sp_modeling_dma_duplicateType_main),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Converting an anonymous complex type follows the same selection, reset and
     * conditional-prepare pattern as type duplication. _prepareConvertAnonymousComplexToType
     * chooses between the conversion main state and the position-safe fallback. The accepted
     * parameters are the standard six, with no HRIPATH, because this is a structure operation and
     * not a toolbar one.
     */
    public static void addConvertAnonymousComplexToTypeStartTransition(FsmBuildFacade fsmFacade) {
        // 1. Prepare UI.
        fsmFacade.addTransition(
            ConvertAnonymousComplexToTypeEventNames.dataModel_convertAnonymousComplexToType,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_prepareConvertAnonymousComplexToType.class),
                        new ConstantTransition(ConvertAnonymousComplexToTypeFSMStates.sp_modeling_dma_convertAnonymousComplexToType_main),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Root creation is registered under a CreateElementEventNames event but mirrors the
     * create-type starts: selection, structure-context reset, then a constant transition to the
     * create-root main state. It has no conditional preparation step, so nothing here can divert
     * to the position-safe transition after the selection step.
     */
    public static void addCreateRootStartTransition(FsmBuildFacade fsmFacade) {
        // 1. Prepare UI.
        fsmFacade.addTransition(
            CreateElementEventNames.dataModel_create_root,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ConstantTransition(CreateElementFSMStates.sp_modeling_dma_create_root_main))));
    }

    /**
     * Registers two node-ref record events, and both reset the structure context before
     * _performSelection, the reverse of most methods in this class. Creation passes two
     * conditional checkpoints. _prepareSelectionForNodeRefRecordCreate runs first; on its first
     * outcome the selection is redone from the request context and _prepareNodeRefRecordCreate
     * runs. Either checkpoint's second outcome goes to the position-safe transition, and only
     * passing both reaches the DMA main state. Insertion has a single checkpoint,
     * _prepareNodeRefRecordInsertion, with the same main-state target and position-safe fallback.
     */
    public static void addCreateElementStartTransition(FsmBuildFacade fsmFacade) {
        // 1. Create.
        fsmFacade.addTransition(
            CreateElementEventNames.startNodeRefRecordCreation,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_performSelection.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_prepareSelectionForNodeRefRecordCreate.class),
                        new DynamicTransition(
                            RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                            new ConditionalTransition(
                                RuleName.forRuleNameInWebProcess(_prepareNodeRefRecordCreate.class),
                                new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main),
                                FSMTransitionsHelper.getTransition_PositionSafe())),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
        // 2. Insert.
        fsmFacade.addTransition(
            CreateElementEventNames.startNodeRefRecordInsertion,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_performSelection.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_prepareNodeRefRecordInsertion.class),
                        new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Starts field duplication from the six standard selection parameters. After selection and the
     * structure-context reset, _prepareElementDuplication conditionally chooses between the
     * duplicate-field state and the position-safe fallback.
     */
    public static void addDuplicateFieldStartTransition(FsmBuildFacade fsmFacade) {
        // The event comes from CreateElementEventNames and the target state from
        // CreateElementFSMStates, so duplication shares its constants with element creation. It
        // has no event or state types of its own.
        fsmFacade.addTransition(
            CreateElementEventNames.dataModel_duplicate_field,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_prepareElementDuplication.class),
                        new ConstantTransition(CreateElementFSMStates.sp_modeling_dma_duplicate_field),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Deleting an element mirrors the contextual-menu delete-type chain step for step. Selection
     * and the structure-context reset run first, then _dataModel_deleteElement_execute is the
     * deciding rule. Its first branch re-selects from the request context and resolves the current
     * functional category's root state, nested over a constant sp_accessDenied transition. Its
     * second branch is position-safe. Any change to the post-delete navigation likely needs
     * matching edits in addDeleteTypesTransitions.
     */
    public static void addDeleteElementStartTransition(FsmBuildFacade fsmFacade) {
        // 1. Delete.
        fsmFacade.addTransition(
            DeleteElementEventNames.dataModel_delete_element,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dataModel_deleteElement_execute.class),
                        new DynamicTransition(
                            RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                            new DynamicTransition(
                                RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                new ConstantTransition(sp_accessDenied))),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Move-element start selects, resets the structure context, then runs _prepare_move_element as
     * an ActionTransition rather than a ConditionalTransition. There is no second branch, so the
     * preparation rule cannot redirect to the position-safe transition. Whatever it does, the
     * chain continues to the move-element main state. Switching it to a conditional would require
     * supplying a fallback transition, as the other prepare steps do.
     */
    public static void addMoveElementStartTransition(FsmBuildFacade fsmFacade) {
        // 1. Prepare UI.
        fsmFacade.addTransition(
            MoveElementEventNames.dataModel_move_element,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_prepare_move_element.class),
                        new ConstantTransition(MoveElementFSMStates.sp_modeling_dma_move_element_main)))));
    }

    /**
     * Starts associating a service with the selected data-model node using the standard six
     * selection parameters.
     */
    public static void addAssociateServiceStartTransition(FsmBuildFacade fsmFacade) {
        // _prepareAssociateService decides, through the ConditionalTransition, whether the
        // associate-service main state is entered or the position-safe transition is taken
        // instead. This matches the duplicate-type and convert-type starts.
        fsmFacade.addTransition(
            AssociateServiceEventNames.dataModel_associateService,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_prepareAssociateService.class),
                        new ConstantTransition(AssociateServiceFSMStates.sp_modeling_dma_associateService_main),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    // ==================================================================
    // TOOLBAR NODES
    // ==================================================================

    /**
     *  Add toolbar delete transition
     * @param fsmFacade
     */
    public static void addDeleteToolbarNodeTransition(FsmBuildFacade fsmFacade) {
        // 1. Delete.
        fsmFacade.addTransition(
            CtbEventNames.dataModel_delete_toolbarNode,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH,
                UIHttpConstants.PNAME_SELECT_HRIPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dataModel_deleteToolbarNode_execute.class),
                        new ActionTransition(
                            RuleName.forRuleNameInWebProcess(_refreshHierarchy.class),
                            CurrentStateTransition.getSingleton()),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Add toolbar select all children transition
     *
     * @param fsmFacade
     */
    public static void addSelectAllToolbarNodeTransition(FsmBuildFacade fsmFacade) {
        // Select-all accepts the six standard parameters plus HRIPATH and resets the toolbar
        // context, not the structure context, after selection. _dataModel_ToolbarNode_selectAll is
        // the deciding rule. On its first outcome _refreshHierarchy runs and
        // CurrentStateTransition keeps the FSM in the state it was in. On the other outcome the
        // position-safe transition is used. The indentation differs from the rest of the file, but
        // the structure matches the toolbar delete transition.
        fsmFacade.addTransition(
                CtbEventNames.dataModel_selectAll_toolbarNode,
                EventParameters.withParameters(new ParameterName[]{
                        UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                        UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                        UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH,
                        UIHttpConstants.PNAME_SELECT_HRIPATH}),
                ValidationGuard.Void,
                new DynamicTransition(
                        RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new ActionTransition(
                                RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                                new ConditionalTransition(
                                        RuleName.forRuleNameInWebProcess(_dataModel_ToolbarNode_selectAll.class),
                                        new ActionTransition(
                                                RuleName.forRuleNameInWebProcess(_refreshHierarchy.class),
                                                CurrentStateTransition.getSingleton()),
                                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Add toolbar unselect all children transition
     *
     * @param fsmFacade
     */
    public static void addUnSelectAllToolbarNodeTransition(FsmBuildFacade fsmFacade) {
        // Unselect-all is the exact counterpart of select-all: same parameters including HRIPATH,
        // same toolbar-context reset, same refresh-then-stay first branch and position-safe second
        // branch. Only the event name and the deciding rule, _dataModel_ToolbarNode_unselectAll,
        // differ. Edits to one of the two should normally be made to both.
        fsmFacade.addTransition(
                CtbEventNames.dataModel_unselectAll_toolbarNode,
                EventParameters.withParameters(new ParameterName[]{
                        UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                        UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                        UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH,
                        UIHttpConstants.PNAME_SELECT_HRIPATH}),
                ValidationGuard.Void,
                new DynamicTransition(
                        RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new ActionTransition(
                                RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                                new ConditionalTransition(
                                        RuleName.forRuleNameInWebProcess(_dataModel_ToolbarNode_unselectAll.class),
                                        new ActionTransition(
                                                RuleName.forRuleNameInWebProcess(_refreshHierarchy.class),
                                                CurrentStateTransition.getSingleton()),
                                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Add toolbar duplicate transition
     *
     * @param fsmFacade
     */
    public static void addDuplicateToolbarNodeTransition(FsmBuildFacade fsmFacade) throws ModuleException {
        // Prepare UI.
        fsmFacade.addTransition(
                CtbEventNames.dataModel_duplicate_toolbarNode,
                EventParameters.withParameters(new ParameterName[]{
                        UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                        UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                        UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH,
                        UIHttpConstants.PNAME_SELECT_HRIPATH}),
                ValidationGuard.Void,
                new DynamicTransition(
                        RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new ActionTransition(
                                RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                                new ActionTransition(
                                        RuleName.forRuleNameInWebProcess(_prepareHierarchyForDuplicateRecord.class),
                                        new ActionTransition(
                                                RuleName.forRuleNameInWebProcess(_prepareToolbarNodeDuplication.class),
                                                CurrentStateChangingContentTransition.getSingleton())))));
    }

    /**
     * Add toolbar create transition
     *
     * @param fsmFacade
     */
    public static void addCreateToolbarNodeTransition(FsmBuildFacade fsmFacade) {
        // 1. Prepare UI.
        fsmFacade.addTransition(
            CtbEventNames.dataModel_create_toolbarNode,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH,
                UIHttpConstants.PNAME_SELECT_HRIPATH, hierarchy_dimensionRefCode}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                    new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_prepareHierarchyForCreateRecord.class),
                        CurrentStateTransition.getSingleton()))));
        // 2. Submit.
        fsmFacade.addTransition(
            CtbEventNames.dataModel_insert_toolbarNode_execute,
            EventParameters.implicitFromPage(),
            new ValidationGuardSequence()
                .add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
            new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_submitInsertToolbarNodeForm.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        CurrentStateChangingContentTransition.getSingleton(),
                        new ConstantTransition(sp_record_unavailable))),
                    FSMTransitionsHelper.getTransition_PositionSafe()));
        // 3. Submit and close.
        Transition closeRecordTransition = new DynamicTransition(
            RuleName.forRuleNameInWebProcess(_recordClose.class),
            new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                    FSMTransitionsHelper.getTransition_PositionSafe()),
                FSMTransitionsHelper.getTransition_PositionSafe()));
        // Submit-and-close guards with _checkRecordSelectedBeforeSubmit and then runs
        // _submitInsertToolbarNodeForm. The branches are swapped compared with plain submit. The
        // first outcome resets the toolbar context and hands over to closeRecordTransition, while
        // the second keeps the form through CurrentStateChangingContentTransition instead of going
        // position-safe. closeRecordTransition is a single instance shared with the close-form
        // event below. It runs _recordClose, then _refreshSelection picks between the root state
        // of the functional category, which is nested over position-safe, and position-safe
        // itself. Changing that object changes both events.
        fsmFacade.addTransition(
            CtbEventNames.dataModel_insert_toolbarNode_execute_and_close,
            EventParameters.implicitFromPage(),
            new ValidationGuardSequence()
                .add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
            new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_submitInsertToolbarNodeForm.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                    closeRecordTransition),
                CurrentStateChangingContentTransition.getSingleton()));
        // 4. Close.
        fsmFacade.addTransition(
            CtbEventNames.dataModel_toolbarNode_closeForm,
            EventParameters.voidParameters(),
            ValidationGuard.Void,
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                closeRecordTransition));
    }

    /**
     * Add toolbar create before transition
     *
     * @param fsmFacade
     */
    public static void addCreateToolbarNodeBeforeTransition(FsmBuildFacade fsmFacade) {
        // 1. Prepare UI.
        fsmFacade.addTransition(
            CtbEventNames.dataModel_insert_toolbarNode_before,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH,
                UIHttpConstants.PNAME_SELECT_HRIPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_prepare_insertToolbarNodeBefore.class),
                        new DynamicTransition(
                            RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                            new ActionTransition(
                                RuleName.forRuleNameInWebProcess(_prepareHierarchyForCreateRecord.class),
                                CurrentStateTransition.getSingleton())),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Add toolbar create after transition
     *
     * @param fsmFacade
     */
    public static void addCreateToolbarNodeAfterTransition(FsmBuildFacade fsmFacade) {
        // 1. Prepare UI.
        fsmFacade.addTransition(
            CtbEventNames.dataModel_insert_toolbarNode_after,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH,
                UIHttpConstants.PNAME_SELECT_HRIPATH}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_prepare_insertToolbarNodeAfter.class),
                        new DynamicTransition(
                            RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                            new ActionTransition(
                                RuleName.forRuleNameInWebProcess(_prepareHierarchyForCreateRecord.class),
                                CurrentStateTransition.getSingleton())),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

    /**
     * Add toolbar associate transition
     *
     * @param fsmFacade
     */
    public static void addAssociateToolbarStartTransition(FsmBuildFacade fsmFacade) {
        // Toolbar association accepts the six standard parameters plus HRIPATH and
        // hierarchy_dimensionRefCode, the same extended list as toolbar-node creation. After
        // selection and the toolbar-context reset, _prepareAssociateToolbar chooses between the
        // associate-toolbar main state and the position-safe transition. It is the only toolbar
        // transition here that moves to a dedicated state rather than staying in the current one.
        fsmFacade.addTransition(
            CtbEventNames.dataModel_associate_toolbar,
            EventParameters.withParameters(new ParameterName[]{
                UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
                UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE,
                UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH,
                UIHttpConstants.PNAME_SELECT_HRIPATH, hierarchy_dimensionRefCode}),
            ValidationGuard.Void,
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelection.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                    new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_prepareAssociateToolbar.class),
                        new ConstantTransition(AssociateToolbarFSMStates.sp_modeling_dma_associateToolbar_main),
                        FSMTransitionsHelper.getTransition_PositionSafe()))));
    }

}
