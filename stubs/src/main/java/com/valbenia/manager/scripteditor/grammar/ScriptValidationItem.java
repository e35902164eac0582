// Stand-in for the host's ScriptValidationItem: only the members this module calls.
package com.valbenia.manager.scripteditor.grammar;

public class ScriptValidationItem
{
}
