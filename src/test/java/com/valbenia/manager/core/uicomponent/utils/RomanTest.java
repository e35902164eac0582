/*
 * Checks the Roman numeral labels built for hierarchy level indexes.
 */
package com.valbenia.manager.core.uicomponent.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.onwbp.core.ui.UIBuilder;

/**
 * Roman numerals of the hierarchy levels.
 */
class RomanTest
{
	@Test
	void levelIndexZeroIsOneAndNegativeIsMarked()
	{
		assertEquals("I", UIHierarchyUtils.buildRomanLevelValue(0, null));
		assertEquals("IV", UIHierarchyUtils.buildRomanLevelValue(3, null));
		assertEquals("!", UIHierarchyUtils.buildRomanLevelValue(-1, new UIBuilder(null)));
	}
}
