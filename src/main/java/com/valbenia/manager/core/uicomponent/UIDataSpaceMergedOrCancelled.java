/*
 * Shows a title-only workspace page after a dataspace merge. The title reads as merge cancelled
 * when the incoming event is the comparator cancel or the cancel of a safe merge in progress, and
 * as merged otherwise.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDataSpaceMergedOrCancelled extends UIAbstractComponentInWorkspace
{

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext mcx, UIBuilder ui, boolean doEscapeHTML)
  {
    // Only these two event names give the cancelled title; any other incoming event yields the
    // merged title.
    if(MainEventNames.comparator_cancel.equals(ui.getIncomingEvent().getEventName())
    || DataSpacesEventNames.cancelSafeMergeInProgress.equals(ui.getIncomingEvent().getEventName()))
    {
      return new UIFormLabelSpec(UiMessages.get_UIGlobalHeader_DataSpaceMergeCancelled());
    }
    return new UIFormLabelSpec(UiMessages.get_UIGlobalHeader_DataSpaceMerged());
  }

  @Override
  public void doResponseInWorkspaceContent(ManagerContext mcx, UIBuilder ui)
  {
    // Nothing to display besides the title
  }

}
