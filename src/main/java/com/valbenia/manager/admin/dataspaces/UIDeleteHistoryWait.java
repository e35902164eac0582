package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UI used within Go to Administration -> Actions on Data Spaces
 * when <i>Delete history</i> was just clicked (launch the process and the redirect to wait page; please advanced by Final page)
 */
final class UIDeleteHistoryWait
  extends UIAbstractWaitPage
{

  public UIDeleteHistoryWait()
  {
    super();
  }

  /**
   * The link fires the history-deletion finish event, which moves the flow from this wait page to
   * its finish page.
   */
  @Override
  protected String getRequestLink(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    return builder.getRequestLink(
      FSMDataSpacesAdministration.EVENTS.table_records_deleteHistory_finish);
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder builder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(AdminMessages.get_Admin_DeleteHistory_Wait_Title());
  }

  /**
   * Returns HTML: the localized wait text, two line breaks, then the generic please-wait message.
   */
  @Override
  protected final String getPageText(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    String waitText =
      builder.getMessageLocalized(AdminMessages.get_Admin_DeleteHistory_Wait_Text());
    return waitText + "<br/><br/>" + builder.getDisplayPolicy()
      .formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

}
