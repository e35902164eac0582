/*
 * Static helpers that cast the public configurator interface to UserServiceDisplayConfiguratorImpl
 * to reach setters the interface does not offer. A configurator of any other implementation causes
 * a ClassCastException.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.userservice.UserServiceDisplayConfigurator;

/**
 * Bridge to UserServiceDisplayConfiguratorImpl.
 */
public final class UserServiceDisplayConfiguratorBridge
{
  /**
   * The toolbar is handed unchanged to the implementation.
   */
  public static void setExtraToolbarToAddAtTheBeginning(final CtbUIToolbar extraToolbarToAddAtTheBeginning,
    final UserServiceDisplayConfigurator userServiceDisplayConfigurator)
  {
    ((UserServiceDisplayConfiguratorImpl) userServiceDisplayConfigurator)
    .setExtraToolbarToAddAtTheBeginning(extraToolbarToAddAtTheBeginning);
  }

  public static void setToolbarNavigationFirstLastButtonDisplayed(final UserServiceDisplayConfigurator userServiceDisplayConfigurator,
    final boolean isToolbarNavigationFirstLastButtonDisplayed)
  {
    ((UserServiceDisplayConfiguratorImpl) userServiceDisplayConfigurator).setToolbarNavigationFirstLastButtonDisplayed(isToolbarNavigationFirstLastButtonDisplayed);
  }

  /**
   * The script URL is handed unchanged to the implementation.
   */
  public static void addJSDependency(final UserServiceDisplayConfigurator userServiceDisplayConfigurator, final String jsURL)
  {
    ((UserServiceDisplayConfiguratorImpl) userServiceDisplayConfigurator).addJSDependency(jsURL);
  }
}
