// Stand-in for the host's FunctionalCategory: only the members this module calls.
package com.valbenia.ui.focus;

public class FunctionalCategory
{
}
