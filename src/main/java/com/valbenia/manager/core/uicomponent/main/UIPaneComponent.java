package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.TagParser;

/**
 * Base class for EBX Manager reusable pane components.
 */
public abstract class UIPaneComponent extends UIPageComponent {

	/**
	 * The parser is not used.
	 */
	public UIPaneComponent(TagParser parser) {
	}
}
