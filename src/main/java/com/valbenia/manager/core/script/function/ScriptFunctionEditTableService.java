/*
 * Opens the script function of the field path passed as the "fieldPath" parameter. That same
 * string is parsed both as a Path and as the primary key of the script function table, so each
 * field path maps to at most one record. When no record exists, a new one is registered, and on
 * first display it is seeded with the field path and the default script. onRevert looks the record
 * up again, so a record saved during this session is found, and falls back to the default script
 * otherwise.
 */
package com.valbenia.manager.core.script.function;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.script.function.ScriptFunctionEditionConstants;
import com.valbenia.schema.script.function.ScriptFunctionPaths;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/**
 * Implementation of the Service Form to edit the script function of the field given as parameter.
 * <p>
 * If no record exists yet for that field, a new record is registered with the default script.
 */
public final class ScriptFunctionEditTableService extends ScriptFunctionBaseService<DatasetEntitySelection>
        implements ScriptFunctionEditionConstants {
    /**
     * Null while no record exists for the field path.
     */
    private Adaptation record;
    private boolean initialized = false;
    private ScriptFunctionEditRecordPane editPane;

    @Override
    public void setupInitialObjectContext(final UserServiceSetupObjectContext<DatasetEntitySelection> aContext,
            final UserServiceObjectContextBuilder aBuilder) {
        // Used both as the field path and as the lookup key below.
        final String paramFieldPath = aContext.getParameter("fieldPath");
        // Permission is computed on the script function table of the selected dataset, not on the
        // dataset itself.
        final AccessPermission accessPermission = UIExtensionWebComponent.getAccessPermission(aContext,
                aContext.getEntitySelection().getDataset().getTable(ScriptFunctionPaths._ScriptFunction.getPathInSchema()));
        this.setFieldPath(Path.parse(paramFieldPath));

        // setFieldPath must come first so that getFieldNodeOrNull() sees this path.
        this.editPane = new ScriptFunctionEditRecordPane(getFieldNodeOrNull(), accessPermission);

        final Adaptation dataset = aContext.getEntitySelection().getDataset();
        final AdaptationTable recordTable = dataset.getTable(ScriptFunctionPaths._ScriptFunction.getPathInSchema());
        this.record = recordTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(paramFieldPath));

        // No stored record means a new record is registered in the table, and its fields are
        // filled later in setupDisplay.
        if (this.record == null) {
            aBuilder.registerNewRecord(RECORD_KEY, recordTable);
        } else {
            aBuilder.registerRecordOrDataSet(RECORD_KEY, record);
        }
    }

    @Override
    public void setupDisplay(final UserServiceSetupDisplayContext<DatasetEntitySelection> aContext,
            final UserServiceDisplayConfigurator aConfigurator) {
        // The seeding is limited to the first display. On later calls it would otherwise overwrite
        // the user's edits with the default script.
        if (record == null && !this.initialized) {
            aContext.getValueContext(RECORD_KEY, ScriptFunctionPaths._ScriptFunction._FieldPath)
                    .setNewValue(this.getFieldPath().format());
            aContext.getValueContext(RECORD_KEY, ScriptFunctionPaths._ScriptFunction._Script)
                    .setNewValue(this.getDefaultScript());
            // A new record prefilled with values counts as unsaved work, so leaving always asks
            // for confirmation.
            aConfigurator.setAlwaysConfirmLeaveEnabled(true);
        }
        // Validation also runs only once, after any seeding, so it checks the prefilled values.
        if (!this.initialized) {
            this.validateRecord(aContext);
            this.initialized = true;
        }
        editPane.setupDisplay(aConfigurator);
    }

    @Override
    public void writePane(final UserServicePaneContext userServiceEventContext, final UserServicePaneWriter aWriter) {
        editPane.writePane(userServiceEventContext, aWriter);
    }

    @Override
    protected UserServiceEventOutcome onRevert(final UserServiceProcessEventOutcomeContext<DatasetEntitySelection> aContext) {
        // The record may have been created by a save after setup. It is looked up again by the
        // formatted field path, and the result is kept in the field.
        if (this.record == null) {
            this.record = aContext.getEntitySelection().getDataset()
                    .getTable(ScriptFunctionPaths._ScriptFunction.getPathInSchema())
                    .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(this.getFieldPath().format()));
        }
        // If no record exists yet, reverting restores the default script instead of a stored
        // value.
        aContext.getValueContext(RECORD_KEY, ScriptFunctionPaths._ScriptFunction._Script)
                .setNewValue(
                        this.record != null
                                ? this.record.get(ScriptFunctionPaths._ScriptFunction._Script)
                                : getDefaultScript());

        // Returns no outcome.
        return null;
    }


}
