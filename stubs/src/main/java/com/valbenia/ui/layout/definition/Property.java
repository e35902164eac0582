// Stand-in for the host's Property: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class Property
{
}
