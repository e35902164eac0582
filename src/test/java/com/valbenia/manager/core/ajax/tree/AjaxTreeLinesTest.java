package com.valbenia.manager.core.ajax.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/**
 * Tree lines: found again whatever their open state, and numbered per tree.
 */
class AjaxTreeLinesTest
{
	@Test
	void aLineEqualsItselfOpenOrClosedButNotUnderAnotherParent()
	{
		AjaxTreeRegisteredLine open = new AjaxTreeRegisteredLine("/root/table", "tree_0");
		open.setIsOpen(true);
		AjaxTreeRegisteredLine closed = new AjaxTreeRegisteredLine("/root/table", "tree_0");
		assertEquals(closed, open);
		assertEquals(closed.hashCode(), open.hashCode());
		assertNotEquals(closed, new AjaxTreeRegisteredLine("/root/table", "tree_1"));
		assertNotEquals(closed, new AjaxTreeRegisteredLine("/root/other", "tree_0"));
		assertEquals(new AjaxTreeRegisteredLine(null, null), new AjaxTreeRegisteredLine(null, null));
	}

	@Test
	void linesAreNumberedPerTreeAndAFreshTreeStartsAgain()
	{
		AjaxTreeRegister register = AjaxTreeRegister.newInstance();
		assertEquals("nav_0", register.registerTreeLineIfNeeded("nav", "/a", null));
		assertEquals("nav_1", register.registerTreeLineIfNeeded("nav", "/b", "nav_0"));
		assertEquals("other_0", register.registerTreeLineIfNeeded("other", "/a", null));
		register.unregisterTree("nav");
		assertEquals("nav_0", register.registerTreeLineIfNeeded("nav", "/c", null));
	}
}
