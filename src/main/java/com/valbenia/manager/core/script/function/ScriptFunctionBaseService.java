package com.valbenia.manager.core.script.function;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.dsl.parser.ParserError;
import com.valbenia.dsl.script.function.ScriptFunction;
import com.valbenia.i18n.dsl.EditorScriptFunctionErrorMessages;
import com.valbenia.i18n.dsl.EditorScriptFunctionMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.manager.core.script.ScriptBaseService;
import com.valbenia.manager.core.script.ValidationEntry;
import com.valbenia.schema.DataModel;
import com.valbenia.schema.Path;
import com.valbenia.schema.script.function.ScriptFunctionPaths;
import com.valbenia.service.ProcedureResult;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/** Base implementation of script function editor. */
/* package */abstract class ScriptFunctionBaseService<S extends EntitySelection> extends ScriptBaseService<S>
        implements ScriptFunctionPaneConstants, ScriptFunctionPaths
{
    private Path fieldPath;

    /**
     * Gives the path of the field associated with this service.
     * 
     * @return The path of the field associated with this service.
     */
    final Path getFieldPath()
    {
        // Fails fast if it is read before a field has been selected.
        return Objects.requireNonNull(fieldPath);
    }

    /**
     * Set the path of the field associated with this service.
     * 
     * @param aFieldPath
     *            The new path to associate with this service.
     */
    final void setFieldPath(Path aFieldPath)
    {
        fieldPath = Objects.requireNonNull(aFieldPath);
    }

    @Override
    protected final boolean doSave(UserServiceProcessEventOutcomeContext<S> aContext)
    {
        // Nothing is saved while the script has validation errors, and those errors have already
        // been displayed.
        if (!validateRecord(aContext))
        {
            // no save in case of validation errors
            return false;
        }

        ProcedureResult procedureResult = aContext.save(new ObjectKey[] { RECORD_KEY });

        // The confirmation is added only after a successful save, so it never appears next to
        // failure messages.
        boolean saved = !procedureResult.hasFailed();
        if (saved)
        {
            // display only when there is no error
            ValidationEntry savedEntry = new ValidationEntry(EditorScriptFunctionMessages.get_Script_Function_Confirmation_Saved());
            updateForValidationEntry(aContext, savedEntry);
        }

        return saved;
    }

    /** Validates the current script and displays the resulting messages. */
    protected final boolean validateRecord(UserServiceObjectContextForInputValidation aContext)
    {
        // List of issues
        List<ValidationEntry> entries = new ArrayList<>();
        // Check if schema exists
        TNode fieldNode = getFieldNodeOrNull();
        // Without a resolvable field node the script cannot be parsed, so a single
        // inconsistent-schema error is reported instead.
        if (fieldNode == null)
        {
            ValidationEntry parsingUnavailableOnInconsistentSchemaError = new ValidationEntry(
                    EditorScriptFunctionErrorMessages.get_Script_Function_Validation_Error_Inconsistent_Schema());
            entries.add(parsingUnavailableOnInconsistentSchemaError);
        }
        else
        {
            String script = getScript(aContext);

            // Call the parser
            List<ParserError> errors = ScriptFunction.validate(fieldNode, script);

            // Check the errors
            entries.addAll(errors.stream() //
                    .map(ValidationEntry::new) //
                    .collect(Collectors.toList()));
        }
        // Display messages
        for (ValidationEntry entry : entries)
        {
            updateForValidationEntry(aContext, entry);
        }

        // Messages are displayed before the result is computed, so warnings are shown even when
        // validation passes.
        return checkValidation(entries);
    }

    /** Returns the field path value context. */
    final ValueContextForInputValidation getFieldPathContext(UserServiceObjectContextForInputValidation aContext)
    {
        return aContext.getValueContext(RECORD_KEY, ScriptFunctionPaths._ScriptFunction._FieldPath);
    }

    /** Returns the field path */
    final String getFieldPath(UserServiceObjectContextForInputValidation aContext)
    {
        return (String) getFieldPathContext(aContext).getValue();
    }

    @Override
    protected final ValueContextForInputValidation getScriptContext(UserServiceObjectContextForInputValidation aContext)
    {
        return aContext.getValueContext(RECORD_KEY, ScriptFunctionPaths._ScriptFunction._Script);
    }

    /** Returns the node of the field, or null if unavailable. */
    final TNode getFieldNodeOrNull()
    {
        DataModel dataModel = getDataModel();
        // Returns null before a field is selected or when no data model is available; it does not
        // throw like getFieldPath.
        if (dataModel == null || fieldPath == null || dataModel.getRootNode() == null)
        {
            return null;
        }
        return (TNode) dataModel.getRootNode().getNode(fieldPath);
    }

    /**
     * Returns a default script, depending on the node located by the {@link #getFieldPath()} field.
     *
     * @return A default function call.
     */
    final String getDefaultScript()
    {
        TNode node = getFieldNodeOrNull();
        if (node != null)
        {
            return ScriptFunction.defaultScript(node);
        }

        // An empty script is used when the field node cannot be resolved.
        return "";
    }
}
