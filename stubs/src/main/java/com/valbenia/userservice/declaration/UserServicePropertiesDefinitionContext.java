// Stand-in for the host's UserServicePropertiesDefinitionContext: only the members this module calls.
package com.valbenia.userservice.declaration;

public class UserServicePropertiesDefinitionContext
{
	public void setLabel(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void setDescription(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public Object setConfirmationMessageBeforeLaunch(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
		return null;
	}

	public void setGroup(Object object)
	{
	}
}
