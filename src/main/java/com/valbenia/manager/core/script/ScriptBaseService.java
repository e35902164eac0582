/*
 * Abstract user service for a one-pane script editor. On first display it records the container
 * data model, then lets the subclass register its objects. The pane's SAVE, SAVE_AND_CLOSE and
 * REVERT outcomes are sent to the save and revert hooks; any other outcome is returned unchanged.
 * Subclasses supply doSave, onRevert and the value context that holds the script, and use the
 * helpers here to turn validation entries into pane messages.
 */
package com.valbenia.manager.core.script;

import com.valbenia.dsl.parser.ParserError;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.modeling.extensions.DataModelExtensionContext;
import com.valbenia.schema.DataModel;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.List;

/** Base implementation of a User Service that can update and validate a script. */
public abstract class ScriptBaseService<S extends EntitySelection> implements UserService<S>, ScriptPaneConstants, UserServicePane
{
    /**
     * Set only during setupObjectContext on initial display; null before that, or when there is no
     * container data model.
     */
    private DataModel dataModel;

    /** Returns the data model associated with this service. */
    protected final DataModel getDataModel()
    {
        return dataModel;
    }

    @Override
    public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<S> aContext, UserServiceEventOutcome anEventOutcome)
    {
        UserServiceEventOutcome result = anEventOutcome;

        // Outcomes that are not EventOutCome values, such as those of subclass panes, are returned
        // unchanged.
        if (anEventOutcome instanceof EventOutCome)
        {
            EventOutCome event = (EventOutCome) anEventOutcome;

            switch (event)
            {
            case SAVE:
                result = onSave(aContext);
                break;
            case SAVE_AND_CLOSE:
                result = onSaveAndClose(aContext);
                break;
            case REVERT:
                result = onRevert(aContext);
                break;
            default:
                break;
            }
        }
        return result;
    }

    @Override
    public final void setupObjectContext(UserServiceSetupObjectContext<S> aContext, UserServiceObjectContextBuilder aBuilder)
    {
        // Later displays return early, so the data model and objects registered on the first
        // display are kept.
        if (!aContext.isInitialDisplay())
        {
            return;
        }

        // Assigned before setupInitialObjectContext so that subclasses can already call
        // getDataModel there.
        dataModel = DataModelExtensionContext.getContainerDataModelOrNull();

        setupInitialObjectContext(aContext, aBuilder);
    }

    protected abstract void setupInitialObjectContext(UserServiceSetupObjectContext<S> aContext, UserServiceObjectContextBuilder aBuilder);

    protected final UserServiceEventOutcome onSave(UserServiceProcessEventOutcomeContext<S> aContext)
    {
        doSave(aContext);
        // Returning null keeps the user on the current page whether or not the save succeeded;
        // doSave is expected to have added the messages.
        return null;
    }

    protected final UserServiceEventOutcome onSaveAndClose(UserServiceProcessEventOutcomeContext<S> aContext)
    {
        if (!doSave(aContext))
        {
            // returns null to stay on the current page on
            // validation error
            return null;
        }
        // Reached only when doSave returns true.
        return UserServiceNext.nextClose();
    }

    protected abstract UserServiceEventOutcome onRevert(UserServiceProcessEventOutcomeContext<S> aContext);

    protected abstract boolean doSave(UserServiceProcessEventOutcomeContext<S> aContext);

    @Override
    public final void validate(UserServiceValidateContext<S> aContext)
    {
        // Nothing to validate here
    }

    /**
     * Returns false on the first error entry and true otherwise, including for an empty list.
     * Entries with no message count as errors, so a list holding one parser-error entry gives
     * false.
     */
    protected final boolean checkValidation(List<ValidationEntry> someValidationEntries)
    {
        for (ValidationEntry entry : someValidationEntries)
        {
            if (entry.isError())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Every entry adds its message to the context; parser-error entries are also passed to
     * updateParserError, which does nothing further.
     */
    protected final void updateForValidationEntry(UserServiceObjectContextForInputValidation aContext, ValidationEntry entry)
    {
        aContext.addMessage(entry.getMessage());
        if (entry.isParserError())
        {
            updateParserError(entry.getParserError());
        }
    }

    private void updateParserError(ParserError aParserError)
    {
        // No specific processing of parser errors
    }

    /** Returns the script value context for script validation. */
    protected abstract ValueContextForInputValidation getScriptContext(UserServiceObjectContextForInputValidation aContext);

    /** Returns the script to validate. */
    protected final String getScript(UserServiceObjectContextForInputValidation aContext)
    {
        String value = (String) getScriptContext(aContext).getValue();
        // A missing script becomes an empty string, so callers never receive null.
        if (value == null)
        {
            return "";
        }

        return value;
    }
}
