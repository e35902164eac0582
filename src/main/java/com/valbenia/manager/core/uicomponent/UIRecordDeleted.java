/*
 * Shows a workspace page whose only content is the "record deleted" title;
 * doResponseInWorkspaceContent writes nothing, so the body stays empty.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIRecordDeleted extends UIAbstractComponentInWorkspace
{
// Title

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder ucw, boolean quoteValues)
    {
      return new UIFormLabelSpec(UiMessages.get_UIGlobalHeader_RecordDeleted());
    }

// Workspace content

    @Override
    public void doResponseInWorkspaceContent(
                     ManagerContext context,
                     UIBuilder builder)
    {
      // Display nothing
    }

}
