// Stand-in for the host's TabularViewCustomizer: only the members this module calls.
package com.valbenia.ui.view;

public interface TabularViewCustomizer
{
	default void customize(TabularViewCustomizerContext aContext)
	{
	}
}
