// Stand-in for the host's MdwCheckBox: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwCheckBox
{
}
