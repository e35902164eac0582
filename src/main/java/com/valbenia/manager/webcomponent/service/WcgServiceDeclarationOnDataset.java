/*
 * Registers the web component generator as a user service on datasets. Each call to
 * createUserService yields a new WcgService. Activation is turned on for all datasets in
 * dataspaces of every type, with the default dataspace exclusions ignored. Label and description
 * come from localized UI messages.
 */
package com.valbenia.manager.webcomponent.service;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * Declaration of the web component generator service on datasets.
 */
public final class WcgServiceDeclarationOnDataset implements UserServiceDeclaration.OnDataset
{

    @Override
    public ServiceKey getServiceKey()
    {
        return ServiceKeyInternal.WEB_COMPONENT_GENERATOR_ON_DATASET;
    }

    @Override
    public UserService<DatasetEntitySelection> createUserService()
    {
        // A fresh service instance per call; the type argument is inferred as
        // DatasetEntitySelection.
        return new WcgService<>();
    }

    @Override
    public void defineActivation( final ActivationContextOnDataset aContext )
    {
        // The default dataspace exclusions are switched off so that including every dataspace type
        // below is not narrowed by them.
        aContext.setIgnoreDataspacesDefaultExcludes( true );
        aContext.includeAllDataspaces( DataspaceSet.DataspaceType.ALL );
        // Without this, no dataset would be selected even though every dataspace is included.
        aContext.includeAllDatasets();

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
