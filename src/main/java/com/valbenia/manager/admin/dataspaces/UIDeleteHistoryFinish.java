package com.valbenia.manager.admin.dataspaces;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.AdminMessages;

/**
 * UI used within Go to Administration -> Actions on Data Spaces
 * when <i>Delete history</i> is selected and the execution has been done
 */
final class UIDeleteHistoryFinish
  extends UIActionsOnDataSpacesFinish
{
  public UIDeleteHistoryFinish()
  {
    super();
  }

  /**
   * Shown on the finish page when the history deletion succeeded.
   */
  @Override
  protected UserMessage getSuccessMessageForFinish()
  {
    return AdminMessages.get_Admin_DeleteHistory_Finish_Success();
  }

  /**
   * Shown on the finish page when the history deletion failed.
   */
  @Override
  protected UserMessage getFailureMessageForFinish()
  {
    return AdminMessages.get_Admin_DeleteHistory_Finish_Fail();
  }
}
