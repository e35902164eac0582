/*
 * Registers the workflow launcher as a table-view user service. It supplies the service key,
 * creates a new WorkflowLauncher on each call, sets the label, description and workflow-launcher
 * group, and declares no web component.
 */
package com.valbenia.manager.workflowLauncher.launcherService;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.ServiceGroupKeyInternal;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.UserServicePermission;

public final class WorkflowLauncherDeclaration
    implements UserServiceDeclaration.OnTableView {

  @Override
  public ServiceKey getServiceKey() {
    return ServiceKeyInternal.WORKFLOW_LAUNCHER;
  }

  @Override
  public UserService<TableViewEntitySelection> createUserService() {
    return new WorkflowLauncher();
  }

  @Override
  public void defineActivation(ActivationContextOnTableView aContext) {

    // The service is hidden only in the hierarchical view node toolbar; other locations keep their
    // default display.
    aContext.setDisplayForLocations(ActionDisplaySpec.HIDDEN,
        ToolbarLocation.HIERARCHICAL_VIEW_NODE);

    aContext.setPermissionRule(
        context -> {
          // The service is disabled on history datasets and enabled on every other selection,
          // since the rule checks nothing else.
          if (context.getEntitySelection().getDataset().isHistory()) {
            return UserServicePermission.getDisabled();
          }
          return UserServicePermission.getEnabled();
        });
  }

  @Override
  public void defineProperties(UserServicePropertiesDefinitionContext aContext) {
    aContext.setLabel(UiMessages.get_WorkflowLauncher_Service_Label());
    aContext.setDescription(UiMessages.get_WorkflowLauncher_Service_Description());
    aContext.setGroup(ServiceGroupKeyInternal.EBX_WORKFLOW_LAUNCHERS);
  }

  @Override
  public void declareWebComponent(WebComponentDeclarationContext aContext) {}

}
