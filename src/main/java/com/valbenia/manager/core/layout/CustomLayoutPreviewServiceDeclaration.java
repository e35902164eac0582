/*
 * Declares the layout preview as a dataset user service. It activates the service on every
 * dataspace type, including ones excluded by default, and on all datasets, but hides it from every
 * display location and from perspective, toolbar and workflow use. Each createUserService call
 * builds a new service instance.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class CustomLayoutPreviewServiceDeclaration implements UserServiceDeclaration.OnDataset {
    @Override
    public ServiceKey getServiceKey() {
        return CustomLayoutPreviewService.SERVICE_KEY;
    }

    @Override
    public UserService<DatasetEntitySelection> createUserService() {
        // A fresh instance is needed each time because the service keeps per-preview state such as
        // the parsed layout and the page counter.
        return new CustomLayoutPreviewService();
    }

    @Override
    public void defineActivation(ActivationContextOnDataset aContext) {
        // Includes dataspaces that are excluded by default, so the preview is available wherever a
        // layout is edited.
        aContext.setIgnoreDataspacesDefaultExcludes(true);
        aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
        aContext.includeAllDatasets();
        aContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
    }

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext aContext) {
        aContext.setLabel(UiMessages.get_CustomLayout_PreviewService_Label());
    }

    @Override
    public void declareWebComponent(WebComponentDeclarationContext aContext) {
        aContext.setAvailableAsPerspectiveAction(false);
        aContext.setAvailableAsToolbarAction(false);
        aContext.setAvailableAsWorkflowUserTask(false);
    }
}
