// Stand-in for the host's ResolvedToolbarVisitor: only the members this module calls.
package com.valbenia.ui.layout.visitor;

public class ResolvedToolbarVisitor<T, U>
{
}
