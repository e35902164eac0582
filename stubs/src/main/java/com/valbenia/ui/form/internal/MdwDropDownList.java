// Stand-in for the host's MdwDropDownList: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwDropDownList
{
}
