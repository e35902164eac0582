// Stand-in for the host's CtbDefaultToolbar: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext;

public class CtbDefaultToolbar
{
	public static CtbBeanToolbar getDefaultToolbarForLocation(ToolbarLocation aToolbarLocation, AbstractManagerEnablingWorkflowContext aAbstractManagerEnablingWorkflowContext)
	{
		return null;
	}

	public static com.valbenia.ui.toolbar.internal.CtbBeanToolbar getDefaultSncTopMove(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return null;
	}

	public static com.valbenia.ui.toolbar.internal.CtbBeanToolbar getDefaultTableTop(boolean aBoolean, boolean aBoolean1)
	{
		return null;
	}

	public static com.valbenia.ui.toolbar.internal.CtbBeanToolbar getDefaultSncTopAttach(com.onwbp.adaptation.Adaptation aAdaptation, com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return null;
	}
}
