/*
 * Asks the scheduler to resume a paused task run shown in the current record. It acts only after
 * checking that the record belongs to the dedicated scheduler dataset's result table. Any other
 * record, or any status except PAUSED, returns silently. Success and failure are each reported as
 * one message on the context.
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

final class _taskResume extends ManagerDynamicRuleOnTableUOW
{
	@Override
	public void execute(ExpressionContext aContext, TableManagerContext aTableContext)
	{
		CfOccurrence currentRecord = aTableContext.getContentOccurrence();
		if (currentRecord == null)
		{
			return;
		}
		// Same three placement guards as pause and interrupt: dedicated branch, INSTANCE dataset,
		// result table.
		if (!SchedulerHomeSpec.isDedicatedBranch(currentRecord.getHome()))
		{
			return;
		}
		if (! SchedulerHomeSpec.INSTANCE.equals(currentRecord.getDataset().getReference()))
		{
			return;
		}
		if (! ((Object) SchedulerAdaptationPaths._resultTablePath).equals(currentRecord.getAdaptationTable().getTablePath()))
		{
			return;
		}
		String status = currentRecord.getString(SchedulerAdaptationPaths._statusPath);
		// The constant is on the left, so a null status simply fails the check instead of
		// throwing.
		if (!TaskStatus.PAUSED.equals(status))
		{
			return;
		}
		TaskScheduler scheduler = TaskScheduler.getScheduler(aContext.getSession().getRepository());
		try
		{
			// The run is located by its start date.
			scheduler.resume(currentRecord.getDate(SchedulerAdaptationPaths._startPath));
			aContext.addInfoMessage(TaskStatus.getLabel(TaskStatus.RESUME_REQUESTED));
		}
		catch (SchedulerException ex)
		{
			aContext.addErrorMessage(CoreMessages.get_Scheduler_Task_Resume_Error());
		}
	}
}
