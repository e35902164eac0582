// Stand-in for the host's UILabelRenderersHelper: only the members this module calls.
package com.valbenia.ui;

public class UILabelRenderersHelper
{
}
