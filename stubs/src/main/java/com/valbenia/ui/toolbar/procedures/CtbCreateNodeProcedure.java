// Stand-in for the host's CtbCreateNodeProcedure: only the members this module calls.
package com.valbenia.ui.toolbar.procedures;

public class CtbCreateNodeProcedure
{
}
