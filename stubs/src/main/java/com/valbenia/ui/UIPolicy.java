// Stand-in for the host's UIPolicy: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public interface UIPolicy
{
	default void addLabelFromLabelSpec(UIFormLabelSpec uIFormLabelSpec, UIBuilder uIBuilder, UIRichComponentAppender uIRichComponentAppender)
	{
	}

	UIComponentChangingValue getUIEditor(TNode aTNode, ParameterName aParameterName, Path aPath, String anHtmlAttributes, UIBeanEditorComponent aParentComponent, UIBuilder aUIBuilder);

	UIComponentChangingValue getUIEditor(TNode aTNode, ParameterName aParameterName, com.valbenia.ui.form.internal.MdwWidget aComponentSpec, UIBeanEditorComponent aParentComponent, UIBuilder aUIBuilder);

	UIComponentChangingValue getUIEditor(TNode aTNode, ParameterName aParameterName, com.valbenia.ui.form.internal.MdwWidget aComponentSpec, boolean avoidCustomWidget, UIBuilder aUIBuilder);

	default UIComponentChangingValue getUIEditor(TNode aTNode, ParameterName aParameterName, MdwBestMatchingWidget aMdwBestMatchingWidget, UIBeanEditorComponent aParentComponent, UIBuilder anUIBuilder)
	{
		return null;
	}

	com.onwbp.core.ui.component.UIComponent getUIDisplay(TNode aTNode, ParameterName aParameterName, Path aPath, String anHtmlAttributes, UIBeanEditorComponent aParentComponent, UIBuilder aUIBuilder);

	com.onwbp.core.ui.component.UIComponent getUIDisplay(TNode aTNode, ParameterName aParameterName, Path aPath, boolean avoidCustomWidget, UIBeanEditorComponent aParentComponent, UIBuilder aUIBuilder);
	public com.onwbp.base.schema.path.ParameterName getParameterName(com.onwbp.adaptation.uifacade.CfNodeHolder a);
	public com.onwbp.base.schema.path.ParameterName getParameterName(com.valbenia.schema.Path a);
	public void addEmptyFieldButton(String a, boolean b, String c, com.onwbp.core.ui.UIBuilder d);
	public void addServiceButton(com.valbenia.schema.Path a, com.onwbp.core.ui.UIBuilder b);

	default void addLabelFromLabelSpec(com.valbenia.ui.UIFormLabelSpec uIFormLabelSpec, com.onwbp.core.ui.UIBuilder uIBuilder)
	{
	}
}
