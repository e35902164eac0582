// Stand-in for the host's UIRadioButtonGroupFactory: only the members this module calls.
package com.valbenia.ui.form.internal;

public class UIRadioButtonGroupFactory
{
}
