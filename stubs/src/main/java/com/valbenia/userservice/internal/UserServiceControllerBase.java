// Stand-in for the host's UserServiceControllerBase: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceControllerBase
{
	void onClose();
}
