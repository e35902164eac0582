// Stand-in for the host's UIDatasetSelector: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIDatasetSelector
{
}
