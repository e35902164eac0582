// Stand-in for the host's SchedulerHandler: only the members this module calls.
package com.valbenia.scheduler;

public class SchedulerHandler
{
	public void runOnce(com.onwbp.adaptation.Adaptation adaptation, com.onwbp.base.rule.ExpressionContext expressionContext)
	{
	}

	public void activate(com.onwbp.adaptation.CfContent cfContent, com.onwbp.base.rule.ExpressionContext expressionContext)
	{
	}

	public void deactivate(com.onwbp.adaptation.Adaptation adaptation, com.onwbp.base.rule.ExpressionContext expressionContext)
	{
	}

	public static com.valbenia.scheduler.SchedulerHandler getInstance(com.valbenia.instance.Repository repository)
	{
		return null;
	}
}
