// Stand-in for the host's UITextBoxFactory: only the members this module calls.
package com.valbenia.ui.form.internal;

public class UITextBoxFactory
{
}
