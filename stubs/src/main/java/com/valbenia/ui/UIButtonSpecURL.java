// Stand-in for the host's UIButtonSpecURL: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecURL
{
}
