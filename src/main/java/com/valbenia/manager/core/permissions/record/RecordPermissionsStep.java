package com.valbenia.manager.core.permissions.record;

import com.valbenia.permissions.record.RecordPermissionsPaths;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePane;

/**
 * Common declarations for record permissions panes.
 */
interface RecordPermissionsStep extends UserServicePane, RecordPermissionsPaths, RecordPermissionsPaneConstants {

  /**
   * Setup global layout.
   *
   * @param aConfigurator given configurator.
   */
  void setupDisplay(UserServiceDisplayConfigurator aConfigurator);

}
