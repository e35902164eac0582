// Stand-in for the host's UserServiceSetupObjectContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.instance.Repository;

public interface UserServiceSetupObjectContext<T extends EntitySelection> extends com.valbenia.userservice.UserServiceRequest
{
	boolean isInitialDisplay();

	default T getEntitySelection()
	{
		return null;
	}

	default Repository getRepository()
	{
		return null;
	}

	default String getParameter(String aString)
	{
		return null;
	}

	default String[] getParameterValues(String aString)
	{
		return null;
	}
}
