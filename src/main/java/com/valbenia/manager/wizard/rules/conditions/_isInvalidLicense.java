/*
 * Condition rule that returns true when the product licence manager reports the licence as not
 * valid. It only negates isValid and ignores both parameters.
 */
package com.valbenia.manager.wizard.rules.conditions;

import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class        _isInvalidLicense
                extends         ManagerConditionRule
{
  @Override
  public boolean
    execute(
      ConditionContext context,
      ManagerContext cfc)
  {
    boolean invalidLicense = ! VM.productLicenseManager.isValid();

    return invalidLicense;
  }

}
