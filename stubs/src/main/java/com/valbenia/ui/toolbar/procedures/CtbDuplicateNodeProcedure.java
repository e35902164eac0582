// Stand-in for the host's CtbDuplicateNodeProcedure: only the members this module calls.
package com.valbenia.ui.toolbar.procedures;

public class CtbDuplicateNodeProcedure
{
}
