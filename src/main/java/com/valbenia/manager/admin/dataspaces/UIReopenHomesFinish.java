package com.valbenia.manager.admin.dataspaces;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.AdminMessages;

/**
 * UI used within Go to Administration -> Actions on Data Spaces
 * when <i>Reopen data spaces</i> is selected and the execution has been done
 */
final class UIReopenHomesFinish
  extends UIActionsOnDataSpacesFinish
{
  public UIReopenHomesFinish()
  {
    super();
  }

  /**
   * Shown when reopening succeeded.
   */
  @Override
  protected UserMessage getSuccessMessageForFinish()
  {
    return AdminMessages.get_Admin_ReopenHomes_Finish_Success();
  }

  /**
   * Shown when reopening failed.
   */
  @Override
  protected UserMessage getFailureMessageForFinish()
  {
    return AdminMessages.get_Admin_ReopenHomes_Finish_Fail();
  }
}
