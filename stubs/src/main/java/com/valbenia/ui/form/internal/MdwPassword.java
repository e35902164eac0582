// Stand-in for the host's MdwPassword: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwPassword
{
}
