// Stand-in for the host's UserServiceAjaxContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.schema.Path;
import com.valbenia.instance.ValueContext;

public interface UserServiceAjaxContext extends com.valbenia.userservice.UserServiceObjectContext
{
	default String getParameter(String string)
	{
		return null;
	}

	default com.valbenia.instance.ValueContextForInputValidation getValueContext(ObjectKey objectKey)
	{
		return null;
	}

	default ValueContext getValueContext(ObjectKey aObjectKey, Path aPath)
	{
		return null;
	}
}
