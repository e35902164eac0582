// Stand-in for the host's UIComponentChangingValue: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.schema.Path;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.misc.ValueToHTMLEscaping;

public interface UIComponentChangingValue extends com.onwbp.core.ui.component.UIComponentOnOneAspect, com.onwbp.core.ui.component.UIListComboBox
{
	default CfOccurrence getCurrentRecord(UIBuilder aUIBuilder)
	{
		return null;
	}

	default TNode getAssociatedTNode()
	{
		return null;
	}

	default MdwWidget getWidget()
	{
		return null;
	}

	default Object getCurrentInstance(UIBuilder aUIBuilder)
	{
		return null;
	}

	default Path getAspectPath(UIBuilder aUIBuilder)
	{
		return null;
	}

	default boolean isCodeForNull(String aString)
	{
		return false;
	}

	default Path getBasicAspectPath()
	{
		return null;
	}

	default void doResponse(UIBuilder uIBuilder)
	{
	}

	default void preValidate(UIBuilder anUIBuilder, ValidationContext aValidationContext)
	{
	}
	public String getInputName();
	public void setIsPrevalidating(boolean a);
	public static final String EMPTY_SUFFIX = null;

	default String formatOccurrence(ValueToHTMLEscaping aValueToHTMLEscaping, boolean bValue, UIBuilder aUIBuilder)
	{
		return null;
	}

	default void setIsOptionalValue(boolean aBoolean)
	{
	}
	public com.onwbp.base.schema.path.ParameterName getAlias();
}
