/*
 * Condition rule that returns whether the user session is in installation wizard mode.
 */
package com.valbenia.manager.wizard.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.UserSession;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.ui.focus.FunctionalCategory;

public final class        _checkNeedToRunWizard
                extends         ManagerConditionRule
{
  @Override
  public boolean
    execute(
      ConditionContext context,
      ManagerContext sac)
  {
    UserSession us = context.getUserSession();

    boolean isWizardMode = us.isInstallationWizard();

    if (isWizardMode) {

      // Only on a true result does it switch the manager context to the wizard functional
      // category, so a false result leaves the selection as it was.
      sac.selectFunctionalCategory(FunctionalCategory.getWizard(), context);
    }

    return isWizardMode;
  }

}
