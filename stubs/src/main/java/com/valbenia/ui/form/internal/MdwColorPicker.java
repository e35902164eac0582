// Stand-in for the host's MdwColorPicker: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwColorPicker
{
}
