// Stand-in for the host's ValueAccessExceptionHelper: only the members this module calls.
package com.valbenia.instance;

import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.definition.TNode;

public class ValueAccessExceptionHelper
{
	public static void handleExceptionForUserInterfaceField(TNode tNode, CfContentHolderForUpdate cfContentHolderForUpdate, Exception exception, UIBuilder uIBuilder)
	{
	}
}
