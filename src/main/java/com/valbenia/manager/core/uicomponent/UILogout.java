/*
 * Renders the logged-out screen inside the workspace, with the localized logged-out message as its
 * title.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UIFormLabelSpec;

public final class UILogout extends UIAbstractComponentInWorkspace
{
 
  protected UIFormLabelSpec getTitle(ManagerContext managerContext,UIBuilder uiBuilder,boolean canEscapeHTML) 
  { 
    return new UIFormLabelSpec(UiMessages.get_UIGlobalHeader_LoggedOut());
  }

  /**
   * Writes no content, so the title is all the user sees.
   */
  public void doResponseInWorkspaceContent(ManagerContext managerContext,UIBuilder uiBuilder)
  {
  }
}
