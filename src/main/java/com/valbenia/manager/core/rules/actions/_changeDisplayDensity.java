/*
 * Applies the display density named in the request to the session settings and saves its name in
 * the user's preferences. It then resets every table column width, because widths set for the old
 * density no longer fit.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssManagerSessionSettings;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.service.UserReference;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.perspective.DisplayDensityBridge;

public final class _changeDisplayDensity extends ManagerActionRule
{



  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    String newDisplayDensity = context.getOptionalRequestParameterValue(MainParameterNames.displayDensity);
    // A missing or empty value is logged as a front-end error and nothing changes. The settings,
    // the preference and the column widths all stay as they were.
    if(StringUtils.isEmpty(newDisplayDensity))
      {
        VM.log.frontEndError("Missing parameter "+MainParameterNames.displayDensity.getName(), managerContext.getSession().getUserSession());
        return;
      }

    DisplayDensity displayDensity=DisplayDensityBridge.parse(newDisplayDensity);

    MssManagerSessionSettings sessionSettings = managerContext.getSessionSettings();
    sessionSettings.setDensity(displayDensity);

    UserReference currentUser = managerContext.getUserReference();
    // The preference stores the enum constant's name rather than the raw request text, so it holds
    // a canonical form of the density.
    managerContext.getUserPreferences().setDisplayDensity(displayDensity.name(),currentUser, managerContext.getSession());

    // Column widths are reset for the new density
    sessionSettings.resetAllTableColumnWidths();

  }




}
