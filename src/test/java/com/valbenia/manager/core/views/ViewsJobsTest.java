/*
 * Checks that the start definitions create a custom view through a guarded transition that checks
 * permission first, and that the installer's domain definition attaches a uniqueness constraint to
 * the view publication subtype. The second test reads the calls recorded on the TypeFacade owned
 * by ViewsConfigurationContext and inspects the slice of calls belonging to that subtype.
 */
package com.valbenia.manager.core.views;

import static com.valbenia.manager.StartDefinitions.facade;
import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static com.valbenia.manager.core.fsm.MainFsmStates.sp_sessionIn;
import static com.valbenia.manager.core.fsm.MainFsmStates.sp_viewsConfiguration_documentation;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.base.repository.Module;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeTreeFacade;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.Installer;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.rules.guard._viewsConfiguration_check;
import com.valbenia.manager.core.selector._refreshSelection;

/**
 * Custom views: created and shared under a publication name, as the start defines them.
 */
class ViewsJobsTest
{
	@Test
	void creatingAViewChecksPermissionThenCreatesAndEditsIt() throws Exception
	{
		assertEquals(List.of(_refreshSelection.class, _viewsConfiguration_prepareForCreation.class),
			rules(transition(sp_sessionIn, MainEventNames.viewsConfiguration_startCreation)).subList(0, 2));
		assertTrue(targets(transition(sp_sessionIn, MainEventNames.viewsConfiguration_startCreation)).contains(sp_viewsConfiguration_documentation));
		assertTrue(hasState(sp_viewsConfiguration_documentation));

		assertEquals(List.of(_refreshSelection.class, _viewsConfiguration_create.class, _viewsConfiguration_changeContextMode_modify.class),
			rules(transition(sp_sessionIn, MainEventNames.viewsConfiguration_create)).subList(0, 3));
		// Takes the guard of the first transition whose event is viewsConfiguration_create;
		// orElseThrow fails the test if there is none, and the cast fails if that guard is not a
		// ValidationGuardSequence.
		ValidationGuardSequence guard = (ValidationGuardSequence) facade().getTransitions().stream()
			.filter(entry -> MainEventNames.viewsConfiguration_create.equals(entry.getEvent()))
			.map(FsmBuildFacade.TransitionEntry::getGuard).findFirst().orElseThrow();
		// The guard rules must be exactly these two, with the permission check first.
		assertEquals(List.of(_viewsConfiguration_checkPermissionToCreate.class, _viewsConfiguration_check.class),
			guard.getRules().stream().map(rule -> rule.getRuleClass()).toList());
	}

	@Test
	void theSharedPublicationNameIsCheckedForUniqueness() throws Exception
	{
		// A fresh type tree over a new Schema and Module receives the installer's domain
		// definition, so the recorded calls reflect defineType_Domain.
		TypeTreeFacade types = new TypeTreeFacade(new Schema(new Module()));
		new Installer().defineType_Domain(types);
		TypeFacade views = types.getSchema().getTypeFacades().stream()
			.filter(facade -> facade.getOwner() == ViewsConfigurationContext.class).findFirst().orElseThrow();
		// Each entry is read as a method name and its argument list.
		List<Map.Entry<String, List<Object>>> calls = views.getCalls();
		int publication = -1;
		// The loop keeps the last createSubType call whose first argument is the viewPublication
		// key; if none matches, publication stays -1 and the subList below throws, failing the
		// test.
		for (int i = 0; i < calls.size(); i++)
		{
			if (calls.get(i).getKey().equals("createSubType") && AspectKey.forName("viewPublication").equals(calls.get(i).getValue().get(0)))
			{
				publication = i;
			}
		}
		// Scans to the next createSubType after the publication one; without a later one, get runs
		// past the end and throws.
		int next = publication + 1;
		while (!calls.get(next).getKey().equals("createSubType"))
		{
			next++;
		}
		// The slice runs from the publication subtype up to, not including, the next subtype, so
		// the facet must be added in between, with the constraint's class name as its only
		// argument.
		assertTrue(calls.subList(publication, next).contains(Map.entry("addFacetGeneric", List.of(ViewsPublicationNameUniquenessConstraint.class.getName()))));
	}
}
