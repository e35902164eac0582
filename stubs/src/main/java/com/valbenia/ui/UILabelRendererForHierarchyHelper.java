// Stand-in for the host's UILabelRendererForHierarchyHelper: only the members this module calls.
package com.valbenia.ui;

public class UILabelRendererForHierarchyHelper
{
}
