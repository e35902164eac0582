// Stand-in for the host's ScriptingParameterNames: only the members this module calls.
package com.onwbp.base.schema.scripting;

public class ScriptingParameterNames
{
}
