/*
 * Condition rule for the licence update step: it reads the key kept in the wizard context and
 * saves it. It returns true when the save succeeds, which leads to the end state, and false when
 * it fails, which leads to the error state.
 */
package com.valbenia.manager.wizard.rules.conditions;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.boot.WizardProperties_LicenseWriter;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.wizard.context.WizardConstants;
import com.valbenia.manager.wizard.context.WizardContext;

public final class _wizardSaveLicenseKey extends ManagerConditionRule {

  @Override
  public boolean
    execute(
      ConditionContext context,
      ManagerContext sac)
  {
    WizardContext ic = WizardContext.getWizardContext(context);

    try {

      String licenseKey = (String) ic.metaGet(WizardConstants._licenseKeyKey);

      // A missing key is thrown on purpose so it follows the same path as a failed write: a user
      // error message, a persistence log entry and false.
      if (licenseKey == null) {
        throw new Exception("No license key found");
      }

      WizardProperties_LicenseWriter.saveLicenseKey(licenseKey);

      return true;

    } catch (Exception e){
      context.addErrorMessage(UserMessage.createError("Error saving license key", e));
      VM.log.persistenceError("Error saving license key", e);
    }

    return false;
  }
}
