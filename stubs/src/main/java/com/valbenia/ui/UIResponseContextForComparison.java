// Stand-in for the host's UIResponseContextForComparison: only the members this module calls.
package com.valbenia.ui;

public class UIResponseContextForComparison extends com.valbenia.ui.UIResponseContext
{
}
