// Stand-in for the host's UserServiceSetupDisplayContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.service.ServiceKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.instance.ValueContext;

public interface UserServiceSetupDisplayContext<T extends EntitySelection> extends com.valbenia.userservice.UserServiceObjectContextForInputValidation
{
	default com.valbenia.service.Session getSession()
	{
		return null;
	}

	T getEntitySelection();

	default ServiceKey getServiceKey()
	{
		return null;
	}

	default Repository getRepository()
	{
		return null;
	}

	default com.valbenia.service.AccessPermission getPermission(ObjectKey aObjectKey, Path aPath)
	{
		return null;
	}

	default com.valbenia.instance.ValueContextForInputValidation getValueContext(ObjectKey aObjectKey, Path aPath)
	{
		return null;
	}
}
