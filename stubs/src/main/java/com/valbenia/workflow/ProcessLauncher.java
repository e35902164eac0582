// Stand-in for the host's ProcessLauncher: only the members this module calls.
package com.valbenia.workflow;

public class ProcessLauncher
{
	public Object setInputParameter(String string, String string2)
	{
		return null;
	}

	public com.valbenia.workflow.ProcessLauncherResult launchProcessWithResult()
	{
		return null;
	}

	public com.valbenia.workflow.PublishedProcessKey getPublishedProcessKey()
	{
		return null;
	}

	public void setLabel(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void setDescription(com.onwbp.base.text.UserMessage userMessage)
	{
	}
}
