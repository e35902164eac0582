// Stand-in for the host's UIFormHeader: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormHeader
{
	default void removeServicesMenu()
	{
	}

	default void removePagingPane()
	{
	}

	default void setTitle(com.valbenia.ui.UIFormLabelSpec uIFormLabelSpec)
	{
	}
}
