/*
 * Registers a table-view service that acts on selected records of the layout components table,
 * labelled Delete, and asks for confirmation before it runs. It is offered in every dataset of
 * every dataspace, including dataspaces that are otherwise left out by default. Access goes
 * through the custom layout permission rule, and the service is not offered while no record is
 * selected. The work itself is done by the created CustomComponentDeleteService.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class CustomComponentDeleteServiceDeclaration implements UserServiceDeclaration.OnTableView {
  @Override
  public ServiceKey getServiceKey() {
    return CustomComponentDeleteService.SERVICE_KEY;
  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new CustomComponentDeleteService();
  }

  @Override
  public void defineActivation(final ActivationContextOnTableView aContext) {
    // Set together with the next line, so that the dataspaces left out by default are also
    // included.
    aContext.setIgnoreDataspacesDefaultExcludes(true);
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    aContext.includeAllDatasets();
    // Restricts activation to the components table, so the action does not appear on other layout
    // tables.
    aContext.includeSchemaNodesMatching(LayoutDefinitionPaths._Root_Components.getPathInSchema());
    aContext.setPermissionRule(new CustomLayoutServicePermissionRule<>());
    // A launch with an empty selection is refused, so the service always receives at least one
    // record.
    aContext.forbidEmptyRecordSelection();
  }

  @Override
  public void defineProperties(final UserServicePropertiesDefinitionContext aContext) {
    aContext.setLabel(UiMessages.get_UICommon_Button_Delete());
    aContext.setConfirmationMessageBeforeLaunch(UiMessages.get_UITableEditor_Action_ServiceOnSelection_MassDelete_Confirm());
  }

  @Override
  public void declareWebComponent(final WebComponentDeclarationContext aContext) {
  }
}
