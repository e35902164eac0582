/*
 * Creates a script-function record in two steps. The service starts on a field-selection pane;
 * when that pane fires FIELD_SELECTED, it stores the chosen field path, seeds the script from
 * getScript, saves through the inherited validate-then-save path and, on success, replaces the
 * current step with the record edit pane. Display setup and pane writing both go through
 * currentStep, so this replacement decides what the user sees next. Every other outcome goes to
 * the base dispatcher.
 */
package com.valbenia.manager.core.script.function;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.script.function.ScriptFunctionPaths;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/** A create service for script functions, for {@link TableEntitySelection}. */
public abstract class ScriptFunctionCreateBaseService<S extends TableEntitySelection> extends ScriptFunctionBaseService<S>
{
    /**
     * Starts at field selection and is replaced only after a successful first save whose field
     * node resolves.
     */
    private ScriptFunctionStep currentStep = new ScriptFunctionSelectFieldCreatePane();

    /** Returns the script to initialize in the created record. */
    abstract String getScript();

    @Override
    protected void setupInitialObjectContext(UserServiceSetupObjectContext<S> aContext, UserServiceObjectContextBuilder aBuilder)
    {
        // The new record is registered under RECORD_KEY in the selected table; this is the object
        // doSave later saves.
        aBuilder.registerNewRecord(RECORD_KEY, aContext.getEntitySelection().getTable());
    }

    @Override
    public final void setupDisplay(UserServiceSetupDisplayContext<S> aContext, UserServiceDisplayConfigurator aConfigurator)
    {
        currentStep.setupDisplay(aConfigurator);
    }

    @Override
    public final void writePane(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter)
    {
        currentStep.writePane(aPaneContext, aWriter);
    }

    @Override
    public final UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<S> aContext,
            UserServiceEventOutcome anEventOutcome)
    {
        // Tested before the base dispatcher, which would return this non-EventOutCome outcome
        // unchanged.
        if (ScriptFunctionSelectFieldCreatePane.EventOutcome.FIELD_SELECTED.equals(anEventOutcome))
        {
            return onTableSelected(aContext);
        }
        return super.processEventOutcome(aContext, anEventOutcome);
    }

    private UserServiceEventOutcome onTableSelected(UserServiceProcessEventOutcomeContext<S> aContext)
    {
        // set field path
        String fieldPath = getFieldPath(aContext);
        // With no field chosen, nothing is saved and the page stays as it is.
        if (fieldPath == null)
        {
            return null;
        }

        // Must be set before getScript, whose default script depends on the field node, and before
        // doSave, which validates against that node.
        setFieldPath(Path.parse(fieldPath));

        // set script
        getScriptContext(aContext).setNewValue(getScript());

        // save
        if (!doSave(aContext))
        {
            // On validation or save failure the step stays at field selection, showing the
            // messages doSave added.
            return null;
        }

        // display new pane
        TNode fieldNode = getFieldNodeOrNull();
        // If the field node cannot be resolved, the record is saved but the step is not changed.
        if (fieldNode != null)
        {
            AccessPermission accessPermission = UIExtensionWebComponent.getAccessPermission(aContext, aContext.getEntitySelection().getTable());
            currentStep = new ScriptFunctionEditRecordPane(fieldNode, accessPermission);
        }

        return null;
    }

    @Override
    protected UserServiceEventOutcome onRevert(UserServiceProcessEventOutcomeContext<S> aContext)
    {
        // Reverting resets the script to the same getScript value used to seed the record.
        aContext.getValueContext(RECORD_KEY, ScriptFunctionPaths._ScriptFunction._Script).setNewValue(getScript());
        return null; // Stay on the page
    }
}
