// Stand-in for the host's UIButtonRelief: only the members this module calls.
package com.valbenia.ui;

public class UIButtonRelief
{
}
