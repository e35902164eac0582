// Stand-in for the host's UsdDataModelServiceXML: only the members this module calls.
package com.valbenia.ui.service.definition.dataModel;

import com.valbenia.service.ServicePermission;

public interface UsdDataModelServiceXML
{
	default ServicePermission getOldPermissionRule()
	{
		return null;
	}
}
