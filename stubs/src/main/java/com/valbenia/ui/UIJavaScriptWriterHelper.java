// Stand-in for the host's UIJavaScriptWriterHelper: only the members this module calls.
package com.valbenia.ui;

public class UIJavaScriptWriterHelper
{
}
