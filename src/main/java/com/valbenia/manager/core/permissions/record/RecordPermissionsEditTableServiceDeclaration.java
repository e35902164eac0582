/*
 * Declares a user service on datasets that is created as a new RecordPermissionsEditTableService
 * under that class's SERVICE_KEY, and labelled with the record permissions message.
 * RecordPermissionsSchemaExtensions registers an instance of this declaration.
 */
package com.valbenia.manager.core.permissions.record;

import com.valbenia.i18n.dsl.EditorRecordPermissionsMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

final class RecordPermissionsEditTableServiceDeclaration implements UserServiceDeclaration.OnDataset {

  @Override
  public ServiceKey getServiceKey() {
    return RecordPermissionsEditTableService.SERVICE_KEY;
  }

  @Override
  public UserService<DatasetEntitySelection> createUserService() {
    return new RecordPermissionsEditTableService();
  }

  @Override
  public void defineActivation(ActivationContextOnDataset aContext) {
    // Turning off the default dataspace excludes first lets the ALL inclusion on the next line
    // also reach the dataspaces those excludes would drop.
    aContext.setIgnoreDataspacesDefaultExcludes(true);
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    aContext.includeAllDatasets();
    // The service is activated in every dataspace and dataset, but its display spec is HIDDEN at
    // every location.
    aContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext aContext) {
    aContext.setLabel(EditorRecordPermissionsMessages.get_Record_Permissions_Label());
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext aContext) {
  }

}
