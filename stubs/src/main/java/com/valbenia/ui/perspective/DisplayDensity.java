// Stand-in for the host's DisplayDensity: only the members this module calls.
package com.valbenia.ui.perspective;

import com.onwbp.base.text.bean.Label;

public enum DisplayDensity
{
	
	COMPACT,COMFORTABLE;

	public Label getLabel()
	{
		return null;
	}
}
