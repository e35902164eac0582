/*
 * Checks that the hierarchy expand and collapse events map to their handler classes, and that a
 * YUIAjaxTree built without a line register returns null where a line index would be.
 */
package com.valbenia.manager.core.uicomponent.tree;

import static com.valbenia.manager.StartDefinitions.handler;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.ajax.panes.UIHierarchy_CollapseNodes;
import com.valbenia.manager.core.ajax.tree.AjaxHierarchyExpander;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;

/**
 * The hierarchy (tree) view.
 */
class HierarchyViewTest
{
	@Test
	void hierarchyExpandAndCollapseAreServedByTheirHandlers() throws Exception
	{
		// The handler lookup is compared with assertEquals on Class objects, so a subclass of the
		// expected handler would fail the check.
		assertEquals(AjaxHierarchyExpander.class, handler(MainEventNames.hierarchy_expand));
		assertEquals(UIHierarchy_CollapseNodes.class, handler(MainEventNames.hierarchy_collapse));
	}

	@Test
	void aTreeWithoutLineRegisterGivesNoLineIndex()
	{
		// With a null register, registering the "root" line and reading back "hierarchy_0" must
		// both yield null rather than throw.
		YUIAjaxTree tree = tree(null);
		assertNull(tree.registerLineIfNeeded("root", null));
		assertNull(tree.getRegisteredLine("hierarchy_0"));
	}

	private static YUIAjaxTree tree(AjaxTreeLineRegister register)
	{
		// Anonymous subclass whose two response methods do nothing, so the test exercises only the
		// register-related behaviour of YUIAjaxTree.
		return new YUIAjaxTree("hierarchy", "div", register)
		{
			@Override
			public void expandTreeLine(AjaxResponseDocumentBuilder aDocumentBuilder, ManagerContext aUIContext, UIBuilder aUIBuilder)
			{
			}

			@Override
			public void doResponse(ManagerContext managerContext, UIBuilder builder)
			{
			}
		};
	}
}
