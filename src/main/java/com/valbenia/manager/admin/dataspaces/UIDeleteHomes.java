/*
 * Configures the summary page shown before deleting data spaces. It feeds the
 * UIActionsOnDataSpacesSummary base class its title, chart name, ignored-data-spaces message and
 * the shared delete confirmation question. Its flags match UIDeleteHistory except that
 * isForHistoryDeletion is not overridden here.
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
 * when <i>Delete data spaces</i> is clicked
 */
final class UIDeleteHomes
  extends UIActionsOnDataSpacesSummary
{
  public UIDeleteHomes()
  {
    super();
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder builder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(AdminMessages.get_Admin_DeleteHomes_Title());
  }

  @Override
  protected UserMessage getChartName()
  {
    return AdminMessages.get_Admin_DeleteHomes_Summary_ChartName();

  }

  @Override
  protected EventName getNextButtonEventName()
  {
    // The next button raises this wait event; UIDeleteHomesWait then requests
    // table_records_deleteHomes_finish.
    return FSMDataSpacesAdministration.EVENTS.table_records_deleteHomes_wait;
  }

  @Override
  protected UserMessage getIgnoredDataSpacesMessage()
  {
    return AdminMessages.get_Admin_DeleteHomes_Summary_DataSpacesToIgnore();
  }

  @Override
  protected UserMessage getConfirmationQuestionBeforeSubmitting()
  {
    return AdminMessages.get_Admin_ActionsOnDataSpaces_Confirm_Delete_Question();
  }

  /**
   * Same value as in the other delete summaries, in contrast to UIReopenHomes, which returns
   * false.
   */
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
   * Returns null, so no per-data-space warning is added to the summary for this action.
   */
  @Override
  protected UserMessage computeWarningIfAny(
    AdaptationHome aHome)
  {
    return null;
  }
}
