/*
 * Writes the display policy's description for the component's associated schema node directly to
 * the builder, with no wrapping markup.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIDescription;
import com.onwbp.core.ui.configuration.UIDescriptionDefaultVC;

public final class UIDescriptionManagerVC extends UIDescriptionDefaultVC{
	protected final void doResponse(UIDescription component,
			UIBuilder builder) {
		
		builder.add( builder.getDisplayPolicy().getSchemaNodeDescription(component.getAssociatedTNode()));
		
	}
}
