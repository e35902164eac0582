// Stand-in for the host's Node: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class Node
{
}
