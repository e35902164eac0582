// Stand-in for the host's UIBeanEditorForComparison: only the members this module calls.
package com.valbenia.ui;

public class UIBeanEditorForComparison extends com.valbenia.ui.UIBeanEditor
{
}
