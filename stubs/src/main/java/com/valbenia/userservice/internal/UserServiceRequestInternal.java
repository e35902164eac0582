// Stand-in for the host's UserServiceRequestInternal: only the members this module calls.
package com.valbenia.userservice.internal;

import com.onwbp.core.ui.UIBuilder;

public interface UserServiceRequestInternal
{
	UIBuilder getUIBuilder();
}
