// Stand-in for the host's MdwNodeSpec: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwNodeSpec
{
}
