/*
 * Configures the summary page shown before reopening data spaces. It gives the
 * UIActionsOnDataSpacesSummary base class its reopen-specific title, chart name and
 * ignored-data-spaces message. It is the only summary page here with its own confirmation
 * question, and it returns false from both isDefinitive and isRecusrsive, where the delete pages
 * return true.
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
 * when <i>Reopen data spaces</i> is clicked
 */
final class UIReopenHomes
  extends UIActionsOnDataSpacesSummary
{
  public UIReopenHomes()
  {
    super();
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder builder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(AdminMessages.get_Admin_ReopenHomes_Title());
  }

  @Override
  protected UserMessage getChartName()
  {
    return AdminMessages.get_Admin_ReopenHomes_Summary_ChartName();

  }

  @Override
  protected EventName getNextButtonEventName()
  {
    // The next button raises this wait event; UIReopenHomesWait then requests
    // table_records_reopenHomes_finish.
    return FSMDataSpacesAdministration.EVENTS.table_records_reopenHomes_wait;
  }

  @Override
  protected UserMessage getIgnoredDataSpacesMessage()
  {
    return AdminMessages.get_Admin_ReopenHomes_Summary_DataSpacesToIgnore();
  }

  @Override
  protected UserMessage getConfirmationQuestionBeforeSubmitting()
  {
    // The reopen question replaces the delete question that the delete summary pages share.
    return AdminMessages.get_Admin_ActionsOnDataSpaces_Confirm_Reopen_Question();
  }

  /**
   * Returns false, where every delete summary here returns true.
   */
  @Override
  protected boolean isDefinitive()
  {
    return false;
  }

  @Override
  protected boolean isRecusrsive()
  {
    return false;
  }

  @Override
  protected UserMessage computeWarningIfAny(
    AdaptationHome aHome)
  {
    // There is no warning related to this action
    return null;
  }
}
