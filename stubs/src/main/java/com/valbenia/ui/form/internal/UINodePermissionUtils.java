// Stand-in for the host's UINodePermissionUtils: only the members this module calls.
package com.valbenia.ui.form.internal;

public class UINodePermissionUtils
{
}
