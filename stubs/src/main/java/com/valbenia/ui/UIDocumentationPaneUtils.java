// Stand-in for the host's UIDocumentationPaneUtils: only the members this module calls.
package com.valbenia.ui;

public class UIDocumentationPaneUtils
{
}
