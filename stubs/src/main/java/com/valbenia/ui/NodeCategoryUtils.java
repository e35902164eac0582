// Stand-in for the host's NodeCategoryUtils: only the members this module calls.
package com.valbenia.ui;

public class NodeCategoryUtils
{
}
