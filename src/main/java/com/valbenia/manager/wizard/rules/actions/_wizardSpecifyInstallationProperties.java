/*
 * Action rule run on the installRequest transition before the move to the install state: it copies
 * the properties gathered in the wizard context into the default repository envelope as its
 * installation properties.
 */
package com.valbenia.manager.wizard.rules.actions;

import com.onwbp.boot.VM;
import com.onwbp.boot.WizardProperties;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.wizard.context.WizardContext;

public final class
  _wizardSpecifyInstallationProperties
    extends    ManagerActionRule
{
  @Override
  public void
    execute(
      ActionContext context,
      ManagerContext sac)
  {
    WizardContext ic = WizardContext.getWizardContext(context);

    WizardProperties wp = ic.getProperties();

    VM.getDefaultRepositoryEnvelope().setInstallationProperties(wp);
  }
}
