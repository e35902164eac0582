// Stand-in for the host's UserServiceProcessEventOutcomeContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.service.ProcedureResult;
import com.valbenia.ui.selection.EntitySelection;

public interface UserServiceProcessEventOutcomeContext<T extends EntitySelection> extends com.valbenia.userservice.UserServiceObjectContextForInputValidation
{
	default ProcedureResult save(ObjectKey... anObjectKeys)
	{
		return null;
	}

	default T getEntitySelection()
	{
		return null;
	}
}
