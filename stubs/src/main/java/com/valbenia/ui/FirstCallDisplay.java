// Stand-in for the host's FirstCallDisplay: only the members this module calls.
package com.valbenia.ui;

public class FirstCallDisplay
{
}
