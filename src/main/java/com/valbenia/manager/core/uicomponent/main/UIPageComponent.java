/*
 * Adapts the builder-only doResponse entry points to one that also receives the ManagerContext
 * obtained from the builder. Both entry points are final, so subclasses implement only the
 * abstract two-argument form, and the configurator is ignored.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponent;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Base class for EBX Manager page components.
 */
public abstract class UIPageComponent extends UIComponent {

	@Override
	public final void doResponse(UIBuilder builder) {
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		doResponse(managerContext, builder);
	}

	public final void doResponse(UIBuilder builder, UIConfigurator uiConfigurator) {
		doResponse(builder);
	}

	public abstract void doResponse(ManagerContext managerContext, UIBuilder builder);
}
