// Stand-in for the host's LayoutFeatures: only the members this module calls.
package com.valbenia.ui.layout;

public class LayoutFeatures
{
}
