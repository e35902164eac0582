// Stand-in for the host's ScriptFunctionEditionConstants: only the members this module calls.
package com.valbenia.schema.script.function;

public interface ScriptFunctionEditionConstants
{
}
