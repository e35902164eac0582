// Stand-in for the host's UserServiceEventContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.service.ProcedureResult;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

public interface UserServiceEventContext
{
	default String getParameter(String string)
	{
		return null;
	}

	default UserServiceTransaction createTransaction()
	{
		return null;
	}

	default boolean isDataDeleted(ObjectKey objectKey)
	{
		return false;
	}

	default void addError(String string)
	{
	}

	default ProcedureResult save(ObjectKey... anObjectKeys)
	{
		return null;
	}

	default ValueContextForInputValidation getValueContext(ObjectKey aObjectKey)
	{
		return null;
	}

	default ValueContext getValueContext(ObjectKey aObjectKey, Path aPath)
	{
		return null;
	}

	default Session getSession()
	{
		return null;
	}

	default com.valbenia.service.AccessPermission getPermission(ObjectKey objectKey, Path path)
	{
		return null;
	}

	default com.valbenia.instance.Repository getRepository()
	{
		return null;
	}
}
