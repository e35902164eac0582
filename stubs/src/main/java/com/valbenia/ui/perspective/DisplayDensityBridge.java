// Stand-in for the host's DisplayDensityBridge: only the members this module calls.
package com.valbenia.ui.perspective;

public class DisplayDensityBridge
{
}
