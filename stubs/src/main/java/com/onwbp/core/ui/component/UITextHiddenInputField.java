// Stand-in for the host's UITextHiddenInputField: only the members this module calls.
package com.onwbp.core.ui.component;

public class UITextHiddenInputField
{
}
