package com.valbenia.manager.data.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TreeOptimizationContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.service.extensions.AdaptationTreeOptimizerIterator;

/**
 * Condition rule that runs the dataset tree optimization.
 */
public final class _instanceOptimizeAndRefactor extends ManagerConditionRule
{
	/**
	 * Returns true once the optimization has no more steps to process.
	 */
	@Override
	public boolean execute(ConditionContext context,ManagerContext managerContext)
	{
		TreeOptimizationContext treeOptimizationContext=managerContext.getTreeOptimizationContext();
		// Runs one optimization pass; the state machine calls this condition again until it
		// returns true.
		treeOptimizationContext.execute(context);
		AdaptationTreeOptimizerIterator iterator=treeOptimizationContext.getIterator();
		// No iterator means there is nothing to optimize, so the process counts as finished.
		if (iterator==null)
		{
			return true;
		}
		return !iterator.hasNext();
	}
}
