// Stand-in for the host's Toolbar: only the members this module calls.
package com.valbenia.ui.toolbar;

public class Toolbar
{
}
