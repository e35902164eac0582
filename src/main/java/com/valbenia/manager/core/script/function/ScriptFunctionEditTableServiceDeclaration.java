/*
 * Declares the dataset-level edit service for script functions. It returns the service key,
 * creates a new ScriptFunctionEditTableService, activates it on every dataspace and dataset, hides
 * it in every display location, and labels it with a localized message.
 */
package com.valbenia.manager.core.script.function;

import com.valbenia.i18n.dsl.EditorScriptFunctionMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * Declares the hidden edit service of a script function, available on all dataspaces and datasets.
 */
final class ScriptFunctionEditTableServiceDeclaration implements UserServiceDeclaration.OnDataset {

    @Override
    public ServiceKey getServiceKey() {
        return ScriptFunctionEditTableService.SERVICE_KEY;
    }

    @Override
    public UserService<DatasetEntitySelection> createUserService() {
        return new ScriptFunctionEditTableService();
    }

    @Override
    public void defineActivation(final ActivationContextOnDataset aContext) {
        // Turns off the default dataspace exclusions, so the next line really covers every
        // dataspace type.
        aContext.setIgnoreDataspacesDefaultExcludes(true);
        aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
        aContext.includeAllDatasets();
        // Hidden everywhere, so the service is not offered as an action in any display location.
        aContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
    }

    @Override
    public void defineProperties(final UserServicePropertiesDefinitionContext aContext) {
        aContext.setLabel(EditorScriptFunctionMessages.get_Script_Function_Label());
    }

    @Override
    public void declareWebComponent(final WebComponentDeclarationContext aContext) {
    }
}
