// Stand-in for the host's TreePathHelper: only the members this module calls.
package com.onwbp.core.ui.component;

public class TreePathHelper
{
}
