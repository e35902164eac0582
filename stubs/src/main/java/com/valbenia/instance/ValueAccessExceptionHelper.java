// Stand-in for the host's ValueAccessExceptionHelper: only the members this module calls.
package com.valbenia.instance;

import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.uifacade.CfContentHolder;

public class ValueAccessExceptionHelper
{
	public static void handleExceptionForUserInterfaceField(TNode tNode, CfContentHolderForUpdate cfContentHolderForUpdate, Exception exception, UIBuilder uIBuilder)
	{
	}

	public static void handleExceptionForUserInterfaceField(String aString, com.valbenia.schema.Path aPath, Exception anException, com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
	}

	public static void handleExceptionForUserInterfaceField(TNode aTNode, CfContent aCfContent, Exception aException, UIBuilder aUIBuilder)
	{
	}

	public static void handleExceptionForUserInterfaceField(TNode aTNode, CfContentHolder aCfContentHolder, Exception aException, UIBuilder aUIBuilder)
	{
	}
	public static void handleExceptionForUserInterfaceField(com.onwbp.adaptation.uifacade.CfNodeHolder a, Exception b, com.onwbp.core.ui.UIBuilder c)
	{
	}
	public static void handleExceptionForUserInterfaceField(com.onwbp.base.validation.ValueWrapper a, Exception b, com.onwbp.core.ui.UIBuilder c)
	{
	}
}
