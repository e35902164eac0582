package com.valbenia.manager.admin.dataspaces;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UI used within Go to Administration -> Actions on Data Spaces -> History on data spaces marked for deletion
 * when <i>Delete history</i> is clicked
 */
final class UIDeleteHistoryForDeletedHomes
  extends UIActionsOnDataSpacesSummary
{
  public UIDeleteHistoryForDeletedHomes()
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

  /**
   * Overridden because the concerned keys here are keys of deleted-home records, not live data
   * spaces, so labels come from the deleted-home adaptation.
   */
  @Override
  protected void addChartForConcernedDataSpaces(
    List<String> concernedHomes,
    ManagerContext managerContext,
    UIBuilder builder)
  {
    // The header must come first and buildSummaryChart_end must close the chart after the rows, or
    // the table markup is left open.
    buildConcernedDataSpacesSummaryChart_header(managerContext, builder);

    // Retrieve the repository
    CfRepository repo = builder.getRepository();

    // Add the concerned data spaces
    for (String deletedHomePK : concernedHomes)
    {
      // Get DeletedHomes adaptation
      Adaptation deletedHome = DspBridge.getDeletedHomeAdaptation(repo, deletedHomePK);

      // Get the formated label for rendering the data space
      UIFormLabelSpec label =
        FormLabelSpecUtils.getFormLabelSpecForPurgedDataSpace(deletedHome, managerContext, builder);

      // Actual rendering (total indent 0 here)
      builder.add("<tr>");
      // Each concerned entry is rendered as a single-cell row.
      builder.add("<td><span style=\"padding-left: ").add("px;\">").add(label).add("</span></td>");
      builder.add("</tr>");
    }

    // Close chart
    buildSummaryChart_end(builder);
  }

  /**
   * Same as the concerned chart, but each row also shows the cause for which that deleted home is
   * ignored.
   */
  @Override
  protected void addChartForIgnoredDataSpaces(
    HashMap<String, UserMessage> ignoredHomes,
    ManagerContext managerContext,
    UIBuilder builder)
  {
    // Header of the 'ignored data spaces' chart
    buildIgnoredDataSpacesSummaryChart_header(builder);

    // Retrieve the repository
    CfRepository repo = builder.getRepository();

    // Add the data spaces ignored
    for (Map.Entry<String, UserMessage> pair : ignoredHomes.entrySet())
    {
      // Specific pair data
      String deletedHomePk = pair.getKey();
      // The cause is the message stored against the key in the ignoredHomes map; it fills the
      // second cell of the row.
      UserMessage cause = pair.getValue();

      // Get DeletedHomes adaptation
      Adaptation deletedHome = DspBridge.getDeletedHomeAdaptation(repo, deletedHomePk);

      // Compute the label used for rendering
      UIFormLabelSpec label =
        FormLabelSpecUtils.getFormLabelSpecForPurgedDataSpace(deletedHome, managerContext, builder);

      // Rendering proper
      builder.add("<tr>");
      // The label comes from the deleted-home adaptation, just as in the concerned chart.
      builder.add("<td>").add(label).add("</td>");
      builder.add("<td>").add(cause).add("</td>");
      builder.add("</tr>");
    }

    // Close this chart
    buildSummaryChart_end(builder);
  }

  @Override
  protected UserMessage getChartName()
  {
    return AdminMessages.get_Admin_DeleteHistory_Summary_ChartName();
  }

  @Override
  protected EventName getNextButtonEventName()
  {
    // Uses the deleted-homes wait event, not the plain history-deletion one, so the flow stays on
    // the deleted-homes pages.
    return FSMDataSpacesAdministration.EVENTS.table_records_deleteHistoryForDeletedHomes_wait;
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

  /**
   * Returns false: entries here are deleted-home records, so the action is not applied to child
   * data spaces.
   */
  @Override
  protected boolean isRecusrsive()
  {
    return false;
  }

  /**
   * Returns true, so the shared summary logic treats the keys as deleted-home primary keys.
   */
  @Override
  protected boolean isDeletedHomes()
  {
    return true;
  }

  /**
   * Returns null, so no warning is computed for this action.
   */
  @Override
  protected UserMessage computeWarningIfAny(
    AdaptationHome aHome)
  {
    return null;
  }
}
