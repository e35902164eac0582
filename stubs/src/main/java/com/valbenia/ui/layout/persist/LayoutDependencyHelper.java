// Stand-in for the host's LayoutDependencyHelper: only the members this module calls.
package com.valbenia.ui.layout.persist;

public class LayoutDependencyHelper
{
}
