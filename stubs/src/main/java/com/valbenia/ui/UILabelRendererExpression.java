// Stand-in for the host's UILabelRendererExpression: only the members this module calls.
package com.valbenia.ui;

public class UILabelRendererExpression
{
}
