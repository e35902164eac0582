// Stand-in for the host's MdwAtomicWidget: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwAtomicWidget
{
}
