// Stand-in for the host's UIComponentWriter: only the members this module calls.
package com.valbenia.ui;

public class UIComponentWriter
{
}
