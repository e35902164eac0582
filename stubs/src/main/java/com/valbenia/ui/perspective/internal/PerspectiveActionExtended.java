// Stand-in for the host's PerspectiveActionExtended: only the members this module calls.
package com.valbenia.ui.perspective.internal;

import com.valbenia.service.ServiceKey;
import java.util.Map;

public interface PerspectiveActionExtended
{
	default boolean isService()
	{
		return false;
	}

	default ServiceKey getServiceKey()
	{
		return null;
	}

	default Map<String, String> getParameters()
	{
		return null;
	}
}
