package com.valbenia.manager.core.uicomponent.layout;

/**
 * Base class for UI components displayed in a popup.<br>
 * The layout button is never displayed.
 */
public abstract class UIAbstractComponentInPopup extends UIAbstractComponentInWorkspace {

	/**
	 * Final so that no popup subclass can show the layout button again.
	 */
	@Override
	protected final boolean isDisplayingLayoutButton() {
		return false;
	}

	
}
