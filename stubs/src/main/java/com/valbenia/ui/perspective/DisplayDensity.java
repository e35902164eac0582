// Stand-in for the host's DisplayDensity: only the members this module calls.
package com.valbenia.ui.perspective;

public enum DisplayDensity
{
}
