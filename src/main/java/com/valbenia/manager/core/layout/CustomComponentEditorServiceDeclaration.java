/*
 * Registers the component editor as a record-level service with its own label. It is offered on
 * records of the layout components table in every dataset of every dataspace, including dataspaces
 * left out by default. Unlike the delete action, it sets no permission rule or selection rule
 * here. Each launch creates a new editor instance.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnRecord;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class CustomComponentEditorServiceDeclaration implements UserServiceDeclaration.OnRecord {

  @Override
  public ServiceKey getServiceKey() {
    return CustomComponentEditorService.SERVICE_KEY;
  }

  @Override
  public UserService<RecordEntitySelection> createUserService() {
    return new CustomComponentEditorService();
  }

  @Override
  public void defineActivation(final ActivationContextOnRecord aContext) {
    // Set together with the next line, so that the dataspaces left out by default are also
    // included.
    aContext.setIgnoreDataspacesDefaultExcludes(true);
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    aContext.includeAllDatasets();
    // Limits the editor to component records, the only records whose name the editor loads as a
    // component.
    aContext.includeSchemaNodesMatching(LayoutDefinitionPaths._Root_Components.getPathInSchema());
  }

  @Override
  public void declareWebComponent(final WebComponentDeclarationContext aContext) {
  }

  @Override
  public void defineProperties(final UserServicePropertiesDefinitionContext aContext) {
    aContext.setLabel(UiMessages.get_CustomLayout_ComponentEditorService_Label());
  }

}
