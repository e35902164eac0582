// Stand-in for the host's UIResponseContext: only the members this module calls.
package com.valbenia.ui;

public class UIResponseContext extends com.valbenia.ui.UIContext
{
}
