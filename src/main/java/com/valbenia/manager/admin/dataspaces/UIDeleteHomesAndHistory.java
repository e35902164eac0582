package com.valbenia.manager.admin.dataspaces;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UI used within Go to Administration -> Actions on Data Spaces
 * when <i>Delete data spaces and their history</i> is clicked
 */
final class UIDeleteHomesAndHistory
  extends UIActionsOnDataSpacesSummary
{
  public UIDeleteHomesAndHistory()
  {
    super();
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder builder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(AdminMessages.get_Admin_DeleteDataAndHistory_Title());
  }

  /**
   * Flags this summary as deleting both the data and its history.
   */
  @Override
  protected boolean isForDataAndHistoryDeletion()
  {
    return true;
  }

  @Override
  protected UserMessage getChartName()
  {
    return AdminMessages.get_Admin_DeleteDataAndHistory_Summary_ChartName();
  }

  @Override
  protected EventName getNextButtonEventName()
  {
    return FSMDataSpacesAdministration.EVENTS.table_records_deleteHomesAndHistory_wait;
  }

  @Override
  protected UserMessage getIgnoredDataSpacesMessage()
  {
    return AdminMessages.get_Admin_DeleteDataAndHistory_Summary_DataSpacesToIgnore();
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
   * Returns the first matching warning, or null when the data space has history that is not fully
   * marked for purge.
   */
  @Override
  protected UserMessage computeWarningIfAny(
    AdaptationHome aHome)
  {
    UserMessage historyWarning = null;

    // Is it a snapshot ?
    if (aHome.isVersion())
    {
      // No history at all in a snapshot
      historyWarning = AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_SnapshotsHaveNoHistory();
    }
    // Does this dataspace have history ?
    else if (!DspBridge.hasHistory(aHome))
    {
      // No history at all
      historyWarning = AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_DataspaceHasNoHistory();
    }
    else
    {
      // Does this data space is marked for purge entirely
      // in this case, no sense of doing this deletion as the entire history is marked for purge
      if (aHome.isMarkedForHistoryPurge())
        if (DspBridge.getNbHvRecordsAfterMarkingForHistoryPurge(aHome) <= 0)
        {
          // Raised only when the space is marked for history purge and at most zero history
          // records would remain, so deleting history adds nothing.
          historyWarning =
            AdminMessages.get_Admin_DeleteDataAndHistory_Warning_IsFullyMarkedForHistoryPurge();
        }

    }
    return historyWarning;
  }
}
