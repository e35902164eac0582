/*
 * Asks the scheduler to interrupt the task run shown in the current record. It acts only when the
 * record is a row of the scheduler's result table in the dedicated dataset and its status is
 * running or paused; otherwise it returns with no message. The outcome is reported to the user as
 * an info or error message.
 */
package com.valbenia.manager.admin.scheduler;

import com.onwbp.base.rule.ExpressionContext;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRuleOnTableUOW;
import com.valbenia.scheduler.TaskScheduler;
import com.valbenia.scheduler.quartz.SchedulerException;
import com.valbenia.scheduler.repository.SchedulerAdaptationPaths;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.scheduler.repository.TaskStatus;

final class _taskInterrupt extends ManagerDynamicRuleOnTableUOW {
  @Override
  public void execute(ExpressionContext aContext,
      TableManagerContext aTableContext) {
    CfOccurrence currentRecord = aTableContext.getContentOccurrence();
    if (currentRecord == null) {
      return;
    }
    // This and the next two checks return quietly unless the record lives in the dedicated branch,
    // in the SchedulerHomeSpec.INSTANCE dataset and in the result table.
    if (!SchedulerHomeSpec.isDedicatedBranch(currentRecord.getHome())) {
      return;
    }
    if (!SchedulerHomeSpec.INSTANCE
        .equals(currentRecord.getDataset().getReference())) {
      return;
    }
    // The cast makes this Object.equals, comparing the path constant with the record's table path.
    if (!((Object) SchedulerAdaptationPaths._resultTablePath)
        .equals(currentRecord.getAdaptationTable().getTablePath())) {
      return;
    }
    String status = currentRecord
        .getString(SchedulerAdaptationPaths._statusPath);
    // Both running and paused runs may be interrupted; any other status is ignored.
    if (!TaskStatus.isRunningOrPaused(status)) {
      return;
    }
    TaskScheduler scheduler = TaskScheduler
        .getScheduler(aContext.getSession().getRepository());
    try {
      // The run is identified by the date in the record's start field.
      scheduler
          .interrupt(currentRecord.getDate(SchedulerAdaptationPaths._startPath));
      // The label reports that an interrupt was requested, not that the task has stopped.
      aContext.addInfoMessage(TaskStatus.getLabel(TaskStatus.INTERRUPT_REQUESTED));
    } catch (SchedulerException ex) {
      aContext
          .addErrorMessage(CoreMessages.get_Scheduler_Task_Interrupt_Error());
    }
  }
}
