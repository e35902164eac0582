package com.valbenia.manager.admin.dataspaces;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationPaths;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.ui.utils.ComparatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Action rule that prepares a data space administration run by splitting the selected records into
 * data spaces that can proceed and data spaces that are ignored, each ignored one carrying a
 * message.
 */
final class _dataSpaceAdmin_Prepare extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    // Initialize the context for the cleanup treatment
    AdministrationContext administrationContext = managerContext.getAdministrationContext();
    // The clean-up state is reset first so that nothing left from an earlier run leaks into this
    // one.
    administrationContext.getCleanUpContext().resetCleanUpContext();

    // Check the data spaces
    checkAllDataSpacesForAction(managerContext, _rulePackageBridge.getUIBuilder(context));

  }

  /**
   * Fill 2 lists on the context. One is the list of data spaces on which the processus can continue
   * the other is the list of data spaces that are not able to continue the processus and a reason
   * is associated.
   */
  protected void checkAllDataSpacesForAction(
      ManagerContext managerContext,
      UIBuilder builder)
  {
    List<String> concernedHomes = new ArrayList<>();
    HashMap<String, UserMessage> ignoredHomes = new HashMap<>();

    // Get all the selected records from the request
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    TableRecordsSelection recordsSelection = tableManagerContext.getRecordsSelection();
    Request req = recordsSelection.getRequestOnSelectedRecords();

    // The request result is closed by try-with-resources even if the classification throws an
    // exception.
    try (RequestResult selectedOccurrences = req.execute();)
    {
      Adaptation record;

      // Browse the list of selected records
      while ((record = selectedOccurrences.nextAdaptation()) != null)
      {
        addHomeToCategory(concernedHomes, ignoredHomes, record, builder);
      }
      // Records reached through the deleted-homes event are keyed by their primary key and not by
      // a home, so they are left in selection order rather than sorted with the home comparator.
      if (!isDeletedHomes(builder))
      {
        // sort data spaces using the current display policy
        Collections.sort(
            concernedHomes,
            ComparatorUtils.getComparatorHomeNameByPolicy(
                builder.getDisplayPolicy(),
                builder.getRepository()));
      }
    }

    // Both collections are always stored, even when they are empty, which replaces whatever an
    // earlier run left on the context.
    AdministrationContext administrationContext = managerContext.getAdministrationContext();
    administrationContext.setConcernedHomes(concernedHomes);
    administrationContext.setIgnoredHomes(ignoredHomes);
  }

  /**
   * Returns true only when the incoming event is the one for deleting the history of deleted
   * homes.
   */
  private boolean isDeletedHomes(UIBuilder builder)
  {
    if (builder.getIncomingEvent().getEventName().equals(
        FSMDataSpacesAdministration.EVENTS.table_records_deleteHistoryForDeletedHomes))
      return true;
    else
      return false;
  }

  /**
   * Add the dataSpace to the right category (concernedHomes or ignoredHomes) depending on the
   * processus type and the state of the current data spaces (closed or open,...)
   */
  protected void addHomeToCategory(
      List<String> concernedHomes,
      HashMap<String, UserMessage> ignoredHomes,
      Adaptation aHomeRecord,
      UIBuilder builder)
  {
    UserMessage errorMsg;

    // For deleted homes no home lookup is made, because the home may no longer exist, and the
    // record's formatted primary key is used as the key.
    if (builder.getIncomingEvent().getEventName().equals(
        FSMDataSpacesAdministration.EVENTS.table_records_deleteHistoryForDeletedHomes))
    {
      errorMsg = FSMDataSpacesAdministration.checkDataSpaceForAction(aHomeRecord, builder);
      if (errorMsg == null)
      {
        concernedHomes.add(aHomeRecord.getOccurrencePrimaryKey().format());
      }
      else
      {
        ignoredHomes.put(aHomeRecord.getOccurrencePrimaryKey().format(), errorMsg);
      }
      return;
    }

    AdaptationHome home;
    Repository repository = aHomeRecord.getContainer().getHome().getRepository();
    String homeName = aHomeRecord.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);
    // A home can be missing even though its record is still listed, so a null lookup is turned
    // into a "not found" warning instead of being dereferenced.
    home = repository.lookupHome(HomeKey.parse(homeName));
    // Processus specific checking
    if (home == null)
    {
      errorMsg = AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_HomeNotFound(homeName);
    }
    else
    {
      errorMsg = FSMDataSpacesAdministration.checkDataSpaceForAction(aHomeRecord, builder);
    }
    if (errorMsg == null)
    {
      concernedHomes.add(homeName);
    }
    else
    {
      // Home names are map keys, so if the same home is selected twice, the later message replaces
      // the earlier one.
      ignoredHomes.put(homeName, errorMsg);
    }
  }

}
