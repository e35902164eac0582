package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.header.HeaderMenuItemContext;

/**
 * Facilitates access of old style API from the new {@link HeaderMenuItemContext} class.
 * 
 * <pre>
 * &#064;Override
 * public int getPosition(HeaderMenuItemContext aMenuContext) {
 * 	if (LegacyHeaderMenuItemContextBridge.getUIBuilder(aMenuContext) instanceof HTMLCenteredPaneDialog) {
 *  		return 20;	// first item of the header menu dropdown
 * 	}
 * 	return 600;		// regular position
 * }
 * </pre>
 * <br/>
 * Only works with {@link LegacyHeaderMenuItemContextImpl} instances.
 */
public class LegacyHeaderMenuItemContextBridge {

	/**
	 * Provides access to the old style {@link UIBuilder} object.<br/>
	 * Only works with {@link LegacyHeaderMenuItemContextImpl} instances.
	 * 
	 * @param aContext
	 *            The {@link HeaderMenuItemContext} context
	 * @return The {@link UIBuilder} object if available, <code>null</code> otherwise
	 */
	public static UIBuilder getUIBuilder(HeaderMenuItemContext aContext) {
		// Any other HeaderMenuItemContext implementation gives null, so callers that dereference
		// the result need the legacy implementation.
		if (aContext instanceof LegacyHeaderMenuItemContextImpl) {
			return ((LegacyHeaderMenuItemContextImpl) aContext).getUIBuilder();
		}
		return null;
	}
	
	/**
	 * Provides access to an adapted {@link ManagerContext} instance.<br/>
	 * Only works with {@link LegacyHeaderMenuItemContextImpl} instances.
	 * 
	 * @param aContext
	 *            The {@link HeaderMenuItemContext} context
	 * @return A Manager context instance if available, <code>null</code> otherwise
	 */
	public static ManagerContext getManagerContext(HeaderMenuItemContext aContext) {
		// Every shown header menu item calls this and dereferences the result at once, so a
		// context of any other kind fails with a NullPointerException.
		if (aContext instanceof LegacyHeaderMenuItemContextImpl) {
			return ((LegacyHeaderMenuItemContextImpl) aContext).getManagerContext();
		}
		return null;
	}
}
