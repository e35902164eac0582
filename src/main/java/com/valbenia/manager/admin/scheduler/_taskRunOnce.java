/*
 * Runs the single record the user is on once through the repository's SchedulerHandler. The run is
 * refused if the record's validation report holds an error. Every outcome is reported by a message
 * naming the task from its name field, and a failed run is also written to the kernel log.
 */
package com.valbenia.manager.admin.scheduler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRuleOnRecordUOW;
import com.valbenia.scheduler.SchedulerHandler;
import com.valbenia.scheduler.repository.SchedulerAdaptationPaths;
import com.valbenia.service.OperationException;

final class _taskRunOnce extends ManagerDynamicRuleOnRecordUOW
{
  @Override
  public StatePath execute(ExpressionContext aContext, TableManagerContext aTableContext)
  {
    SchedulerHandler scheduler = SchedulerHandler.getInstance(aContext.getSession().getRepository());
    // Either the opened occurrence or its container is taken as the task record.
    Adaptation record = aTableContext.getOccurrenceOrContainer();
    
    // Any item of ERROR severity or worse blocks the run before the scheduler is touched.
    if ( record.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR) )
    {
      UserMessageRef error = CoreMessages.get_Scheduler_Task_RunOnce_Invalid( record.getString(SchedulerAdaptationPaths._namePath) );
      error.setSeverity(Severity.ERROR);
      aContext.addErrorMessage(error);
      return null;
    }
    try {
      scheduler.runOnce(record, aContext);
      aContext.addInfoMessage(CoreMessages.get_Scheduler_Task_RunOnce_Success( record.getString(SchedulerAdaptationPaths._namePath) ));
    } catch (OperationException ex) {
      UserMessageRef error = CoreMessages.get_Scheduler_Task_RunOnce_Error(record.getString(SchedulerAdaptationPaths._namePath));
      error.setSeverity(Severity.ERROR);
      aContext.addErrorMessage(error);
      // The same message is logged in the log locale with the exception attached, so the cause
      // survives beyond the user's screen.
      VM.log
      .kernelError(error.formatMessage(VM.getLocalization().getLocaleForLog()),
          ex);
    }
    // null is returned on every path, including success.
    return null;
  }
}
