/*
 * Edits the script of an existing script function record opened from its record form.
 * setupInitialObjectContext takes the field path from the record and creates the pane with the
 * resolved field node and the table's permission, then registers the record under RECORD_KEY.
 * setupDisplay validates the record once and then hands off to the pane, and writePane does the
 * same for rendering. onRevert copies the stored script back into the form.
 */
package com.valbenia.manager.core.script.function;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.schema.script.function.ScriptFunctionPaths;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/**
 * Implementation of the Service Form to edit a script function in a record form.
 */
public final class ScriptFunctionEditRecordService extends ScriptFunctionBaseService<RecordEntitySelection> {
    /**
     * Makes sure validateRecord runs only on the first setupDisplay call.
     */
    private boolean initialized = false;
    private ScriptFunctionEditRecordPane editPane;

    @Override
    public void setupInitialObjectContext(final UserServiceSetupObjectContext<RecordEntitySelection> aContext,
            final UserServiceObjectContextBuilder aBuilder) {
        final Adaptation record = aContext.getEntitySelection().getRecord();
        final AccessPermission accessPermission = UIExtensionWebComponent.getAccessPermission(aContext,
                aContext.getEntitySelection().getTable());
        // Must run before getFieldNodeOrNull() on the next line, because the pane is built from
        // the node that this path resolves to.
        this.setFieldPath(Path.parse(record.getString(ScriptFunctionPaths._ScriptFunction._FieldPath)));
        this.editPane = new ScriptFunctionEditRecordPane(getFieldNodeOrNull(), accessPermission);
        // Registering the record is what lets the pane read and write its fields through
        // RECORD_KEY.
        aBuilder.registerRecordOrDataSet(RECORD_KEY, record);
    }

    @Override
    public void setupDisplay(final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
            final UserServiceDisplayConfigurator aConfigurator) {
        if (!this.initialized) {
            this.validateRecord(aContext);
            this.initialized = true;
        }
        this.editPane.setupDisplay(aConfigurator);
    }

    @Override
    public void writePane(final UserServicePaneContext userServiceEventContext, final UserServicePaneWriter aWriter) {
        this.editPane.writePane(userServiceEventContext, aWriter);
    }

    @Override
    protected UserServiceEventOutcome onRevert(final UserServiceProcessEventOutcomeContext<RecordEntitySelection> aContext) {
        final Adaptation record = aContext.getEntitySelection().getRecord();
        // Only the script is reset, using the value stored on the record in the entity selection.
        // The field path is left unchanged.
        aContext.getValueContext(RECORD_KEY, ScriptFunctionPaths._ScriptFunction._Script)
                .setNewValue(record.get(ScriptFunctionPaths._ScriptFunction._Script));
        // Returns no outcome.
        return null;
    }
}
