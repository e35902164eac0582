// Stand-in for the host's WfbComponentInvocation: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfbComponentInvocation
{
	public com.onwbp.base.text.UserMessage getAcceptButtonLabel()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getRejectButtonLabel()
	{
		return null;
	}

	public com.valbenia.interactions.Interaction.CommentStrategy getCommentStrategyOrDefault()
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

	public com.onwbp.base.text.UserMessage getAcceptConfirmationMessage()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getRejectConfirmationMessage()
	{
		return null;
	}
}
