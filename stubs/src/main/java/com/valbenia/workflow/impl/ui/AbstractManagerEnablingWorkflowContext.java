// Stand-in for the host's AbstractManagerEnablingWorkflowContext: only the members this module calls.
package com.valbenia.workflow.impl.ui;

import com.valbenia.instance.Repository;
import com.onwbp.adaptation.SessionImpl;
import com.valbenia.instance.HomeKey;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.interactions.InteractionHelper.ParametersMap;

public class AbstractManagerEnablingWorkflowContext extends com.onwbp.core.session.AbstractManagerContext
{
	public CfRepository getRepository()
	{
		return null;
	}

	public SessionImpl getSession()
	{
		return null;
	}

	public HomeKey getInitialRequestHomeKey()
	{
		return null;
	}

	public void completeOrUpdateInteraction(ParametersMap parametersMap, ConditionContext conditionContext)
	{
	}
	public boolean isCreatingOrDuplicatingRecord()
	{
		return false;
	}
	public boolean getInitialRequestRedirectionURI()
	{
		return false;
	}
}
