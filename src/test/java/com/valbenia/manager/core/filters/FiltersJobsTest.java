/*
 * Checks that the start's state machine sends each filter event on the session state to the
 * expected rules or handler, and calls the filter code directly for the rest. Those direct tests
 * cover the regex check on criterion patterns, the ordering of filter wrappers, clearing the table
 * filter when a search is emptied, and removing blocks and criteria from a simple search tree.
 * Collaborators are anonymous subclasses that return fixed values or record what they receive. For
 * wait pages, RecordingBuilder supplies the incoming event and error count, and keeps the event
 * passed to the last request link the page builds.
 */
package com.valbenia.manager.core.filters;

import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.transition;
import static com.valbenia.manager.core.fsm.MainFsmStates.sp_sessionIn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.fsm.EventInstance;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters.EVENTS;
import com.valbenia.manager.core.filters.advancedSearch.addCriterion.AdvancedSearchAddCriterion;
import com.valbenia.manager.core.filters.advancedSearch.save.action._advancedSearch_doSaveFilter;
import com.valbenia.manager.core.filters.predicateeditor.AjaxASFExpand;
import com.valbenia.manager.core.filters.predicateeditor.SimpleSearchFilterContext;
import com.valbenia.manager.core.filters.predicateeditor._ASF_edit;
import com.valbenia.manager.core.filters.predicateeditor._SSF_delete;
import com.valbenia.manager.core.filters.predicateeditor._SSF_save;
import com.valbenia.manager.core.filters.typedFilter.QSARegexConstraint;
import com.valbenia.manager.core.filters.typedFilter.SSFCriterionWrapper;
import com.valbenia.manager.core.filters.typedFilter.SSFLogicalBlockWrapper;
import com.valbenia.manager.core.filters.typedFilter.SSFTypedCriterionCreation;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.modeling.rules.action.AjaxPredicateEditor_addCondition;
import com.valbenia.manager.modeling.rules.condition._predicateEditor_createCriterion;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterRequestContext;

/**
 * The table filters, the advanced search and the typed filters, as the start defines them.
 */
class FiltersJobsTest
{
	@Test
	void tableFilterEventsRunTheirActions() throws Exception
	{
		// The whole rule list is compared, so each of these transitions must carry exactly one
		// rule; the wait transition below checks only its first two rules with subList, which
		// throws if it has fewer than two.
		assertEquals(List.of(_tableFilter_apply.class), rules(transition(sp_sessionIn, EVENTS.tableFilter_apply)));
		assertEquals(List.of(_tableFilter_reset.class), rules(transition(sp_sessionIn, EVENTS.tableFilter_reset)));
		assertEquals(List.of(_tableFilter_remove.class), rules(transition(sp_sessionIn, EVENTS.tableFilter_remove)));
		assertEquals(List.of(_tableFilter_findNext.class), rules(transition(sp_sessionIn, EVENTS.tableFilter_findNext)));
		assertEquals(List.of(_tableFilter_findPrevious.class), rules(transition(sp_sessionIn, EVENTS.tableFilter_findPrevious)));
		assertEquals(List.of(_refreshSelection.class, _tableFilter_prepare.class), rules(transition(sp_sessionIn, EVENTS.tableFilter_apply_wait)).subList(0, 2));
	}

	@Test
	void eachWaitPageSendsItsOwnActionAndNoneShowsAfterAnError() throws Exception
	{
		// Each wait event must yield a page whose request link carries the matching action event,
		// pairing the six wait events one to one with their actions.
		assertEquals(EVENTS.tableFilter_apply, linkedFromWaitPage(EVENTS.tableFilter_apply_wait));
		assertEquals(EVENTS.tableFilter_findNext, linkedFromWaitPage(EVENTS.tableFilter_findNext_wait));
		assertEquals(EVENTS.tableFilter_findPrevious, linkedFromWaitPage(EVENTS.tableFilter_findPrevious_wait));
		assertEquals(EVENTS.tableFilter_reset, linkedFromWaitPage(EVENTS.tableFilter_reset_wait));
		assertEquals(EVENTS.tableFilter_remove, linkedFromWaitPage(EVENTS.tableFilter_remove_wait));
		assertEquals(EVENTS.tableFilter_remove_all, linkedFromWaitPage(EVENTS.tableFilter_remove_all_wait));

		// With one validation error the wait event yields no component, so no wait page follows a
		// failed request.
		assertNull(FSMFilters.getComponentForFilter(null, new RecordingBuilder(EVENTS.tableFilter_apply_wait, 1)));
		// A plain action event with no errors also yields null, so only wait events produce a wait
		// page.
		assertNull(FSMFilters.getComponentForFilter(null, new RecordingBuilder(EVENTS.tableFilter_apply, 0)));
	}

	@Test
	void advancedSearchEditsThroughThePredicateEditor() throws Exception
	{
		// Only the first two rules are checked: the selection refresh must run before the edit
		// rule.
		assertEquals(List.of(_refreshSelection.class, _ASF_edit.class), rules(transition(sp_sessionIn, EVENTS.ASF_edit)).subList(0, 2));
		assertEquals(List.of(_predicateEditor_createCriterion.class), rules(transition(sp_sessionIn, EVENTS.ASF_doCreate_criterion)));
		assertEquals(AjaxASFExpand.class, handler(EVENTS.ASF_expand));
		assertEquals(AjaxPredicateEditor_addCondition.class, handler(EVENTS.ASF_addCondition));
	}

	@Test
	void typedFiltersAndQuickSearchAreServedFromTheSession() throws Exception
	{
		assertEquals(SSFTypedCriterionCreation.class, handler(EVENTS.SSF_create_criterion));
		// Save-as refreshes the selection before saving, and delete below also removes the table
		// filter before deleting the saved filter, in that order.
		assertEquals(List.of(_refreshSelection.class, _SSF_save.class), rules(transition(sp_sessionIn, EVENTS.SSF_saveAs)).subList(0, 2));
		assertEquals(List.of(_refreshSelection.class, _tableFilter_remove.class, _SSF_delete.class),
			rules(transition(sp_sessionIn, EVENTS.SSF_delete)).subList(0, 3));
		assertEquals(AdvancedSearchAddCriterion.class, handler(EVENTS.AdvancedSearch_add_criterion));
		// defineFSM_QSA positions nowhere itself: its saved-filter events must still hang on the session state
		assertEquals(List.of(_advancedSearch_doSaveFilter.class), rules(transition(sp_sessionIn, MainEventNames.advancedSearch_doSaveFilter)));
	}

	@Test
	void criterionPatternsMustCompileAsRegularExpressions()
	{
		// QSARegexConstraint reports problems through the context's addError instead of throwing,
		// so the overridden addError collects them here for counting.
		List<String> errors = new ArrayList<>();
		ValueContextForValidation context = new ValueContextForValidation()
		{
			@Override
			public void addError(String message)
			{
				errors.add(message);
			}
		};
		// "a+b" compiles as a regular expression, so no error is added.
		new QSARegexConstraint().checkOccurrence("a+b", context);
		assertEquals(0, errors.size());
		// "[a-" leaves a character class unclosed, so exactly one error is added and the count
		// goes from 0 to 1.
		new QSARegexConstraint().checkOccurrence("[a-", context);
		assertEquals(1, errors.size());
	}

	@Test
	void filtersAreListedSearchFirstThenByLabel()
	{
		// F2 wraps a search filter with no label override, while F1 and F3 are labelled "beta" and
		// "alpha".
		List<ManagerFilterWrapper> filters = new ArrayList<>(List.of(labelled("F1", "beta"), new ManagerFilterWrapper("F2", new UISearchFilter()),
			labelled("F3", "alpha")));
		filters.sort(new ManagerFilterWrapperComparator(Locale.ENGLISH));
		// The search filter moves from the middle to the front, then the labelled filters follow
		// in English alphabetical order: F2, F3 ("alpha"), F1 ("beta").
		assertEquals(List.of("F2", "F3", "F1"), filters.stream().map(ManagerFilterWrapper::getFilterID).toList());
	}

	@Test
	void applyingAnEmptiedSearchClearsTheTableFilter()
	{
		// Collects every filter the search hands to setTableFilter, so the test can check both how
		// many calls were made and their values.
		List<AdaptationFilter> applied = new ArrayList<>();
		UISearchFilter search = new UISearchFilter();
		search.handleApply(new UITableFilterRequestContext()
		{
			@Override
			public String getParameter(String aName)
			{
				// Only the advanced-search criteria parameter is answered, with an empty string;
				// every other parameter reads as absent.
				return MainParameterNames.advancedSearch_criteria.getName().equals(aName) ? "" : null;
			}

			@Override
			public void setTableFilter(AdaptationFilter aFilter)
			{
				applied.add(aFilter);
			}
		});
		// The empty criteria make the search set the table filter exactly once, and to null, which
		// clears it.
		assertEquals(Collections.singletonList(null), applied);
		// The search still reports a filter to apply after being emptied.
		assertTrue(search.hasFilterToApply());
	}

	@Test
	void twoViewFiltersKeepTheirOrder()
	{
		// Both wrappers hold tabular custom views.
		List<ManagerFilterWrapper> filters = new ArrayList<>(List.of(view("V1"), view("V2")));
		// List.sort is stable, so V1 stays first whether the comparator ranks the two views equal
		// or puts V1 ahead.
		filters.sort(new ManagerFilterWrapperComparator(Locale.ENGLISH));
		assertEquals(List.of("V1", "V2"), filters.stream().map(ManagerFilterWrapper::getFilterID).toList());
	}

	@Test
	void removingABlockThatHoldsAnEmptyBlockRemovesBoth()
	{
		UISimpleSearchFilter filter = new UISimpleSearchFilter(new SimpleSearchFilterContext(null, null, null, "S", false, new ManagerContext()));
		// The root block belongs to the filter's context; the test attaches its blocks beneath it.
		SSFLogicalBlockWrapper root = filter.getSimpleContext().getSsfWrapperRoot();
		SSFLogicalBlockWrapper outer = new SSFLogicalBlockWrapper(new XPsLogicalType(XPsLogicalType.L_AND), "1");
		root.registerSSFWrapper(outer);
		// The AND block "1" holds an OR block "2" with no children of its own.
		outer.registerSSFWrapper(new SSFLogicalBlockWrapper(new XPsLogicalType(XPsLogicalType.L_OR), "2"));
		// Removing the outer block by its ID must not leave the empty inner block behind under the
		// root.
		filter.unregisterLogicalBlockWithId(outer.getId(), null);
		assertTrue(root.getChildren().isEmpty());
	}

	@Test
	void removingAChildTakesItsPredicateOutOfTheBlock()
	{
		// The first half removes a child directly on a block; the second removes a criterion
		// through the filter, with the root as its parent.
		SSFLogicalBlockWrapper block = new SSFLogicalBlockWrapper(new XPsLogicalType(XPsLogicalType.L_AND), "1");
		// KeptChildrenSpec keeps every child added to it, so the test can read which predicates
		// end up under the block.
		KeptChildrenSpec blockPredicate = new KeptChildrenSpec();
		block.setLogicalPredicate(blockPredicate);
		SSFLogicalBlockWrapper removedBlock = new SSFLogicalBlockWrapper(new XPsLogicalType(XPsLogicalType.L_OR), "2");
		SSFLogicalBlockWrapper keptBlock = new SSFLogicalBlockWrapper(new XPsLogicalType(XPsLogicalType.L_OR), "3");
		block.registerSSFWrapper(removedBlock);
		block.registerSSFWrapper(keptBlock);
		block.unregisterSSFWrapper(removedBlock.getId());
		// After removal the block's predicate holds exactly the kept block's predicate, so the
		// removed block's predicate is gone from it.
		assertEquals(List.of(keptBlock.getLogicalPredicate()), blockPredicate.getChildren());

		UISimpleSearchFilter filter = new UISimpleSearchFilter(new SimpleSearchFilterContext(null, null, null, "S", false, new ManagerContext()));
		SSFLogicalBlockWrapper root = filter.getSimpleContext().getSsfWrapperRoot();
		KeptChildrenSpec rootPredicate = new KeptChildrenSpec();
		root.setLogicalPredicate(rootPredicate);
		SSFCriterionWrapper keptCriterion = criterion("c_1");
		SSFCriterionWrapper removedCriterion = criterion("c_2");
		filter.registerUITypedObject(keptCriterion);
		filter.registerUITypedObject(removedCriterion);
		// The root is passed as the parent from which the criterion with ID "c_2" is removed.
		filter.unregisterUITypedObject(root, removedCriterion.getId());
		// The root predicate ends holding only the kept criterion's predicate.
		assertEquals(List.of(keptCriterion.getFilterObject().getPredicate()), rootPredicate.getChildren());
	}

	/**
	 * Builds a criterion over an empty node with no table. Its filter object gets its own
	 * predicate, so the removal test has a non-null predicate to look for under the root.
	 */
	private static SSFCriterionWrapper criterion(String uniqueId)
	{
		SSFCriterionWrapper criterion = new SSFCriterionWrapper(new TNode()
		{
		}, "S", uniqueId, (AdaptationTable) null);
		criterion.getFilterObject().setPredicate(new XPsPredicateSpec()
		{
		});
		return criterion;
	}

	/** A logical predicate that keeps the children it is given. */
	private static final class KeptChildrenSpec extends XPsLogicalPredicateSpec
	{
		/**
		 * The only storage for children: getChildren returns this same list, so whatever addChild
		 * stores is what the assertions read back.
		 */
		private final List<XPsSpec> children = new ArrayList<>();

		@Override
		public void addChild(XPsSpec child)
		{
			this.children.add(child);
		}

		@Override
		public List<XPsSpec> getChildren()
		{
			return this.children;
		}
	}

	/**
	 * Wraps a simple search filter over a custom view that reports itself as tabular; the ID
	 * doubles as the name given to the search context.
	 */
	private static ManagerFilterWrapper view(String id)
	{
		CustomViewKey tabularView = new CustomViewKey()
		{
			@Override
			public boolean isTabularView()
			{
				return true;
			}
		};
		return new ManagerFilterWrapper(id, new UISimpleSearchFilter(new SimpleSearchFilterContext(tabularView, null, null, id, true, new ManagerContext())));
	}

	/**
	 * Wraps a table filter whose label formats to the given text for every locale, so the
	 * comparator sorts on exactly that text.
	 */
	private static ManagerFilterWrapper labelled(String id, String label)
	{
		return new ManagerFilterWrapper(id, new UITableFilter()
		{
			@Override
			public UserMessage getLabel()
			{
				return new UserMessage()
				{
					@Override
					public String formatMessage(Locale locale)
					{
						return label;
					}
				};
			}
		});
	}

	/**
	 * Asks FSMFilters for the page belonging to the wait event with zero errors, then calls that
	 * page's own getRequestLink reflectively with a null manager context. It returns the event the
	 * page passed to the builder.
	 */
	private static EventName linkedFromWaitPage(EventName waitEvent) throws Exception
	{
		RecordingBuilder builder = new RecordingBuilder(waitEvent, 0);
		Object page = FSMFilters.getComponentForFilter(null, builder);
		// getDeclaredMethod finds only a method declared on the page's own class, not one it
		// inherits; a null page from the line above fails here with a NullPointerException.
		page.getClass().getDeclaredMethod("getRequestLink", ManagerContext.class, UIBuilder.class).invoke(page, null, builder);
		return builder.linked;
	}

	/** A page writer receiving the given event, with the given number of errors, that keeps the event its links send. */
	private static final class RecordingBuilder extends UIBuilder
	{
		/**
		 * Reported as the name of every event returned by getIncomingEvent.
		 */
		private final EventName incoming;
		/**
		 * Reported as the error count by every validation context the builder returns.
		 */
		private final int errors;
		/**
		 * Null until a request link is built; after that it holds the event of the last link,
		 * whichever overload built it.
		 */
		private EventName linked;

		RecordingBuilder(EventName incoming, int errors)
		{
			super(null);
			this.incoming = incoming;
			this.errors = errors;
		}

		@Override
		public EventInstance getIncomingEvent()
		{
			// A fresh event instance is made on each call, but each one reads the same incoming
			// field.
			return new EventInstance()
			{
				@Override
				public EventName getEventName()
				{
					return RecordingBuilder.this.incoming;
				}
			};
		}

		@Override
		public ValidationContext getValidationContext()
		{
			return new ValidationContext(null, null, null, null)
			{
				@Override
				public int getErrorQuantity()
				{
					return RecordingBuilder.this.errors;
				}
			};
		}

		@Override
		public String getRequestLink(EventName event)
		{
			this.linked = event;
			// The link text is not used by these tests, so an empty string is enough.
			return "";
		}

		@Override
		public String getRequestLink(EventName event, ParameterName name, String value)
		{
			// The parameter name and value are dropped; only the event is kept.
			this.linked = event;
			return "";
		}
	}
}
