// Stand-in for the host's MdwAjaxSynchMode: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwAjaxSynchMode
{
	public static final com.valbenia.ui.form.internal.MdwAjaxSynchMode AVS = new com.valbenia.ui.form.internal.MdwAjaxSynchMode();
}
