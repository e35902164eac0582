// Stand-in for the host's UIRequestContext: only the members this module calls.
package com.valbenia.ui;

public class UIRequestContext extends com.valbenia.ui.UIContext
{
}
