// Stand-in for the host's ShortcutIconModel: only the members this module calls.
package com.onwbp.core.ui;

public class ShortcutIconModel
{
}
