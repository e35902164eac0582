// Stand-in for the host's UserServiceProcessEventOutcomeContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;

public interface UserServiceProcessEventOutcomeContext<T extends EntitySelection> extends com.valbenia.userservice.UserServiceObjectContextForInputValidation
{
	default ProcedureResult save(ObjectKey... anObjectKeys)
	{
		return null;
	}

	default Session getSession()
	{
		return null;
	}

	default void addMessage(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	default T getEntitySelection()
	{
		return null;
	}

	default com.valbenia.instance.ValueContextForInputValidation getValueContext(ObjectKey aObjectKey, Path aPath)
	{
		return null;
	}
}
