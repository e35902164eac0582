// Stand-in for the host's HesSelectionSpec: only the members this module calls.
package com.valbenia.ui;

public class HesSelectionSpec extends com.valbenia.service.SessionSelection
{
}
