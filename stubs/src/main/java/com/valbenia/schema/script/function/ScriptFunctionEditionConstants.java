// Stand-in for the host's ScriptFunctionEditionConstants: only the members this module calls.
package com.valbenia.schema.script.function;

import com.valbenia.service.ServiceKey;

public interface ScriptFunctionEditionConstants
{
	ServiceKey SERVICE_KEY = ServiceKey.forName("ScriptFunctionEditionConstants.SERVICE_KEY");
}
