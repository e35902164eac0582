/*
 * Declares the event names the wizard's state machine reacts to as shared constants, each built
 * once when the interface is initialised from a fixed string. FSMWizard implements this interface
 * so it can use the names unqualified when it registers transitions, and the same name may be
 * registered on several states.
 */
package com.valbenia.manager.wizard.fsm;

import com.onwbp.core.fsm.EventName;

public interface
  WizardEventNames
{
  public static final EventName
    EventName_wizard_back                = EventName.forName("wizard_previous");

  public static final EventName
    EventName_wizard_confirm             = EventName.forName("wizard_confirm");

  public static final EventName
    EventName_wizard_next                = EventName.forName("wizard_next");

  public static final EventName
    EventName_wizard_start               = EventName.forName("wizard_start");

  public static final EventName
    EventName_wizard_license_agreement   = EventName.forName("wizard_license_Agreement");

  public static final EventName
    EventName_wizard_repository          = EventName.forName("wizard_repository");

  /**
   * Built with forUIHttpRequest, not forName: FSMWizard hands it to acceptUIHttpRequest with an
   * Ajax service rather than to a state transition.
   */
  public static final EventName
    EventName_wizard_repository_generateId = EventName.forUIHttpRequest("wizard_repository_generateId");

  public static final EventName
    EventName_wizard_directory           = EventName.forName("wizard_directory");

  public static final EventName
    EventName_wizard_summary             = EventName.forName("wizard_summary");

  public static final EventName
    EventName_wizard_installRequest      = EventName.forName("wizard_installRequest");

  /**
   * Moves the wizard to its end state, and at the end and error states it maps to the current
   * state, so a repeat stays put.
   */
  public static final EventName
    EventName_wizard_installDo           = EventName.forName("wizard_installDo");

  public static final EventName
    EventName_wizard_error               = EventName.forName("wizard_error");


  // License update event names

  public static final EventName
    EventName_wizard_license_update_key  = EventName.forName("wizard_license_update_key");

  /**
   * From the key update state, the save rule's result picks the end or error state; both of those
   * map it back to themselves.
   */
  public static final EventName
    EventName_wizard_license_update_end  = EventName.forName("wizard_license_update_end");
}
