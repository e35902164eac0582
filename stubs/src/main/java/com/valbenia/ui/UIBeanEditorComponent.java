// Stand-in for the host's UIBeanEditorComponent: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.adaptation.CfContent;

public class UIBeanEditorComponent extends com.onwbp.core.ui.component.UIComponent implements com.onwbp.core.ui.component.UIComponentChangingValue
{
	public void doResponseForNullInTable(UIBuilder uIBuilder)
	{
	}

	public boolean isComparisonEnabled()
	{
		return false;
	}

	public void setComparisonOnLeft(boolean bValue)
	{
	}

	public void doResponse(UIBuilder aUIBuilder)
	{
	}

	public void setComparisonContentOnRight(CfContent aCfContent)
	{
	}

	public void setComparisonContentOnLeft(CfContent aCfContent)
	{
	}
	public static com.onwbp.core.ui.component.UIComponentChangingValue getUIBeanEditorComponent(com.valbenia.schema.Path a, com.valbenia.manager.core.uicomponent.basic.UIMultiOccurrencesEditor b, com.valbenia.ui.UIRenderingMode c, com.valbenia.ui.UIPolicy d, com.onwbp.base.validation.ValidationContext e)
	{
		return null;
	}
	public boolean isDisablingSetToNullButton(com.onwbp.core.ui.UIBuilder a, com.onwbp.core.ui.UIConfigurator b)
	{
		return false;
	}
	public boolean placeNullButtonOnTheLeft(com.onwbp.core.ui.UIBuilder a, com.onwbp.core.ui.UIConfigurator b)
	{
		return false;
	}
	public void doResponseForNull(com.onwbp.core.ui.UIBuilder a, com.onwbp.core.ui.UIConfigurator b)
	{
	}
	public com.onwbp.base.text.UserMessage getMessageForSettingNull(com.onwbp.core.ui.UIBuilder a, com.onwbp.core.ui.UIConfigurator b)
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getMessageForSettingValue(com.onwbp.core.ui.UIBuilder a, com.onwbp.core.ui.UIConfigurator b)
	{
		return null;
	}
	public com.valbenia.ui.UIButtonIcon getIconForNullToggleButton(com.onwbp.core.ui.UIBuilder a, com.onwbp.core.ui.UIConfigurator b)
	{
		return null;
	}

	public void setIsPrevalidating(boolean flag)
	{
	}
}
