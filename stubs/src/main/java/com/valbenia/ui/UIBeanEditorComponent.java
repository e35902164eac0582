// Stand-in for the host's UIBeanEditorComponent: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.schema.path.ParameterName;

public class UIBeanEditorComponent extends com.onwbp.core.ui.component.UIComponentChangingValue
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

	public void setComparisonContentOnRight(CfContent aCfContent)
	{
	}

	public void setComparisonContentOnLeft(CfContent aCfContent)
	{
	}
	public static com.onwbp.core.ui.component.UIComponentChangingValue getUIBeanEditorComponent(com.valbenia.schema.Path a, com.valbenia.ui.UIBeanEditor b, com.valbenia.ui.UIRenderingMode c, com.valbenia.ui.UIPolicy d, com.onwbp.base.validation.ValidationContext e)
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

	public static UIBeanEditorComponent getInstance(com.valbenia.ui.UIPolicy aPolicy, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.base.schema.path.ParameterName aParameterName, com.valbenia.schema.Path aPath, boolean avoidBeanEditor, com.valbenia.ui.UIRenderingMode aRenderingMode, String anHtmlAttributes, UIBeanEditorComponent aParentComponent, com.onwbp.base.schema.instance.Context aContext)
	{
		return null;
	}

	public static UIBeanEditorComponent getListOrComplexBeanEditor(com.valbenia.ui.UIPolicy aPolicy, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.base.schema.path.ParameterName aParameterName, com.valbenia.ui.form.internal.MdwWidget aComponentSpec, boolean avoidCustomWidget, com.valbenia.ui.UIRenderingMode aRenderingMode, UIBeanEditorComponent aParentComponent, com.onwbp.base.schema.instance.Context aContext)
	{
		return null;
	}

	public static UIBeanEditorComponent getOccurrenceInstance(com.valbenia.ui.UIPolicy aPolicy, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.base.schema.path.ParameterName aParameterName, com.valbenia.schema.Path aPath, com.valbenia.ui.UIRenderingMode aRenderingMode, String anHtmlAttributes, UIBeanEditorComponent aParentComponent, com.onwbp.base.schema.instance.Context aContext)
	{
		return null;
	}

	public static UIBeanEditorComponent getOccurrenceInstance(com.valbenia.ui.UIPolicy aPolicy, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.base.schema.path.ParameterName aParameterName, com.valbenia.schema.Path aPath, com.valbenia.ui.UIRenderingMode aRenderingMode, com.valbenia.ui.form.widget.UIWidgetFactory<?> aWidgetFactory, UIBeanEditorComponent aParentComponent, com.onwbp.base.schema.instance.Context aContext)
	{
		return null;
	}

	public static UIBeanEditorComponent getUISpecificBeanEditor(com.valbenia.ui.UIPolicy aPolicy, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.base.schema.path.ParameterName aParameterName, com.valbenia.ui.form.internal.MdwWidget aComponentSpec, com.valbenia.ui.UIRenderingMode aRenderingMode, UIBeanEditorComponent aParentComponent, com.onwbp.base.schema.instance.Context aContext)
	{
		return null;
	}

	public static UIBeanEditorComponent getUISpecificBeanEditor(com.valbenia.ui.UIPolicy aPolicy, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.base.schema.path.ParameterName aParameterName, com.valbenia.schema.Path aPath, com.valbenia.ui.UIRenderingMode aRenderingMode, String anHtmlAttributes, UIBeanEditorComponent aParentComponent, com.onwbp.base.schema.instance.Context aContext)
	{
		return null;
	}
}
