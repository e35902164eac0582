// Stand-in for the host's UserServiceSetupDisplayContext: only the members this module calls.
package com.valbenia.userservice;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.service.ServiceKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.instance.ValueContext;

public interface UserServiceSetupDisplayContext<T> extends com.valbenia.userservice.UserServiceObjectContextForInputValidation
{
	SessionImpl getSession();

	TableEntitySelection getEntitySelection();

	default ServiceKey getServiceKey()
	{
		return null;
	}

	default Repository getRepository()
	{
		return null;
	}

	default Object getPermission(ObjectKey aObjectKey, Path aPath)
	{
		return null;
	}

	default ValueContext getValueContext(ObjectKey aObjectKey, Path aPath)
	{
		return null;
	}
}
