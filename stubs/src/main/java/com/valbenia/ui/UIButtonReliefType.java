// Stand-in for the host's UIButtonReliefType: only the members this module calls.
package com.valbenia.ui;

public class UIButtonReliefType
{
}
