// Stand-in for the host's UserServicePaneContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.instance.Repository;

public interface UserServicePaneContext extends com.valbenia.userservice.UserServiceObjectContext
{
	com.valbenia.instance.ValueContextForInputValidation getValueContext(ObjectKey objectKey);

	String getParameter(String string);

	default ValueContext getValueContext(ObjectKey aObjectKey, Path aPath)
	{
		return null;
	}

	default Repository getRepository()
	{
		return null;
	}
}
