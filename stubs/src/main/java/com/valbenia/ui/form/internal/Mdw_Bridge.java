// Stand-in for the host's Mdw_Bridge: only the members this module calls.
package com.valbenia.ui.form.internal;

public class Mdw_Bridge
{
}
