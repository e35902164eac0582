package com.valbenia.manager.admin.dataspaces;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.AdminMessages;

/**
 * UI used within Go to Administration -> Actions on Data Spaces
 * when <i>Delete data spaces</i> is selected and the execution has been done
 */
final class UIDeleteHomesFinish
  extends UIActionsOnDataSpacesFinish
{
  public UIDeleteHomesFinish()
  {
    super();
  }

  /**
   * Shown when the data-space deletion succeeded.
   */
  @Override
  protected UserMessage getSuccessMessageForFinish()
  {
    return AdminMessages.get_Admin_DeleteHomes_Finish_Success();
  }

  /**
   * Shown when the data-space deletion failed.
   */
  @Override
  protected UserMessage getFailureMessageForFinish()
  {
    return AdminMessages.get_Admin_DeleteHomes_Finish_Fail();
  }
}
