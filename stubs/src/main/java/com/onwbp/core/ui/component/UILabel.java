// Stand-in for the host's UILabel: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.schema.Path;

public class UILabel extends com.onwbp.core.ui.component.UIComponentOnOneAspect
{
	public void setMandatoryIndicatorDisplayed(Boolean booleanValue)
	{
	}

	public void setAdvancedBlockInInfoPanelEnabled(boolean flag)
	{
	}

	public void enableAjaxOnInfoPanel()
	{
	}

	public void doResponse(UIBuilder uIBuilder, UIRichComponentAppender uIRichComponentAppender)
	{
	}

	public void setBoundInputId(String string)
	{
	}

	public UILabel(Path path, ValidationContext validationContext, boolean flag)
	{
	}
	public void setId(String a)
	{
	}
	public void setMandatoryDisplayedByDecorator(boolean a)
	{
	}
	public boolean shouldDisplayMandatoryFlag()
	{
		return false;
	}
	public void setValidationMessage(com.onwbp.base.text.UserMessage a)
	{
	}
	public boolean isInfoPanelEnabled()
	{
		return false;
	}
	public boolean isManualValidationMessage()
	{
		return false;
	}
	public com.onwbp.base.text.UserMessage getValidationMessage()
	{
		return null;
	}
	public boolean isAjaxOnInfoPanelEnabled()
	{
		return false;
	}
	public boolean isAdvancedBlockInInfoPanelEnabled()
	{
		return false;
	}
	public boolean isMandatoryIndicatorDisplayed()
	{
		return false;
	}
	public com.onwbp.adaptation.CfContent getCurrentInstance(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public boolean isMandatoryDisplayedByDecorator()
	{
		return false;
	}
	public String getSubNodeLink()
	{
		return null;
	}
	public String getBoundInputId()
	{
		return null;
	}
	public String getId()
	{
		return null;
	}

	public UILabel(Path aPath, ValidationContext aValidationContext, boolean aFlag, String aString)
	{
	}
	public UILabel(com.valbenia.schema.Path a, com.onwbp.base.validation.ValidationContext b)
	{
	}
}
