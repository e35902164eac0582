/*
 * Checks the comparator's difference filter flags and its cache of one cursor per table.
 */
package com.valbenia.manager.core.comparator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.valbenia.schema.Path;

/**
 * The compare filter flags and the cursors kept per table.
 */
class CompareRulesTest
{
	@Test
	void eachFlagTogglesItsFilterAndNoneClearsThemAll()
	{
		DifferenceFilter filter = new DifferenceFilter();
		filter.setFilter(DifferenceFilter.FILTER_DELTA_FLAG);
		filter.setFilter(DifferenceFilter.FILTER_CONFLICT_FLAG);
		assertTrue(filter.isFilterDelta() && filter.isFilterConflict() && !filter.isFilterExtraOnLeft());
		// Setting a flag that is already on turns it off again, so the same call toggles.
		filter.setFilter(DifferenceFilter.FILTER_DELTA_FLAG);
		assertFalse(filter.isFilterDelta());
		// An unknown flag character leaves the filters as they are: conflict stays on.
		filter.setFilter('?');
		assertTrue(filter.isFilterConflict());
		// The none flag clears every filter at once.
		filter.setFilter(DifferenceFilter.FILTER_NONE_FLAG);
		assertFalse(filter.isFiltered());
		// The similarities flag turns filtering back on.
		filter.setFilter(DifferenceFilter.FILTER_SIMILARITIES_FLAG);
		assertTrue(filter.isFiltered());
	}

	@Test
	void aTableKeepsItsCursorUntilAllAreReset()
	{
		DifferencesCursorCache cache = new DifferencesCursorCache(null);
		DifferencesCursor cursor = cache.getCursor(null, Path.parse("/root/t"), null);
		// The same table path returns the same cursor, while another table gets its own.
		assertSame(cursor, cache.getCursor(null, Path.parse("/root/t"), null));
		assertNotSame(cursor, cache.getCursor(null, Path.parse("/root/u"), null));
		// resetAll drops every cursor, so the same table then gets a new one.
		cache.resetAll();
		assertNotSame(cursor, cache.getCursor(null, Path.parse("/root/t"), null));
	}
}
