/*
 * Supplies the close-homes success and failure headings that the shared finish page prints above
 * its lists of homes.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.AdminMessages;

final class UICloseHomesFinish
extends UIActionsOnDataSpacesFinish
{

  @Override
  protected UserMessage getSuccessMessageForFinish()
  {
    return AdminMessages.get_Admin_CloseHomes_Finish_Success() ;
  }

  @Override
  protected UserMessage getFailureMessageForFinish()
  {
    return AdminMessages.get_Admin_CloseHomes_Finish_Fail();
  }

}
