// Stand-in for the host's MenuItemWithActionBridge: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class MenuItemWithActionBridge
{
}
