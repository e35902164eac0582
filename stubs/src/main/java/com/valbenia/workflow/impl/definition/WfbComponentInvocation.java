// Stand-in for the host's WfbComponentInvocation: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfbComponentInvocation
{
	public String getAcceptButtonLabel()
	{
		return null;
	}

	public String getRejectButtonLabel()
	{
		return null;
	}

	public Object getCommentStrategyOrDefault()
	{
		return null;
	}

	public boolean isEnableComment()
	{
		return false;
	}

	public boolean isEnableConfirmationRequest()
	{
		return false;
	}

	public boolean isEnableReject()
	{
		return false;
	}
}
