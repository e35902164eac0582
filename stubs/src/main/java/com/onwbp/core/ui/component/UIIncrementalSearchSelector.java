// Stand-in for the host's UIIncrementalSearchSelector: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public class UIIncrementalSearchSelector extends com.onwbp.core.ui.component.UIEnumerationBased
{
	public AdaptationFilter getAdvancedSelectorFilterOrNull()
	{
		return null;
	}
	public com.onwbp.adaptation.TablePagedView getTablePagedView(com.onwbp.base.validation.ValidationContext a, com.onwbp.adaptation.SessionImpl b, Integer c)
	{
		return null;
	}
	public void prepareComponentForAdvancedSelector(com.onwbp.core.ui.UIBuilder a)
	{
	}
	public com.onwbp.base.text.OFormat lookupFormat(com.onwbp.base.validation.ValidationContext a)
	{
		return null;
	}
	public com.onwbp.adaptation.TablePagedView getNewTablePagedViewForRequest(com.onwbp.adaptation.Request a, com.onwbp.adaptation.SessionImpl b, int c)
	{
		return null;
	}
	public String getWebName()
	{
		return null;
	}
	public com.onwbp.adaptation.TablePagedView getTablePagedView(com.onwbp.base.validation.ValidationContext a, com.onwbp.adaptation.SessionImpl b, int c)
	{
		return null;
	}
	public boolean isTableRef()
	{
		return false;
	}

	public UIIncrementalSearchSelector()
	{
	}

	public UIIncrementalSearchSelector(ParameterName aParameterName, ValidationContext aValidationContext, MdwBestMatchingWidget aMdwBestMatchingWidget)
	{
	}

	public UIIncrementalSearchSelector(com.onwbp.base.schema.path.ParameterName aName, com.valbenia.schema.Path aPath, com.onwbp.base.schema.instance.Context aContext)
	{
	}

	public UIIncrementalSearchSelector(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}
}
