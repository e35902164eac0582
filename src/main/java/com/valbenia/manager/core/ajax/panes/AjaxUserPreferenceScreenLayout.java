/*
 * Stores the layout mode sent by the client into the current session settings. They stay untouched
 * when the parameter is absent, and the response body is empty.
 */
package com.valbenia.manager.core.ajax.panes;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.LayoutMode;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;

/**
 * Web service (AJAX, XML, JSONP, HTTP...) responsible for updating (store) the layout mode preference for a user.
 *
 */
public final class AjaxUserPreferenceScreenLayout extends UIHttpEmptyResponseForManager
{
  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    String layoutModeFlag = builder.getOptionalRequestParameterValue(MainParameterNames.user_preference_layoutMode.getName());
    // Only a missing parameter skips the update; an empty string still goes through
    // LayoutMode.parse.
    if (layoutModeFlag != null)
    {
      LayoutMode layoutMode = LayoutMode.parse(layoutModeFlag);
      managerContext.getSessionSettings().setLayoutMode(layoutMode);
    }
  }
}
