// Stand-in for the host's Selection: only the members this module calls.
package com.valbenia.view.hierarchy;

public class Selection
{
}
