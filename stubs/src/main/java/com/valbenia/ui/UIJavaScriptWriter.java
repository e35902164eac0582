// Stand-in for the host's UIJavaScriptWriter: only the members this module calls.
package com.valbenia.ui;

public class UIJavaScriptWriter
{
}
