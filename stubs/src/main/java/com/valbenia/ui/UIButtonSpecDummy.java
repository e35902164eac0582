// Stand-in for the host's UIButtonSpecDummy: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecDummy implements com.valbenia.ui.UIButtonSpec
{
}
