// Stand-in for the host's ReactServiceHelper: only the members this module calls.
package com.valbenia.userservice;

public class ReactServiceHelper
{
	public static void write(com.valbenia.ui.form.widget.WidgetWriter aWriter, Runnable aContentWriter)
	{
	}
}
