// Stand-in for the host's TreePathHelperOnTNode: only the members this module calls.
package com.onwbp.core.ui.component;

public class TreePathHelperOnTNode
{
}
