package com.valbenia.manager.core.comparator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.valbenia.schema.Path;

/**
 * The compare filter flags, the cursors kept per table and the compare context's bean access.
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
		filter.setFilter(DifferenceFilter.FILTER_DELTA_FLAG);
		assertFalse(filter.isFilterDelta());
		filter.setFilter('?');
		assertTrue(filter.isFilterConflict());
		filter.setFilter(DifferenceFilter.FILTER_NONE_FLAG);
		assertFalse(filter.isFiltered());
		filter.setFilter(DifferenceFilter.FILTER_SIMILARITIES_FLAG);
		assertTrue(filter.isFiltered());
	}

	@Test
	void theContextReadsAndWritesOnlyItsTwoProperties()
	{
		CompareContext context = new CompareContext(null);
		context.metaSet(AspectKey.forName("compareFilter"), null);
		assertNull(context.metaGet(AspectKey.forName("compareFilter")));
		assertNull(context.metaGet(AspectKey.forName("compareDataSpaceTarget")));
		assertThrows(BasicAccessException.class, () -> context.metaGet(AspectKey.forName("unknown")));
		assertThrows(BasicAccessException.class, () -> context.metaSet(AspectKey.forName("unknown"), "x"));
	}

	@Test
	void aTableKeepsItsCursorUntilAllAreReset()
	{
		DifferencesCursorCache cache = new DifferencesCursorCache(null);
		DifferencesCursor cursor = cache.getCursor(null, Path.parse("/root/t"), null);
		assertSame(cursor, cache.getCursor(null, Path.parse("/root/t"), null));
		assertNotSame(cursor, cache.getCursor(null, Path.parse("/root/u"), null));
		cache.resetAll();
		assertNotSame(cursor, cache.getCursor(null, Path.parse("/root/t"), null));
	}
}
