package com.valbenia.manager.core.uicomponent.utils;

import com.valbenia.ui.UICSSCatalog;

/**
 * Shared HTML fragments; every BUTTON_GROUP_START must be closed by BUTTON_GROUP_END.
 */
public final class UIButtonUtils {

  /** Button group start string (html) */
  public static final String BUTTON_GROUP_START =
      "<div class=\"" + UICSSCatalog.BUTTON.GROUP + "\">";

  /** Button group end string (html) */
  public static final String BUTTON_GROUP_END = "</div>";

}
