// Stand-in for the host's TreePathHelperSpec: only the members this module calls.
package com.onwbp.core.ui.component;

public class TreePathHelperSpec
{
}
