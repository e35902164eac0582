package com.valbenia.manager.core.permissions.record;

import com.valbenia.manager.core.script.ScriptPaneConstants;

/**
 * Contains constants used by record permissions panes.
 */
interface RecordPermissionsPaneConstants extends ScriptPaneConstants {

  /**
   * Default value for scripts.
   */
  String DEFAULT_SCRIPT = "";

  /**
   * Default value for active state.
   */
  boolean DEFAULT_ACTIVATED = false;

}
