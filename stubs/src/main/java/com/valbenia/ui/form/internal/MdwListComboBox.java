// Stand-in for the host's MdwListComboBox: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;
import com.valbenia.ui.base.Size;

public class MdwListComboBox extends com.valbenia.ui.form.widget.UIComboBox
{
	public static MdwListComboBox newInstance(Path path)
	{
		return null;
	}

	public void setCreateButtonDisplayable(boolean aBoolean)
	{
	}

	public void setAdvancedSelectorDisplayable(boolean aBoolean)
	{
	}

	public void setListHiddenIfEmpty(boolean aBoolean)
	{
	}

	public void setPreviewButtonDisplayable(boolean aBoolean)
	{
	}
	public boolean isListHiddenIfEmpty()
	{
		return false;
	}

	public void setWidth(Size aSize)
	{
	}
}
