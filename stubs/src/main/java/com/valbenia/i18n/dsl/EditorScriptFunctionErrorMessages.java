// Stand-in for the host's EditorScriptFunctionErrorMessages: only the members this module calls.
package com.valbenia.i18n.dsl;

public class EditorScriptFunctionErrorMessages
{
}
