// Stand-in for the host's UIContext: only the members this module calls.
package com.valbenia.ui;

public class UIContext
{
}
