/*
 * Checks the tree line register: line ids are the tree name, an underscore and a counter kept per
 * tree, starting at 0.
 */
package com.valbenia.manager.core.ajax.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Tree lines are numbered per tree.
 */
class AjaxTreeLinesTest
{
	@Test
	void linesAreNumberedPerTreeAndAFreshTreeStartsAgain()
	{
		AjaxTreeRegister register = AjaxTreeRegister.newInstance();
		assertEquals("nav_0", register.registerTreeLineIfNeeded("nav", "/a", null));
		assertEquals("nav_1", register.registerTreeLineIfNeeded("nav", "/b", "nav_0"));
		// A second tree counts from 0 on its own, even for a path already used in nav.
		assertEquals("other_0", register.registerTreeLineIfNeeded("other", "/a", null));
		// Unregistering nav drops its counter, so its next line gets nav_0 again.
		register.unregisterTree("nav");
		assertEquals("nav_0", register.registerTreeLineIfNeeded("nav", "/c", null));
	}
}
