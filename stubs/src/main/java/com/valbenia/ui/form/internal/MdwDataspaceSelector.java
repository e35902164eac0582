// Stand-in for the host's MdwDataspaceSelector: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwDataspaceSelector
{
}
