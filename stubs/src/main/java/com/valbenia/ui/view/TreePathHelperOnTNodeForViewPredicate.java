// Stand-in for the host's TreePathHelperOnTNodeForViewPredicate: only the members this module calls.
package com.valbenia.ui.view;

public class TreePathHelperOnTNodeForViewPredicate extends com.onwbp.core.ui.component.TreePathHelperOnTNode
{
}
