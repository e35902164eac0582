/*
 * Declares the default-layout configuration service by tying it to the shared service key,
 * creating a new service instance for each request and setting where it can be activated. The
 * service can be activated on every dataset in every dataspace, yet it is hidden from all display
 * locations.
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

/**
 * Declaration of the service that allows configuring the default layout for a given table
 */
public final class ConfigureDefaultLayoutForTableServiceDeclaration implements UserServiceDeclaration.OnDataset {
  @Override
  public ServiceKey getServiceKey() {
    return ConfigureDefaultLayoutForTableService.SERVICE_KEY;
  }

  @Override
  public UserService<DatasetEntitySelection> createUserService() {
    return new ConfigureDefaultLayoutForTableService();
  }

  @Override
  public void defineActivation(ActivationContextOnDataset aContext) {
    // Ignoring the default excludes lets the dataspace set below also cover the dataspaces that
    // are normally left out.
    aContext.setIgnoreDataspacesDefaultExcludes(true);
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    aContext.includeAllDatasets();
    // Hidden everywhere, so the service gets no visible entry in any location.
    aContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext aContext) {
    aContext.setLabel(UiMessages.get_CustomLayout_DefaultLayoutService_Label());
  }

  /**
   * No web component is declared for this service.
   */
  @Override
  public void declareWebComponent(WebComponentDeclarationContext aContext) {
    // Nothing to do
  }
}
