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
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.rules.actions._archiveExport_saveAdaptationSelection;
import com.valbenia.manager.core.rules.actions._closeDataSpace;
import com.valbenia.manager.core.rules.actions._resetArchiveContext;
import com.valbenia.manager.core.rules.actions._resetSnapshotCreationContext;
import com.valbenia.manager.core.rules.actions._setExportingArchive;
import com.valbenia.manager.core.rules.actions._setImportingArchive;
import com.valbenia.manager.core.rules.conditions._SnapshotCreate;
import com.valbenia.manager.core.rules.conditions._computeHomesDifferencesForExport;
import com.valbenia.manager.core.rules.conditions._computeHomesDifferencesForImport;
import com.valbenia.manager.core.rules.conditions._exportArchive;
import com.valbenia.manager.core.rules.conditions._importArchiveAndUnlockIfNeeded;
import com.valbenia.manager.core.rules.conditions._isCompareForImport;
import com.valbenia.manager.core.rules.dynamics._getStatePathAfterArchiveImport;
import com.valbenia.manager.core.rules.dynamics._getStatePathAfterCloseDataSpace;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.validation._resetTableValidationStates;
import com.valbenia.manager.core.validation._resetValidationStates;
import com.valbenia.manager.core.validation._validateDataSet;
import com.valbenia.manager.core.validation._validateRecord;
import com.valbenia.manager.core.validation._validateTable;
import com.valbenia.manager.core.validation._validationClose;
import com.valbenia.manager.dataSpaces.rules.guard._checkArchiveLocation;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslValidation;

public final class FSMMain extends AbstractSubFSM {

    private void defineFsm_CloseDataSpace(FsmBuildFacade fsmFacade) {

        fsmFacade.positionToStateVertex(sp_sessionIn);
        fsmFacade.addTransition(closeDataSpace,
                EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE}),

                ValidationGuard.Void,

                // Apply the requested selection

                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),

                        // Close dataspace

                        new ActionTransition(RuleName.forRuleNameInWebProcess(_closeDataSpace.class),

                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),

                                        // Change selection and page after closing the data space

                                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getStatePathAfterCloseDataSpace.class),
                                                new ConstantTransition(sp_accessDenied)))))

        );
    }

    private void defineFsm_SnapshotCreation(
            final FsmBuildFacade fsmFacade) throws ModuleException {

        // Enter the subcomponent: SnapshotCreation

        fsmFacade.positionToStateVertex(sp_sessionIn);
        fsmFacade.addSimpleState(sk_versionCreation, Pane_Manager);

        // Links to outcome states...

        // 1. sp_versionCreation: Snapshot creation form

        fsmFacade.addTransition(startVersionCreation,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_resetSnapshotCreationContext.class),
                                new ConstantTransition(sp_versionCreation)),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // 2. Inside "Snapshot creation form"

        fsmFacade.positionToStateVertex(sp_versionCreation);

        // Labels: submitVersionCreationWait

        fsmFacade.addTransition(submitVersionCreationWait,
                EventParameters.implicitFromPage(),
                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        CurrentStateChangingContentTransition.getSingleton(),
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: cancelVersionCreation
        fsmFacade.addTransition(cancelVersionCreation,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_resetSnapshotCreationContext.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                        // foot
                                        FSMTransitionsHelper.getTransition_PositionSafe())),
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: runVersionCreation

        fsmFacade.addTransition(runVersionCreation,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        /**
                         * Create the snapshot
                         */
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_SnapshotCreate.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                        // foot
                                        FSMTransitionsHelper.getTransition_PositionSafe()),
                                CurrentStateTransition.getSingleton()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

    }

    private void defineFsm_Archive(
            final FsmBuildFacade fsmFacade) throws ModuleException {

        // Component: Archive
        // Enter the subcomponent: Archive

        fsmFacade.positionToStateVertex(sp_sessionIn);
        // Labels: sk_archive_import_root
        fsmFacade.addCompositeState(sk_archive_import_root);

        // Links to outcome states...

        // 1. sk_archive_export_selectLocation:

        fsmFacade.addSimpleState(sk_archive_export_selectLocation, Pane_Manager);

        // Labels: archive_selectLocation_cancel
        fsmFacade.addTransition(archive_selectLocation_cancel,
                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ActionTransition(RuleName.forRuleNameInWebProcess(_resetArchiveContext.class),
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                                new ConstantTransition(sp_accessDenied))),
                                // foot
                                FSMTransitionsHelper.getTransition_PositionSafe()))

        );

        // Labels: archive_prepareImport

        fsmFacade.addTransition(archive_prepareImport,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_setImportingArchive.class),
                                new ConstantTransition(sp_archive_import_selectLocation)),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: archive_prepareExport
        fsmFacade.addTransition(archive_prepareExport,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_setExportingArchive.class),
                                new ConstantTransition(sp_archive_export_selectLocation)),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Enter the subcomponent: sp_archive_import_root

        fsmFacade.positionToStateVertex(sp_archive_import_root);

        // Links to outcome states...

        // 1. Import: Select location panel

        fsmFacade.addSimpleState(sk_archive_import_selectLocation, Pane_Manager);

        // 2. Import: Defines the change set panel

        fsmFacade.addSimpleState(sk_archive_import_defineChangeSet, Pane_Manager);

        // 3. Import: Final step panel

        fsmFacade.addSimpleState(sk_archive_import_finalStep, Pane_Manager);

        // Enter the subcomponent: sp_archive_export_selectLocation

        fsmFacade.positionToStateVertex(sp_archive_export_selectLocation);

        // Inside "Export: Select location panel"

        // Labels: archive_export_submitLocation_wait
        fsmFacade.addTransition(archive_export_submitLocation_wait,

                EventParameters.implicitFromPage(),
                new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkArchiveLocation.class)),

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_archiveExport_saveAdaptationSelection.class),
                                CurrentStateTransition.getSingleton()),
                        // FOOT
                        FSMTransitionsHelper.getTransition_PositionSafe())

        );

        // Labels: archive_doExport

        fsmFacade.addTransition(archive_doExport,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_exportArchive.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                                new ConstantTransition(sp_accessDenied))),
                                CurrentStateTransition.getSingleton()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe())

        );

        // Labels: archive_export_computeChangeSet
        fsmFacade.addTransition(archive_export_computeChangeSet,
                EventParameters.voidParameters(),

                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_computeHomesDifferencesForExport.class),
                                new ConstantTransition(sp_comparator_main),
                                CurrentStateTransition.getSingleton()),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe())

        );

        // Enter the subcomponent: sp_archive_import_selectLocation

        fsmFacade.positionToStateVertex(sp_archive_import_selectLocation);
        FSMTransitionsHelper.DataSpacesFSM.ArchivesFSM.addImportSearchDifferences(fsmFacade);

        // Enter the subcomponent: sp_archive_import_defineChangeSet

        fsmFacade.positionToStateVertex(sp_archive_import_defineChangeSet);

        // Inside "Import: Defines the change set panel"

        // Labels: archive_import_submitFinalStep_wait

        fsmFacade.addTransition(archive_import_submitFinalStep_wait,

                EventParameters.implicitFromPage(),
                ValidationGuard.Void,
                new ConstantTransition(sp_archive_import_finalStep));

        // Labels: archive_import_selectLocation_back
        fsmFacade.addTransition(archive_import_selectLocation_back,

                EventParameters.voidParameters(),

                ValidationGuard.Void,
                new ConstantTransition(sp_archive_import_selectLocation));

        // Enter the subcomponent: sp_archive_import_finalStep

        fsmFacade.positionToStateVertex(sp_archive_import_finalStep);

        FSMTransitionsHelper.DataSpacesFSM.ArchivesFSM.addImportSearchDifferences(fsmFacade);

        // Inside "Import: Final step panel"

        // Labels: archive_import_computeChangeSet
        fsmFacade.addTransition(archive_import_computeChangeSet,
                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isCompareForImport.class),

                        /**
                         * Compare archive with dataspace
                         */
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_computeHomesDifferencesForImport.class),
                                new ConstantTransition(sp_comparator_main),
                                CurrentStateChangingContentTransition.getSingleton()),

                        new ConstantTransition(sp_comparator_main)));

        // Labels: archive_doImport

        fsmFacade.addTransition(archive_doImport,
                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_importArchiveAndUnlockIfNeeded.class),
                        /**
                         * Archive imported: refresh the selection
                         */

                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getStatePathAfterArchiveImport.class),
                                                CurrentStateChangingContentTransition.getSingleton())),
                                // foot
                                FSMTransitionsHelper.getTransition_PositionSafe()),

                        /**
                         * Go back to import form
                         */
                        new ConstantTransition(sp_archive_import_selectLocation)));
    }

    private void defineFsm_Validation(
            final FsmBuildFacade fsmFacade) throws ModuleException {

        // Component: Validation
        // Enter the subcomponent: Validation

        fsmFacade.positionToStateVertex(sp_sessionIn);

        fsmFacade.addSimpleState(sk_validation_dataSet_report, MainPaneNames.Pane_Manager);
        fsmFacade.addSimpleState(sk_validation_table_report, MainPaneNames.Pane_Manager);
        fsmFacade.addSimpleState(sk_validation_record_report, MainPaneNames.Pane_Manager);

        fsmFacade.addSimpleState(sk_validation_dataset_wait, MainPaneNames.Pane_Manager);
        fsmFacade.addSimpleState(sk_validation_table_wait, MainPaneNames.Pane_Manager);
        fsmFacade.addSimpleState(sk_validation_record_wait, MainPaneNames.Pane_Manager);

        // Labels: validateOrRevalidateInstance_viewReport
        fsmFacade.addTransition(UslValidation.validateOrRevalidateInstance_viewReport,
                EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),


                ValidationGuard.Void,

                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new ConstantTransition(sp_validation_dataSet_report)));

        // Labels: validation_close
        // Exit from the whole report
        fsmFacade.addTransition(validation_close,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new DynamicTransition(new _validationClose(),

                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                        FSMTransitionsHelper.getTransition_PositionSafe()),
                                FSMTransitionsHelper.getTransition_PositionSafe())));

        // Labels: validateOrRevalidateInstance_Wait
        fsmFacade.addTransition(UslValidation.validateOrRevalidateInstance_Wait,

                EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),

                ValidationGuard.Void,

                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                FSMTransitionsHelper.getTransition_PositionSafe()))

        );

        // Enter the subcomponent: Dataset Validation
        // Labels: validateOrRevalidateInstance_reset

        fsmFacade.addTransition(validateOrRevalidateInstance_reset,
                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_resetValidationStates.class),
                                CurrentStateChangingContentTransition.getSingleton()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateInstance

        fsmFacade.addTransition(validateOrRevalidateInstance,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        /**
                         * Validation of the dataset
                         */
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_validateDataSet.class),
                                FSMTransitionsHelper.getTransition_PositionSafe()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Enter the subcomponent: Table Validation

        fsmFacade.addTransition(UslValidation.validateOrRevalidateTable_Wait,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                // foot
                                FSMTransitionsHelper.getTransition_PositionSafe()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateTable

        fsmFacade.addTransition(validateOrRevalidateTable,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        /**
                         * Validation of the Table
                         */
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_validateTable.class),
                                FSMTransitionsHelper.getTransition_PositionSafe()),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateTable_viewReport

        fsmFacade.addTransition(validateOrRevalidateTable_viewReport,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        new ConstantTransition(sp_validation_table_report),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateTable_reset

        fsmFacade.addTransition(validateOrRevalidateTable_reset,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_resetTableValidationStates.class),
                                CurrentStateChangingContentTransition.getSingleton()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateRecord_Wait
        fsmFacade.addTransition(UslValidation.validateOrRevalidateRecord_Wait,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                // foot
                                FSMTransitionsHelper.getTransition_PositionSafe()))

        );

        // Labels: validateOrRevalidateRecord

        fsmFacade.addTransition(validateOrRevalidateRecord,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        /**
                         * Validation of the Record
                         */
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_validateRecord.class),
                                FSMTransitionsHelper.getTransition_PositionSafe()),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateRecord_viewReport

        fsmFacade.addTransition(validateOrRevalidateRecord_viewReport,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        new ConstantTransition(sp_validation_record_report),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

    }

}
