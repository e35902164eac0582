// Stand-in for the host's AjaxTreeRegisteredLine: only the members this module calls.
package com.valbenia.manager.core.ajax.tree;

public class AjaxTreeRegisteredLine
{
}
