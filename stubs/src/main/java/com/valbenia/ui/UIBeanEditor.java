// Stand-in for the host's UIBeanEditor: only the members this module calls.
package com.valbenia.ui;

public class UIBeanEditor
{
}
