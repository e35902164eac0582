/*
 * Runs each selected record of the current table once through the repository's SchedulerHandler,
 * reporting a message per record, then clears the selection. Invalid records and failed runs
 * affect only their own record. For example, with three selected tasks where the second has a
 * validation error, the user sees success, invalid, success, and the first and third still run.
 * The request result is closed in finally, and the selection is cleared only when the loop
 * finishes without an escaping exception.
 */
package com.valbenia.manager.admin.scheduler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRuleOnTableUOW;
import com.valbenia.scheduler.SchedulerHandler;
import com.valbenia.scheduler.repository.SchedulerAdaptationPaths;
import com.valbenia.service.OperationException;

final class _taskSelectionRunOnce extends ManagerDynamicRuleOnTableUOW
{
  @Override
  public void execute(ExpressionContext aContext, TableManagerContext aTableContext)
  {
    SchedulerHandler scheduler = SchedulerHandler.getInstance(aContext.getSession().getRepository());
    TableRecordsSelection recordsSelection = aTableContext.getRecordsSelection();
    Request req = recordsSelection.getRequestOnSelectedRecords();
    RequestResult selectedOccurrences = req.execute();
    try
    {
      for (Adaptation record; (record = selectedOccurrences.nextAdaptation()) != null;)
      {
        // Records with an ERROR-or-worse validation item are reported and skipped with continue
        // rather than stopping the loop.
        if ( record.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR) )
        {
          // Error message user
          UserMessageRef error = CoreMessages.get_Scheduler_Task_RunOnce_Invalid( record.getString(SchedulerAdaptationPaths._namePath) );
          error.setSeverity(Severity.ERROR);
          aContext.addErrorMessage(error);
          continue;
        }
        // The inner try catches OperationException for each record, so one failed run does not
        // abort the remaining records.
        try
        {
          scheduler.runOnce(record, aContext);
          // Success message user
          aContext.addInfoMessage(CoreMessages.get_Scheduler_Task_RunOnce_Success( record.getString(SchedulerAdaptationPaths._namePath) ));
        }
        catch (OperationException ex)
        {
          // Error message user
          UserMessageRef error = CoreMessages.get_Scheduler_Task_RunOnce_Error(record.getString(SchedulerAdaptationPaths._namePath));
          error.setSeverity(Severity.ERROR);
          aContext.addErrorMessage(error);
          // Also logs the failure in the log locale with the exception, matching the single-record
          // rule.
          VM.log.kernelError(error.formatMessage(VM.getLocalization().getLocaleForLog()),ex);
        }
      }
    }
    finally
    {
      selectedOccurrences.close();
    }
    // Skipped if any exception other than OperationException leaves the loop, which keeps the
    // selection.
    recordsSelection.unselectAllRecords();
  }
}
