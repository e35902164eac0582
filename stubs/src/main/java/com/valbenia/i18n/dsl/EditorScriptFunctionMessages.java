// Stand-in for the host's EditorScriptFunctionMessages: only the members this module calls.
package com.valbenia.i18n.dsl;

public class EditorScriptFunctionMessages
{
}
