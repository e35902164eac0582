/*
 * Workspace content returned after a schema, index or message refresh request. It has no title,
 * since getTitle returns null, and its only output is a script call that displays the user message
 * box.
 */
package com.valbenia.manager.admin.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIAdministrationWithMessagePane extends UIAbstractComponentInWorkspace
{
	@Override
	protected UIFormLabelSpec getTitle(
		ManagerContext managerContext,
		UIBuilder uiBuilder,
		boolean doEscapeHTML)
	{
		return null;
	}

	@Override
	protected void doResponseInWorkspaceContent(
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
		uiBuilder.addJS("EBX_UserMessageManager.displayMessageBox();");
	}

}
