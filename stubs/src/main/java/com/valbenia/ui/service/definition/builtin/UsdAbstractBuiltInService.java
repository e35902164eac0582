// Stand-in for the host's UsdAbstractBuiltInService: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.valbenia.service.ServiceKey;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.ui.toolbar.internal.CtbAction;

public interface UsdAbstractBuiltInService<T>
{
	default ServiceKey getServiceKey()
	{
		return null;
	}

	default CtbAction getLink(String aString, UIBuilder aUIBuilder)
	{
		return null;
	}
}
