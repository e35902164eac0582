// Stand-in for the host's ResolvedActionBar: only the members this module calls.
package com.valbenia.ui.layout.resolved;

public class ResolvedActionBar
{
}
