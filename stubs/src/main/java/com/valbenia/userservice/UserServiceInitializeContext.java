// Stand-in for the host's UserServiceInitializeContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

import com.valbenia.service.Session;

public interface UserServiceInitializeContext<T extends EntitySelection>
{
	default T getEntitySelection()
	{
		return null;
	}

	default Session getSession()
	{
		return null;
	}

	void addHeaderTag(java.lang.String string, java.util.Map<java.lang.String,java.lang.String> map);

	void addHeaderTag(java.lang.String string, java.util.Map<java.lang.String,java.lang.String> map, java.lang.String string2);

	default void addError(String aString)
	{
	}

	default com.valbenia.instance.Repository getRepository()
	{
		return null;
	}

	default com.valbenia.ui.UIHttpManagerComponent createWebComponentForSubSession()
	{
		return null;
	}

	default String getParameter(String string)
	{
		return null;
	}
}
