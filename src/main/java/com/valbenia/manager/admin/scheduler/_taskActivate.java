/*
 * Activates each record the user has selected in the current table through the repository's
 * SchedulerHandler, then clears the selection.
 */
package com.valbenia.manager.admin.scheduler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.rule.ExpressionContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRuleOnTableUOW;
import com.valbenia.scheduler.SchedulerHandler;

final class _taskActivate extends ManagerDynamicRuleOnTableUOW
{
	@Override
	public void execute(ExpressionContext aContext, TableManagerContext aTableContext)
	{
		SchedulerHandler scheduler = SchedulerHandler.getInstance(aContext.getSession()
			.getRepository());
		TableRecordsSelection recordsSelection = aTableContext.getRecordsSelection();
		Request req = recordsSelection.getRequestOnSelectedRecords();
		// try-with-resources closes the request result even if activate throws partway through the
		// loop.
		try (RequestResult selectedOccurrences = req.execute())
		{
			for (Adaptation record; (record = selectedOccurrences.nextAdaptation()) != null;)
			{
				scheduler.activate((CfContent) record, aContext);
			}
		}
		// Reached only when no exception escaped the loop, so a failed activation leaves the
		// selection in place and records already activated stay activated.
		recordsSelection.unselectAllRecords();
	}
}
