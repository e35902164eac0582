/*
 * Declares the layout delete service for table views: its key, a new service instance per launch,
 * where it may be activated, and its label and confirmation text. Activation is limited to the
 * layouts table node, with a permission rule and a required record selection.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * Service declaration for {@link CustomLayoutDeleteService}.
 */
public final class CustomLayoutDeleteServiceDeclaration
    implements UserServiceDeclaration.OnTableView
{
  @Override
  public ServiceKey getServiceKey()
  {
    return CustomLayoutDeleteService.SERVICE_KEY;
  }

  @Override
  public UserService<TableViewEntitySelection> createUserService()
  {
    return new CustomLayoutDeleteService();
  }

  @Override
  public void defineActivation(
    final ActivationContextOnTableView aContext)
  {
    // Default dataspace exclusions are turned off and every dataspace and dataset is included, so
    // only the schema node filter below narrows where the service shows.
    aContext.setIgnoreDataspacesDefaultExcludes(true);
    aContext.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    aContext.includeAllDatasets();
    aContext.includeSchemaNodesMatching(
      new Path[] { LayoutDefinitionPaths._Root_Layouts.getPathInSchema() });
    // A new permission rule instance decides per user whether the service is available.
    aContext.setPermissionRule(
      new CustomLayoutServicePermissionRule<>());
    // At least one record must be selected before the service can start.
    aContext.forbidEmptyRecordSelection();
  }

  @Override
  public void defineProperties(
    final UserServicePropertiesDefinitionContext aContext)
  {
    // The label uses the common Delete text, and the mass-delete confirmation is shown before
    // launch.
    aContext.setLabel(UiMessages.get_UICommon_Button_Delete());
    aContext.setConfirmationMessageBeforeLaunch(
      UiMessages.get_UITableEditor_Action_ServiceOnSelection_MassDelete_Confirm());
  }

  @Override
  public void declareWebComponent(
    final WebComponentDeclarationContext aContext)
  {
    // None
  }
}
