// Stand-in for the host's UserServicePropertiesDefinitionContext: only the members this module calls.
package com.valbenia.userservice.declaration;

import com.onwbp.base.text.UserMessageRef;

public class UserServicePropertiesDefinitionContext
{
	public void setLabel(UserMessageRef userMessageRef)
	{
	}

	public void setDescription(UserMessageRef userMessageRef)
	{
	}

	public Object setConfirmationMessageBeforeLaunch(UserMessageRef aUserMessageRef)
	{
		return null;
	}

	public void setGroup(Object object)
	{
	}
}
