// Stand-in for the host's UserServiceSettings: only the members this module calls.
package com.onwbp.core.session.settings.internal;

public class UserServiceSettings extends com.onwbp.core.session.settings.FormSettings
{
	public UserServiceSettings(com.valbenia.userservice.internal.UserServiceInstance userServiceInstance)
	{
	}
}
