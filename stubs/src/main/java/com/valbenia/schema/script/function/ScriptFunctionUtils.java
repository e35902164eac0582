// Stand-in for the host's ScriptFunctionUtils: only the members this module calls.
package com.valbenia.schema.script.function;

public class ScriptFunctionUtils
{
}
