/*
 * Workspace component for the Move Element service, built on the shared workspace layout base. It
 * returns a null title and writes nothing into the workspace content area.
 */
package com.valbenia.manager.dma.service.moveElement;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UIFormLabelSpec;

/***************************************************
 * Class : MoveElementUI
 *
 * DMA Service Move Element UI Component.
 */
public final class MoveElementUI extends UIAbstractComponentInWorkspace {


	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder aBuilder, boolean doEscapeHTML) {

		return null;

	}


	@Override
	protected void doResponseInWorkspaceContent(ManagerContext managerContext, UIBuilder aBuilder) {


	}


}
