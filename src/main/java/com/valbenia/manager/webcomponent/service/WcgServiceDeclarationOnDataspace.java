/*
 * Registers the same generator service on dataspaces instead of datasets. It uses its own service
 * key and gives a new WcgService per call. It is activated in dataspaces of every type, with the
 * default exclusions ignored, and shares its label and description with the dataset declaration.
 */
package com.valbenia.manager.webcomponent.service;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataspace;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class WcgServiceDeclarationOnDataspace implements UserServiceDeclaration.OnDataspace
{

    @Override
    public ServiceKey getServiceKey()
    {
        return ServiceKeyInternal.WEB_COMPONENT_GENERATOR_ON_DATASPACE;
    }

    @Override
    public UserService<DataspaceEntitySelection> createUserService()
    {
        // A new instance each call, typed on DataspaceEntitySelection through inference.
        return new WcgService<>();
    }

    @Override
    public void defineActivation( final ActivationContextOnDataspace aContext )
    {
        // The default exclusions are ignored so that includeAllDataspaces with ALL is not
        // narrowed. Unlike the dataset declaration, no datasets are included here.
        aContext.setIgnoreDataspacesDefaultExcludes( true );
        aContext.includeAllDataspaces( DataspaceSet.DataspaceType.ALL );
    }

    @Override
    public void defineProperties( final UserServicePropertiesDefinitionContext aContext )
    {
        aContext.setLabel( UiMessages.get_Wcg_Service_Label() );
        aContext.setDescription( UiMessages.get_Wcg_Service_Description() );
    }

    @Override
    public void declareWebComponent( final WebComponentDeclarationContext aContext )
    {

    }

}
