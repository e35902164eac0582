// Stand-in for the host's MenuAction: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class MenuAction extends com.onwbp.core.ui.component.menu.MenuActionJavascriptAdvanced
{
}
