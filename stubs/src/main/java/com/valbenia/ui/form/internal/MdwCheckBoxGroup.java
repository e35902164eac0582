// Stand-in for the host's MdwCheckBoxGroup: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwCheckBoxGroup
{
}
