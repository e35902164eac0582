/*
 * Stores, once at construction, the display policy that subclasses read through getDisplayPolicy
 * to format validation report values.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

abstract class UIValidationReportDetailsAbtract
{
  private final DisplayPolicyImpl messagePolicy;

  /**
   * The manager context and builder arguments are accepted but not used here.
   */
  protected UIValidationReportDetailsAbtract(DisplayPolicyImpl aDisplayPolicy,
      ManagerContext managerContext, UIBuilder builder)
  {
    messagePolicy = aDisplayPolicy;
  }

  /**
   * @return the displayPolicy
   */
  protected final DisplayPolicyImpl getDisplayPolicy()
  {
    return messagePolicy;
  }
}
