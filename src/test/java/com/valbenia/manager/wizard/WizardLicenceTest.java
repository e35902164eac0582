/*
 * Looks up the transition fired by the licence-update-end event in the licence-key update state,
 * using StartDefinitions helpers. It then checks that this transition runs the save-licence-key
 * condition and can lead to either the end state or the error state. Finally it checks that the
 * end state is itself defined.
 */
package com.valbenia.manager.wizard;

import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.core.fsm.Transition;
import com.valbenia.manager.wizard.fsm.WizardEventNames;
import com.valbenia.manager.wizard.fsm.WizardFsmStates;
import com.valbenia.manager.wizard.rules.conditions._wizardSaveLicenseKey;

/**
 * The licence-update wizard.
 */
class WizardLicenceTest
{
	@Test
	void licenceUpdateSavesTheKeyThenEndsOrFails() throws Exception
	{
		Transition save = transition(WizardFsmStates.sp_wizard_licenceKeyUpdate, WizardEventNames.EventName_wizard_license_update_end);
		// List equality means the transition must carry exactly this one rule, with no others.
		assertEquals(List.of(_wizardSaveLicenseKey.class), rules(save));
		// The order matters: the end state comes first and the error state second.
		assertEquals(List.of(WizardFsmStates.sp_wizard_licenseUpdate_end, WizardFsmStates.sp_wizard_error), targets(save));
		assertTrue(hasState(WizardFsmStates.sp_wizard_licenseUpdate_end));
	}
}
