// Stand-in for the host's UserServiceSetupDisplayContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

import com.valbenia.service.ServiceKey;
import com.valbenia.instance.Repository;

public interface UserServiceSetupDisplayContext<T extends EntitySelection> extends com.valbenia.userservice.UserServiceObjectContextForInputValidation
{
	T getEntitySelection();

	default ServiceKey getServiceKey()
	{
		return null;
	}

	default Repository getRepository()
	{
		return null;
	}
}
