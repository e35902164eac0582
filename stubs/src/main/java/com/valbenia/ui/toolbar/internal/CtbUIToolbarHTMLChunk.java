// Stand-in for the host's CtbUIToolbarHTMLChunk: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbUIToolbarHTMLChunk
{
}
