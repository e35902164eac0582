/*
 * Asks the scheduler to pause the task run shown in the current record. It acts only when the
 * record is a result-table row of the dedicated scheduler dataset and its status is running. Any
 * failed check returns without a message. A scheduler failure is turned into an error message
 * instead of propagating.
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

final class _taskPause extends ManagerDynamicRuleOnTableUOW
{
	@Override
	public void execute(ExpressionContext aContext, TableManagerContext aTableContext)
	{
		CfOccurrence currentRecord = aTableContext.getContentOccurrence();
		if (currentRecord == null)
		{
			return;
		}
		// Same guards as interrupt and resume: dedicated branch, the SchedulerHomeSpec.INSTANCE
		// dataset, then the result table.
		if (!SchedulerHomeSpec.isDedicatedBranch(currentRecord.getHome()))
		{
			return;
		}
		if (!SchedulerHomeSpec.INSTANCE.equals(currentRecord.getDataset().getReference()))
		{
			return;
		}
		if (!((Object) SchedulerAdaptationPaths._resultTablePath)
			.equals(currentRecord.getAdaptationTable().getTablePath()))
		{
			return;
		}
		String status = currentRecord.getString(SchedulerAdaptationPaths._statusPath);
		// Unlike interrupt, a paused run is rejected here, since only running is accepted.
		if (!TaskStatus.isRunning(status))
		{
			return;
		}
		TaskScheduler scheduler = TaskScheduler.getScheduler(aContext.getSession().getRepository());
		try
		{
			// The run to pause is identified by the record's start date.
			scheduler.pause( currentRecord.getDate(SchedulerAdaptationPaths._startPath) );
			aContext.addInfoMessage(TaskStatus.getLabel(TaskStatus.PAUSE_REQUESTED));
		}
		catch (SchedulerException ex)
		{
			aContext.addErrorMessage(CoreMessages.get_Scheduler_Task_Resume_Error());
		}
	}
}
