// Stand-in for the host's UILabelRenderers: only the members this module calls.
package com.valbenia.ui;

public class UILabelRenderers
{
}
