package com.valbenia.manager.admin.dataspaces;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.AdminMessages;

/**
 * UI used within Go to Administration -> Actions on Data Spaces
 * when <i>Delete data spaces and their history</i> is selected and the execution has been done
 */
final class UIDeleteHomesAndHistoryFinish
  extends UIActionsOnDataSpacesFinish
{
  public UIDeleteHomesAndHistoryFinish()
  {
    super();
  }

  /**
   * Shown when deleting the data spaces and their history succeeded.
   */
  @Override
  protected UserMessage getSuccessMessageForFinish()
  {
    return AdminMessages.get_Admin_DeleteDataAndHistory_Finish_Success();
  }

  /**
   * Shown when deleting the data spaces and their history failed.
   */
  @Override
  protected UserMessage getFailureMessageForFinish()
  {
    return AdminMessages.get_Admin_DeleteDataAndHistory_Finish_Fail();
  }

}
