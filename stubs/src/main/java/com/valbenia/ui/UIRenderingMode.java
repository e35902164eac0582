// Stand-in for the host's UIRenderingMode: only the members this module calls.
package com.valbenia.ui;

public class UIRenderingMode
{
}
