// Stand-in for the host's LayoutResolver: only the members this module calls.
package com.valbenia.ui.layout;

public class LayoutResolver
{
}
