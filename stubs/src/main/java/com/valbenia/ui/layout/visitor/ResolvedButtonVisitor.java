// Stand-in for the host's ResolvedButtonVisitor: only the members this module calls.
package com.valbenia.ui.layout.visitor;

public class ResolvedButtonVisitor<T, U>
{
}
