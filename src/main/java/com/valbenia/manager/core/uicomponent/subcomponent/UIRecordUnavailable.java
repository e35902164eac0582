/*
 * Record form shown when a record is unavailable, whose content is a single warning paragraph,
 * with no toolbar and with a bottom bar holding at most a Close button that fires the
 * return-to-table-record-form event.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.form.UITableRecord;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormBottomBarSpec;

public final class UIRecordUnavailable extends UITableRecord
{

  public UIRecordUnavailable(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    super(managerContext, uiBuilder);
  }

  @Override
  protected void doResponseInWorkspaceFormContent(
      ManagerContext managerContext, UIBuilder uiBuilder)
  {
    uiBuilder.add("<p class=\"warning\">").add(UiMessages.get_Record_Unavailable()).add("</p>");
  }

  @Override
  protected CtbUIToolbarImpl getToolbar(String toolbarId, ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // A null toolbar is returned for every toolbar id.
    return null;
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // No bottom bar is shown when the initial request selected a record or was creating one and
    // gave no redirection URI; in every other case the Close button is shown.
    if (managerContext.getInitialRequestSessionSelection().isRecordSelectedOrCreatingNew()
        && managerContext.getInitialRequestRedirectionURI() == null)
    {
      return null;
    }
    
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    UIButtonSpec closeButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), MainEventNames.returnToTableRecordForm);
    closeButton.setDefaultButton(true);
    footer.addActionBack(closeButton);

    return footer;
  }
}
