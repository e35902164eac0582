package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UI used within Go to Administration -> Actions on Data Spaces
 * when <i>Delete data spaces</i> was just clicked (launch the process and then redirect toward the wait page; please advanced by Final page)
 */
final class UIDeleteHomesWait
  extends UIAbstractWaitPage
{
  public UIDeleteHomesWait()
  {
    super();
  }

  /**
   * The data-space deletion finish event, fired once the wait page is done.
   */
  @Override
  protected String getRequestLink(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    return builder.getRequestLink(FSMDataSpacesAdministration.EVENTS.table_records_deleteHomes_finish);
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder builder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(AdminMessages.get_Admin_DeleteHomes_Wait_Title());
  }

  /**
   * Builds HTML from the localized wait text and the please-wait message, separated by two line
   * breaks.
   */
  @Override
  protected final String getPageText(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    String waitText = builder.getMessageLocalized(AdminMessages.get_Admin_DeleteHomes_Wait_Text());
    return waitText + "<br/><br/>" + builder.getDisplayPolicy()
      .formatUserMessage(EbxMessages.get__general_PleaseWait());
  }
}
