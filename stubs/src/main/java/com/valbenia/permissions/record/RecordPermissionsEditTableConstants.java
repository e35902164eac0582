// Stand-in for the host's RecordPermissionsEditTableConstants: only the members this module calls.
package com.valbenia.permissions.record;

import com.valbenia.service.ServiceKey;

public interface RecordPermissionsEditTableConstants
{
	ServiceKey SERVICE_KEY = ServiceKey.forName("RecordPermissionsEditTableConstants.SERVICE_KEY");
}
