package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

/*************************************************************************************
 * Empty page component.
 *************************************************************************************/
public final class UIVoidComponentInPane extends UIAbstractLayerComponent {
	/***********************
	 * Constructor
	 ***********************/
	public UIVoidComponentInPane(TagParser parser) {}

	/***********************
	 * UIPageComponent methods
	 ***********************/
	@Override
	public void doResponse(ManagerContext managerContext, UIBuilder builder) {}
}
