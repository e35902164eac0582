/*
 * Static passthrough returning a session selection's selection spec.
 */
package com.valbenia.manager.core.selector;

import com.valbenia.ui.HesSelectionSpec;

public final class HesSessionSelectionBridge
{
	
	public final static HesSelectionSpec getSelectionSpec(final HesSessionSelection aSelection)
	{
		return aSelection.getSelectionSpec();
	}
}
