// Stand-in for the host's UIPassword: only the members this module calls.
package com.valbenia.ui;

public class UIPassword
{
	public static final UIPassword PASSWORD_DISPLAY = new UIPassword();
}
