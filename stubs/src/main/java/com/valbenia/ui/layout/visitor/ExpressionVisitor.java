// Stand-in for the host's ExpressionVisitor: only the members this module calls.
package com.valbenia.ui.layout.visitor;

public class ExpressionVisitor<T, U>
{
}
