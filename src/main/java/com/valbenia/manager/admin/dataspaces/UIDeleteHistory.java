/*
 * Configures the summary page shown before deleting the history of selected data spaces. It
 * supplies the title, chart name, ignored-data-spaces message and confirmation question to the
 * UIActionsOnDataSpacesSummary base class, and sets the flags that class reads.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UI used within Go to Administration -> Actions on Data Spaces
 * when <i>Delete history</i> is clicked
 */
final class UIDeleteHistory
  extends UIActionsOnDataSpacesSummary
{
  public UIDeleteHistory()
  {
    super();
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder builder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(AdminMessages.get_Admin_DeleteHistory_Title());
  }

  @Override
  protected UserMessage getChartName()
  {
    return AdminMessages.get_Admin_DeleteHistory_Summary_ChartName();
  }

  @Override
  protected EventName getNextButtonEventName()
  {
    // The next button raises this wait event; UIDeleteHistoryWait then requests the matching
    // _finish event.
    return FSMDataSpacesAdministration.EVENTS.table_records_deleteHistory_wait;
  }

  @Override
  protected UserMessage getIgnoredDataSpacesMessage()
  {
    return AdminMessages.get_Admin_DeleteHistory_Summary_DataSpacesToIgnore();
  }

  @Override
  protected UserMessage getConfirmationQuestionBeforeSubmitting()
  {
    return AdminMessages.get_Admin_ActionsOnDataSpaces_Confirm_Delete_Question();
  }

  @Override
  protected boolean isDefinitive()
  {
    return true;
  }

  @Override
  protected boolean isRecusrsive()
  {
    return true;
  }

  /**
   * Returns null, so no data space gets a warning here, unlike UIDeleteHomesAndHistory, which
   * checks for snapshots and missing history.
   */
  @Override
  protected UserMessage computeWarningIfAny(
    AdaptationHome aHome)
  {
    return null;
  }

  /**
   * This override is the only thing that separates this page from UIDeleteHomes, whose other flags
   * are the same.
   */
  @Override
  protected boolean isForHistoryDeletion()
  {
    return true;
  }
}
