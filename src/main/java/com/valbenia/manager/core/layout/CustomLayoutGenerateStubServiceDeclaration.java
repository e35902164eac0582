/*
 * Declares the stub-generation service for records. It reports the key shared with
 * CustomLayoutGenerateStubService and builds a new instance of that service when asked. Activation
 * is limited to records under the layouts path, across every dataspace and dataset, under the
 * layout permission rule. It also sets the menu label and a confirmation prompt shown before
 * launch.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnRecord;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class CustomLayoutGenerateStubServiceDeclaration implements UserServiceDeclaration.OnRecord {

    @Override
    public ServiceKey getServiceKey() {
        return CustomLayoutGenerateStubService.SERVICE_KEY;
    }

    @Override
    public UserService<RecordEntitySelection> createUserService() {
        return new CustomLayoutGenerateStubService();
    }

    @Override
    public void defineActivation(ActivationContextOnRecord context) {
        // Default dataspace exclusions are switched off and all dataspace types included, so the
        // schema node filter below is what limits where the service is offered.
        context.setIgnoreDataspacesDefaultExcludes(true);
        context.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
        context.includeAllDatasets();
        context.includeSchemaNodesMatching(new Path[]{LayoutDefinitionPaths._Root_Layouts.getPathInSchema()});
        // Who may launch the service is left to CustomLayoutServicePermissionRule.
        context.setPermissionRule(new CustomLayoutServicePermissionRule<>());
    }

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext context){
        context.setLabel(UiMessages.get_CustomLayout_GenerateStubServiceService_Label());
        // A confirmation is asked before launch because the service overwrites the stored layout.
        context.setConfirmationMessageBeforeLaunch(UiMessages.get_CustomLayout_GenerateStubServiceService_Confirm());
    }

    @Override
    public void declareWebComponent(WebComponentDeclarationContext webcContext) {
        // do nothing
    }

}
