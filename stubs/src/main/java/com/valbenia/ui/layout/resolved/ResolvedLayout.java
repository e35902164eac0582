// Stand-in for the host's ResolvedLayout: only the members this module calls.
package com.valbenia.ui.layout.resolved;

public class ResolvedLayout
{
}
