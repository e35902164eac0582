/*
 * Checks how the start definitions wire dataset and table validation, the dataset report state and
 * closing, and when UIValidationUtils treats a page as showing a validation report. The second
 * test feeds fake UIBuilders, built by page, that expose only an incoming event name and a new
 * state path.
 */
package com.valbenia.manager.core.validation;

import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static com.valbenia.manager.core.fsm.MainFsmStates.sp_sessionIn;
import static com.valbenia.manager.core.fsm.MainFsmStates.sp_validation_dataSet_report;
import static com.valbenia.manager.core.fsm.MainFsmStates.sp_validation_table_report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.core.fsm.EventInstance;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.ui.service.definition.builtin.UslValidation;

/**
 * The validation report, as the start defines it, and when a page shows it.
 */
class ValidationReportTest
{
	@Test
	void validatingADatasetRunsTheValidationAndItsReportHasAState() throws Exception
	{
		// subList(0, 2) checks only the leading two rules, so both validation events must begin
		// with _refreshSelection before their own validate rule, while later rules are left open.
		assertEquals(List.of(_refreshSelection.class, _validateDataSet.class),
			rules(transition(sp_sessionIn, MainEventNames.validateOrRevalidateInstance)).subList(0, 2));
		assertEquals(List.of(_refreshSelection.class, _validateTable.class),
			rules(transition(sp_sessionIn, MainEventNames.validateOrRevalidateTable)).subList(0, 2));
		// The view-report event comes from UslValidation rather than MainEventNames; its targets
		// need only include the dataset report state, which must also be defined.
		assertTrue(targets(transition(sp_sessionIn, UslValidation.validateOrRevalidateInstance_viewReport)).contains(sp_validation_dataSet_report));
		assertTrue(hasState(sp_validation_dataSet_report));
		assertEquals(_validationClose.class, rules(transition(sp_sessionIn, MainEventNames.validation_close)).get(0));
	}

	@Test
	void theReportShowsOnReportStatesAndValidationEventsOnly()
	{
		// The report counts as shown either because the new state is a report state, as here with
		// the unrelated views_select event, or because the incoming event asks for the report
		// while the state is plain sp_sessionIn.
		assertTrue(UIValidationUtils.isDisplayingValidationReport(page(MainEventNames.views_select, sp_validation_table_report)));
		assertTrue(UIValidationUtils.isDisplayingValidationReport(page(MainEventNames.validateOrRevalidateTable_viewReport, sp_sessionIn)));
		// The dataset reset event does not satisfy the general check.
		assertFalse(UIValidationUtils.isDisplayingValidationReport(page(MainEventNames.validateOrRevalidateInstance_reset, sp_sessionIn)));
		// the dataset report also shows after its reset
		assertTrue(UIValidationUtils.isDisplayingDatasetValidationReport(page(MainEventNames.validateOrRevalidateInstance_reset, sp_sessionIn)));
		assertFalse(UIValidationUtils.isDisplayingDatasetValidationReport(page(MainEventNames.validateOrRevalidateTable, sp_sessionIn)));
	}

	/**
	 * Anonymous UIBuilder over a null argument whose event and state vertex answer getEventName
	 * and getStatePath with the given values, so those two values are all the test controls.
	 */
	private static UIBuilder page(EventName incoming, StatePath state)
	{
		return new UIBuilder(null)
		{
			@Override
			public EventInstance getIncomingEvent()
			{
				return new EventInstance()
				{
					@Override
					public EventName getEventName()
					{
						return incoming;
					}
				};
			}

			@Override
			public StateVertex getNewStateVertex()
			{
				return new StateVertex()
				{
					@Override
					public StatePath getStatePath()
					{
						return state;
					}
				};
			}
		};
	}
}
