// Stand-in for the host's TabularHelper: only the members this module calls.
package com.valbenia.view;

public class TabularHelper
{
}
