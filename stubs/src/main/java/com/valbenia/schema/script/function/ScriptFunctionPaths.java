// Stand-in for the host's ScriptFunctionPaths: only the members this module calls.
package com.valbenia.schema.script.function;

public interface ScriptFunctionPaths
{
}
