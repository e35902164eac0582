// Stand-in for the host's UserServiceInstance: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceInstance
{
	com.valbenia.userservice.internal.UserServiceSelection getSelection();

	com.valbenia.userservice.ObjectKey getObjectKey(com.valbenia.schema.Path path);

	void close();

	com.onwbp.core.session.settings.internal.UserServiceSettings getSettings();
}
