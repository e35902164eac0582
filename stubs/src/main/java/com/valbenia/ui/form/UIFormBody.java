// Stand-in for the host's UIFormBody: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormBody
{
	default void setContent(UIFormPane workItemPane)
	{
	}
}
