/*
 * Names the wizard's states as pairs of a key and a path, where each path is its parent path plus
 * the key. Two composite states sit directly under the top path: the installation wizard and the
 * licence update wizard. Each other key is a child of one of them. FSMWizard adds states by key
 * after positioning on a parent path, and targets transitions by path.
 */
package com.valbenia.manager.wizard.fsm;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;

public interface
  WizardFsmStates
{
  public static final StateKey
    sk_wizard = StateKey.forName("wizard");

  /**
   * Paths are derived from their parent constants, so a parent must be declared above its
   * children: for example, sp_wizard_start is Top, then wizard, then wizard_start.
   */
  public static final StatePath
    sp_wizard = StatePath.Top.addKey(sk_wizard);

  public static final StateKey
    sk_wizard_start = StateKey.forName("wizard_start");

  public static final StatePath
    sp_wizard_start = sp_wizard.addKey(sk_wizard_start);

  public static final StateKey
    sk_wizard_licenceAgreement = StateKey.forName("wizard_licenceAgreement");

  public static final StatePath
    sp_wizard_licenceAgreement = sp_wizard.addKey(sk_wizard_licenceAgreement);

  public static final StateKey
    sk_wizard_repository = StateKey.forName("wizard_repository");

  public static final StatePath
    sp_wizard_repository = sp_wizard.addKey(sk_wizard_repository);

  public static final StateKey
    sk_wizard_directory = StateKey.forName("wizard_directory");

  public static final StatePath
    sp_wizard_directory = sp_wizard.addKey(sk_wizard_directory);

  public static final StateKey
    sk_wizard_summary = StateKey.forName("wizard_summary");

  public static final StatePath
    sp_wizard_summary = sp_wizard.addKey(sk_wizard_summary);

  public static final StateKey
    sk_wizard_install = StateKey.forName("wizard_install");

  public static final StatePath
    sp_wizard_install = sp_wizard.addKey(sk_wizard_install);

  public static final StateKey
    sk_wizard_end = StateKey.forName("wizard_end");

  public static final StatePath
    sp_wizard_end = sp_wizard.addKey(sk_wizard_end);

  public static final StateKey
    sk_wizard_error = StateKey.forName("wizard_error");

  /**
   * This path lies under the installation wizard, and the licence update flow's failure branch
   * targets it as well.
   */
  public static final StatePath
    sp_wizard_error = sp_wizard.addKey(sk_wizard_error);


  // License update Wizard

  public static final StateKey
    sk_wizard_licenseUpdate = StateKey.forName("wizard_licenseUpdate");

  /**
   * Rooted at the top path, not under sp_wizard, so the licence update states are siblings of the
   * installation wizard rather than nested inside it.
   */
  public static final StatePath
    sp_wizard_licenseUpdate = StatePath.Top.addKey(sk_wizard_licenseUpdate);

  public static final StateKey
    sk_wizard_licenceKeyUpdate = StateKey.forName("wizard_licenceKeyUpdate");

  public static final StatePath
    sp_wizard_licenceKeyUpdate = sp_wizard_licenseUpdate.addKey(sk_wizard_licenceKeyUpdate);

  public static final StateKey
    sk_wizard_licenseUpdate_end = StateKey.forName("wizard_licenseUpdate_end");

  public static final StatePath
    sp_wizard_licenseUpdate_end = sp_wizard_licenseUpdate.addKey(sk_wizard_licenseUpdate_end);
}
