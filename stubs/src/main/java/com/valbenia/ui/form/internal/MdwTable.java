// Stand-in for the host's MdwTable: only the members this module calls.
package com.valbenia.ui.form.internal;

public interface MdwTable extends com.valbenia.ui.form.internal.MdwWidget
{
	boolean isRowToolbarHidden();

	Integer getPageSize();

	default boolean isTopToolbarHidden()
	{
		return false;
	}
	public static com.valbenia.ui.form.widget.UITable newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}

	default com.valbenia.ui.toolbar.Toolbar getRowToolbar()
	{
		return null;
	}

	default com.valbenia.ui.toolbar.Toolbar getTopToolbar()
	{
		return null;
	}

	default String getRowToolbarName()
	{
		return null;
	}

	default String getTopToolbarName()
	{
		return null;
	}
}
