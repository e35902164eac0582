/*
 * Schema extensions for the script function dataset. They give the dataset a localized label and
 * register the hidden script function edit service declaration. They also report that the dataset
 * depends on the reserved home and is not concerned by incremental validation.
 */
package com.valbenia.manager.core.script.function;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.dsl.EditorScriptFunctionMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

/**
 * Schema extensions of the script function dataset: registers the script function edit service.
 */
public final class ScriptFunctionSchemaExtensions extends SchemaExtensionsForAdvancedIntegration {

    @Override
    public UserMessage getDataSetLabel(final AdaptationReference aDataSetKey) {
        return EditorScriptFunctionMessages.get_Script_Function_Schema_Label();
    }

    @Override
    public void defineExtensions(final SchemaExtensionsContext aContext) {
        // Registers the hidden edit service, so ScriptFunctionEditTableService is available on
        // datasets of this schema.
        aContext.registerUserService(new ScriptFunctionEditTableServiceDeclaration());
    }

    @Override
    public boolean isDependentOnReservedHome() {
        return true;
    }

    @Override
    public boolean isNotConcernedByIncrementalValidation() {
        return true;
    }
}
