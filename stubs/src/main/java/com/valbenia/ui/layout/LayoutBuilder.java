// Stand-in for the host's LayoutBuilder: only the members this module calls.
package com.valbenia.ui.layout;

public class LayoutBuilder
{
}
