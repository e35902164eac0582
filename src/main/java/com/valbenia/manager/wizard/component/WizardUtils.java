package com.valbenia.manager.wizard.component;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.wizard.fsm.WizardFsmStates;

/**
 * Utility class to gather all common used methods around Wizards management.
 */
public final class WizardUtils
{
	/**
	 * Check whether context is included into wizard checking current wizard state path.
	 * @param builder the UI builder giving the target state.
	 * @return true if the target state is one of the wizard states.
	 */
  public static boolean isWizardStatePath(UIBuilder builder)
  {
    // get current Step defined by target state.
    StateVertex newState = builder.getNewStateVertex();
    // Membership is by StatePath equality, so a new wizard state is treated as outside the wizard
    // until it is added to this list.
    StatePath newStatePath = newState.getStatePath();

    if (WizardFsmStates.sp_wizard_start.equals(newStatePath))
    {
      return true;
    }
    if (WizardFsmStates.sp_wizard_licenceAgreement.equals(newStatePath))
    {
      return true;
    }
    if (WizardFsmStates.sp_wizard_repository.equals(newStatePath))
    {
      return true;
    }
    if (WizardFsmStates.sp_wizard_directory.equals(newStatePath))
    {
      return true;
    }
    if (WizardFsmStates.sp_wizard_summary.equals(newStatePath))
    {
      return true;
    }
    if (WizardFsmStates.sp_wizard_install.equals(newStatePath))
    {
      return true;
    }
    if (WizardFsmStates.sp_wizard_end.equals(newStatePath))
    {
      return true;
    }

    // The license update states count as wizard states too, so license key update screens get the
    // same wizard handling.
    if (WizardFsmStates.sp_wizard_licenceKeyUpdate.equals(newStatePath))
    {
      return true;
    }
    if (WizardFsmStates.sp_wizard_licenseUpdate_end.equals(newStatePath))
    {
      return true;
    }
    if (WizardFsmStates.sp_wizard_error.equals(newStatePath))
    {
      return true;
    }

    // Any state not listed, including one whose path is null, is outside the wizard.
    return false;
  }
}
