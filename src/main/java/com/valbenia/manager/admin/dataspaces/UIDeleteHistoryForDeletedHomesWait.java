package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UI used within Go to Administration -> Actions on Data Spaces -> History on data spaces marked for deletion
 * when <i>Delete history</i> was just clicked (launch the process and the redirect to wait page; please advanced by Final page)
 */
final class UIDeleteHistoryForDeletedHomesWait
  extends UIAbstractWaitPage
{

  public UIDeleteHistoryForDeletedHomesWait()
  {
    super();
  }

  /**
   * The link fires the deleted-homes finish event, which moves the flow from this wait page to its
   * finish page.
   */
  @Override
  protected String getRequestLink(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    return builder.getRequestLink(
      FSMDataSpacesAdministration.EVENTS.table_records_deleteHistoryForDeletedHomes_finish);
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
   * The localized wait text and the generic please-wait message are joined with two line breaks,
   * so the returned string is HTML.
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
