// Stand-in for the host's MenuItem: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class MenuItem
{
}
