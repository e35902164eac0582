// Stand-in for the host's UIHttpConstants: only the members this module calls.
package com.valbenia.ui;

public class UIHttpConstants
{
}
