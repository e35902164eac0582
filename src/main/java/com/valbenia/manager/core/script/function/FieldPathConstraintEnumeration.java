/*
 * Supplies the allowed values of a field-path field: the formatted schema paths of the nodes that
 * ScriptFunctionUtils reports as function nodes in the container data model. Each value is
 * displayed as itself, occurrences get no extra check, and no user documentation is given. When no
 * usable schema can be reached, it logs a warning and offers an empty list.
 */
package com.valbenia.manager.core.script.function;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.boot.VM;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.modeling.extensions.DataModelExtensionContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.DataModel;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.script.function.ScriptFunctionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/** The {@link ConstraintEnumeration} of the field paths of a script function. It lists the paths of the
 * nodes given by {@link ScriptFunctionUtils} for the current data model. */
public final class FieldPathConstraintEnumeration implements ConstraintEnumeration<String>
{
    @Override
    public List<String> getValues(ValueContext aContext) throws InvalidSchemaException
    {
        Schema schema = getSchema();
        if (schema == null)
        {
            VM.log.kernelWarn("Cannot retrieve schema for current data model");
            // An empty list is returned instead of an exception, so the field simply offers no
            // choices.
            return Collections.emptyList();
        }

        // Each node's schema path is formatted to a string, in the order getFunctionNodes returns
        // them.
        return ScriptFunctionUtils.getFunctionNodes(schema).stream() //
                .map(TNode::getPathInSchema) //
                .map(Path::format) //
                .collect(Collectors.toList());
    }

    @Override
    public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException
    {
        return aValue;
    }

    @Override
    public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
    {
        // No check
    }

    @Override
    public void setup(ConstraintContext aContext)
    {
        // Nothing to set up
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
    {
        return null; // no documentation
    }

    /**
     * Returns null when there is no container data model, no root node, or a schema without a root
     * TNode; any of these leads getValues to the empty list.
     */
    private Schema getSchema()
    {
        DataModel dataModel = DataModelExtensionContext.getContainerDataModelOrNull();
        if (dataModel == null)
        {
            return null;
        }
        TNode rootNode = (TNode) dataModel.getRootNode();
        if (rootNode == null)
        {
            return null;
        }
        Schema schema = rootNode.getSchema();
        if (schema.getRootTNode() == null)
        {
            return null;
        }
        return schema;
    }
}
