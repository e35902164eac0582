// Stand-in for the host's UIServiceComponentWriter: only the members this module calls.
package com.valbenia.ui;

public class UIServiceComponentWriter
{
}
