// Stand-in for the host's UILabelRendererForHierarchyContextImpl: only the members this module calls.
package com.valbenia.ui;

public class UILabelRendererForHierarchyContextImpl
{
}
