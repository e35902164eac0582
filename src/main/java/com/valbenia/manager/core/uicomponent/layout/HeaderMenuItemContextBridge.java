/*
 * Exposes the UI builder and manager context held by a header menu item context by casting it to
 * HeaderMenuItemContextImpl.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.header.HeaderMenuItemContext;

public class HeaderMenuItemContextBridge
{
	public static UIBuilder getUIBuilder(final HeaderMenuItemContext aContext)
	{
		// Passing any other implementation throws ClassCastException.
		return ((HeaderMenuItemContextImpl)aContext).getUIBuilder();
	}
	
	public static ManagerContext getManagerContext(final HeaderMenuItemContext aContext)
	{
		return ((HeaderMenuItemContextImpl)aContext).getManagerContext();
	}
}
