package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.misc.LocaleUtils;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.session.SessionConstants;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.service.UserReference;

import java.util.Locale;

/**
 * This Java class writes the locale to the session, and updates the UIBuilder, so that the new value will actually be
 * used.
 */

public final class _switchManagerLocale extends ManagerActionRule
{

  /**
   * An absent, empty or unparsable locale code leaves everything as it was. Only an unavailable
   * locale clears the specific locale.
   */
  @Override
  public void execute(ActionContext context, ManagerContext toolContext)
  {
    // the local parameter contains the new locale code
    String newLocaleString = context.getLocalParam(MainParameterNames.localeCode);

    if(newLocaleString == null)
    {
      return;
    }

    if (newLocaleString.length() == 0)
    {
      return;
    }

    Locale newLocale = null;
    try
    {
      newLocale = LocaleUtils.parseLocale(newLocaleString);
    }
    catch (Exception parseLocaleException)
    {
      // do nothing
      return;
    }
    // When a locale is not available, the specific locale is cleared, but the session locale keeps
    // its previous value.
    if(toolContext.isLocaleAvailable(newLocale, context))
    {
      context.set(SessionConstants._SessionInfo_Locale, newLocale);

      // Set the Locale as the user preference (when logged it)

      UserReference currentUser = toolContext.getUserReference();
      // A preference can only be stored for a logged-in user; anonymous sessions change the
      // session locale only.
      if(!toolContext.isUserLoggedIn())
      {
        // When not logged in, do nothing
      }     
      else
      {
        toolContext.getUserPreferences().setUserLocale(newLocale,currentUser,toolContext.getSession());
      }

      context.set(_specificLocalePath, newLocale); // Set it in the toolContext as well

    }
    else
    {
      context.set(_specificLocalePath, null);
    }

    // The cache is cleared for every outcome that reaches this point, so labels are rendered again
    // in the locale now in effect.
    UIBuilder builder = _rulePackageBridge.getUIBuilder(context);
    if (builder != null)
    {
      builder.clearAllSchemaLocalesCache(); // Re-clear the significant cache
    }

  }
}
