/*
 * Deactivates each selected record of the current table through the repository's SchedulerHandler,
 * then clears the selection.
 */
package com.valbenia.manager.admin.scheduler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.rule.ExpressionContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRuleOnTableUOW;
import com.valbenia.scheduler.SchedulerHandler;

final class _taskDeactivate extends ManagerDynamicRuleOnTableUOW
{
	@Override
	public void execute(ExpressionContext aContext, TableManagerContext aTableContext)
	{
		SchedulerHandler scheduler = SchedulerHandler.getInstance(aContext.getSession()
			.getRepository());
		TableRecordsSelection recordsSelection = aTableContext.getRecordsSelection();
		Request req = recordsSelection.getRequestOnSelectedRecords();
		RequestResult selectedOccurrences = req.execute();
		try
		{
			for (Adaptation record; (record = selectedOccurrences.nextAdaptation()) != null;)
			{
				scheduler.deactivate(record, aContext);
			}
		}
		finally
		{
			// Closed in finally so the result is released whether or not deactivate throws.
			selectedOccurrences.close();
		}
		// Runs only after the whole loop completes. An exception from deactivate skips it, keeping
		// the selection, while records handled before the failure stay deactivated.
		recordsSelection.unselectAllRecords();
	}
}
