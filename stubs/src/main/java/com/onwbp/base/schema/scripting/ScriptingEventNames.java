// Stand-in for the host's ScriptingEventNames: only the members this module calls.
package com.onwbp.base.schema.scripting;

public class ScriptingEventNames
{
}
