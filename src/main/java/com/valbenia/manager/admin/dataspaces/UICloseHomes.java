/*
 * Configures the shared summary page for closing data spaces. It supplies the title, the chart
 * heading, the heading for ignored data spaces, the confirmation question, and the wait event that
 * Proceed submits.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIFormLabelSpec;

final class UICloseHomes extends UIActionsOnDataSpacesSummary
{
  
  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(AdminMessages.get_Admin_CloseHomes_Title());
  }

  @Override
  protected UserMessage getChartName()
  {
    return AdminMessages.get_Admin_CloseHomes_Summary_ChartName();
  }

  @Override
  protected EventName getNextButtonEventName()
  {
    return FSMDataSpacesAdministration.EVENTS.table_records_closeHomes_wait;
  }

  @Override
  protected UserMessage getIgnoredDataSpacesMessage()
  {
    return AdminMessages.get_Admin_CloseHomes_Summary_DataSpacesToIgnore();
  }

  @Override
  protected UserMessage getConfirmationQuestionBeforeSubmitting()
  {
    return AdminMessages.get_Admin_ActionsOnDataSpaces_Confirm_Close_Question();
  }


  @Override
  protected boolean isDefinitive()
  {
    // Not definitive, so the confirmation shows only the close question, without the definitive
    // warning prefix.
    return false;
  }


  @Override
  protected boolean isRecusrsive()
  {
    // Recursive, so the child data spaces of each concerned home are listed too, each indented one
    // step deeper.
    return true;
  }


  @Override
  protected UserMessage computeWarningIfAny(AdaptationHome aHome)
  {
    // No warning is ever computed, and the notes column only appears for data and history
    // deletion.
    return null;
  }

}
