// Stand-in for the host's UIButtonConfigurableLabel: only the members this module calls.
package com.valbenia.ui;

public class UIButtonConfigurableLabel
{
}
