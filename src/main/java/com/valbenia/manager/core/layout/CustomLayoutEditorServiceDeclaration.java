/*
 * Declares the custom layout editor as a user service on records: it returns the same service key
 * as CustomLayoutEditorService, creates a new editor instance on each call, and activates it on
 * records of the layouts table in every dataset of every dataspace type.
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

/**
 *
 * Custom layout editor service
 *
 */
public final class CustomLayoutEditorServiceDeclaration
implements UserServiceDeclaration.OnRecord
{
    public CustomLayoutEditorServiceDeclaration()
    {
        super();
    }

    @Override
    public ServiceKey getServiceKey()
    {
        return CustomLayoutEditorService.SERVICE_KEY;
    }

    @Override
    public UserService<RecordEntitySelection> createUserService()
    {
        return new CustomLayoutEditorService();
    }

    @Override
    public void defineActivation(final ActivationContextOnRecord aContext)
    {
        // The default dataspace exclusions are ignored, so all dataspace types are included, even
        // those normally excluded.
        aContext.setIgnoreDataspacesDefaultExcludes(true);
        aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
        aContext.includeAllDatasets();
        aContext.includeSchemaNodesMatching(new Path[] { LayoutDefinitionPaths._Root_Layouts.getPathInSchema() });
    }

    @Override
    public void defineProperties(final UserServicePropertiesDefinitionContext aContext)
    {
        aContext.setLabel(UiMessages.get_CustomLayout_LayoutEditorService_Label());
    }

    @Override
    public void declareWebComponent(final WebComponentDeclarationContext aContext)
    {
    }
}
