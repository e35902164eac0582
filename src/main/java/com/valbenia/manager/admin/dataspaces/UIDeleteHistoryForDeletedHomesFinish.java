package com.valbenia.manager.admin.dataspaces;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.AdminMessages;

/**
 * UI used within Go to Administration -> Actions on Data Spaces -> History on data spaces marked for deletion
 * when <i>Delete history</i> is selected and the execution has been done
 */
final class UIDeleteHistoryForDeletedHomesFinish
  extends UIActionsOnDataSpacesFinish
{
  public UIDeleteHistoryForDeletedHomesFinish()
  {
    super();
  }

  /**
   * Shared with plain history deletion, so both flows report success with the same text.
   */
  @Override
  protected UserMessage getSuccessMessageForFinish()
  {
    return AdminMessages.get_Admin_DeleteHistory_Finish_Success();
  }

  /**
   * Shared with plain history deletion, so both flows report failure with the same text.
   */
  @Override
  protected UserMessage getFailureMessageForFinish()
  {
    return AdminMessages.get_Admin_DeleteHistory_Finish_Fail();
  }
}
