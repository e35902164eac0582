// Stand-in for the host's HtmlCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.component;

public class HtmlCall
{
}
