/*
 * Condition rule that checks the cleanup end date against each concerned data space left in the
 * administration context by the prepare step, and passes only when the condition context holds no
 * errors. Data spaces whose key no longer resolves are skipped, and the date check is skipped for
 * all of them when the whole history is selected.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class _dataSpaceAdmin_checkEndDate extends ManagerConditionRule
{
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {

    Repository repository = managerContext.getRepository();
    AdministrationContext administrationContext = managerContext.getAdministrationContext();
    List<String> concernedHomes = administrationContext.getConcernedHomes();
    Iterator<String> iterator = concernedHomes.iterator();
    while (iterator.hasNext())
    {
      String homeKey = iterator.next();

      AdaptationHome home = repository.lookupHome(HomeKey.parse(homeKey));
      if (home == null) // Deleted Home -> Ignored
      {
        continue;
      }

      // no end date to check when the whole history is selected
      boolean allHistorySelected =
          administrationContext.isAllHistorySelectedOnRadioButtonDeleteHistory();
      // The flag comes from the shared context, so it has the same value on every pass; when it is
      // set, no data space gets a date check.
      if (allHistorySelected)
        continue;

      Date endDate = administrationContext.getDataSpaceFeature_endDate();
      // A missing end date adds one error per data space that still exists, not a single error in
      // total.
      if (endDate == null)
      {
        context.addErrorMessage(AdminMessages.get_Admin_CleanUp_Error_EndDate_IsNullDate());
      }
      else if (!endDate.after(home.getCreationDate()))
      {
        // after() is strict, so an end date equal to the creation date also fails: both at the
        // same instant gives this error.
        context.addErrorMessage(
            AdminMessages.get_Admin_CleanUp_Error_EndDate_IsBeforeCreation(
                endDate,
                home.getLabelOrName(context.getCurrentLocale()),
                home.getCreationDate()));
      }
    }
    return !context.hasErrors();
  }
}
