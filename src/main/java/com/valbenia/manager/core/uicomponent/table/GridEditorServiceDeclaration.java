/*
 * Registers the grid-edit user service for table views under the GRID_EDIT key. It creates a
 * GridEditorService, attaches a GridEditorServicePermissionRule that decides when it is enabled,
 * and supplies a localized label and description. It declares no web component.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class GridEditorServiceDeclaration implements UserServiceDeclaration.OnTableView
{

  @Override
  public ServiceKey getServiceKey()
  {
    return ServiceKeyInternal.GRID_EDIT;
  }

  @Override
  public UserService<TableViewEntitySelection> createUserService()
  {
    return new GridEditorService<>();
  }

  @Override
  public void defineActivation(ActivationContextOnTableView aContext)
  {
    aContext.setPermissionRule(new GridEditorServicePermissionRule<>());

    // Passing true here makes activation skip the default dataspace exclusions; the permission
    // rule above still applies its own checks.
    aContext.setIgnoreDataspacesDefaultExcludes(true);
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext aContext)
  {
    aContext.setLabel(UiMessages.get_UITableEditor_GridEdit_Label());
    aContext.setDescription(UiMessages.get_UITableEditor_GridEdit_Description());
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext aContext)
  {
  }

}
