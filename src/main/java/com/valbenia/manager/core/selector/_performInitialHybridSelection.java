/*
 * Initial selection variant that only switches the hybrid flag on.
 */
package com.valbenia.manager.core.selector;

public final class _performInitialHybridSelection extends _performInitialSelection {

	@Override
	protected boolean isInitialHybridSelection() {
		return true;
	}

}
