// Stand-in for the host's Argument: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class Argument
{
}
