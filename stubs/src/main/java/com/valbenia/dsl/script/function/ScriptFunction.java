// Stand-in for the host's ScriptFunction: only the members this module calls.
package com.valbenia.dsl.script.function;

public class ScriptFunction
{
}
