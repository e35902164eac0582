package com.valbenia.manager.core.ajax.panes;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;

/**
 * Web service (AJAX, XML, JSONP, HTTP...) responsible for updating (server side) the user preferences
 * of the current navigation pane: its width and whether it is reduced.
 *
 */
public final class AjaxUserPreferenceNavigatorWidth extends UIHttpEmptyResponseForManager
{
  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    {
      // Each parameter is optional and handled alone, so a request may update width, reduced
      // state, or both.
      String widthBP = builder.getOptionalRequestParameterValue(MainParameterNames.user_preference_width.getName());
      if (widthBP != null)
      {
        // A non-numeric width throws NumberFormatException out of this method, before the reduced
        // flag is read.
        int width = Integer.parseInt(widthBP);
        managerContext.setWidthOfCurrentNavigationPane(width);
      }
    }

    {
      String isReduced = builder.getOptionalRequestParameterValue(MainParameterNames.user_preference_reduced.getName());
      if (isReduced != null)
      {
        // Any value other than "true", ignoring case, means not reduced.
        boolean reduced = Boolean.parseBoolean(isReduced);
        managerContext.setCurrentNavigationPaneReduced(reduced);
      }
    }

  }
}
