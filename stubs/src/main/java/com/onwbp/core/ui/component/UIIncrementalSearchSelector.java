// Stand-in for the host's UIIncrementalSearchSelector: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIIncrementalSearchSelector extends com.onwbp.core.ui.component.UIComponent
{
}
