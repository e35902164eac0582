// Stand-in for the host's ScriptingParameterNames: only the members this module calls.
package com.onwbp.base.schema.scripting;

import com.onwbp.base.schema.path.ParameterName;

public class ScriptingParameterNames
{
	public static final ParameterName script_id = ParameterName.forName("script_id");

	public static final ParameterName script_mode = ParameterName.forName("script_mode");
}
