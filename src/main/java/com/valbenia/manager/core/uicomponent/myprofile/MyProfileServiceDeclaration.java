/*
 * Declares the my-profile user service on dataspaces. It binds the MY_PROFILE key to a new
 * MyProfileService on each creation, hides the service from every location while exposing it as a
 * perspective action, and offers isEnabled to check whether the feature is switched on.
 */
package com.valbenia.manager.core.uicomponent.myprofile;

import com.onwbp.boot.VM;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataspace;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class MyProfileServiceDeclaration implements UserServiceDeclaration.OnDataspace
{
  private static final String ENABLED_PROPERTY_NAME = "ebx.myProfile.enabled";

  /**
   * Disabled whenever a directory factory class is configured. Otherwise it reads the
   * ebx.myProfile.enabled property, which defaults to "false"; Boolean.valueOf accepts "true" in
   * any letter case, and every other value disables it.
   */
  public static boolean isEnabled()
  {
    if (VM.properties.getDirectoryProperties().getFactoryClassName() != null)
    {
      return false;
    }
    return Boolean.valueOf(VM.properties.getPropertyOrDefault(ENABLED_PROPERTY_NAME, "false"));
  }

  public ServiceKey getServiceKey()
  {
    return ServiceKey.MY_PROFILE;
  }

  /**
   * A fresh instance is returned each time, since MyProfileService keeps the cached schema node as
   * instance state.
   */
  public UserService<DataspaceEntitySelection> createUserService()
  {
    return new MyProfileService();
  }

  @Override
  public void defineActivation(ActivationContextOnDataspace aContext)
  {
    aContext.setIgnoreDataspacesDefaultExcludes(true);
    aContext.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
  }

  public void defineProperties(UserServicePropertiesDefinitionContext aContext)
  {
    aContext.setLabel(UiMessages.get_MenuButton_ProfileSettings());
  }

  public void declareWebComponent(WebComponentDeclarationContext aContext)
  {
    aContext.setAvailableAsPerspectiveAction(true);
  }

}
