/*
 * Renders a password input whose value is the current value formatted for a double-quoted
 * attribute. It adds a maxlength taken from the schema's max-length facet, or the length facet
 * when that is absent, then extra attributes and key and change handlers. It can also add an icon
 * button that empties the field. preValidate passes straight to preValidateComponent.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIPasswordInputField;
import com.onwbp.core.ui.configuration.UIPasswordInputDefaultVC;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.schema.info.SchemaFacetOnLength;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;

public final class UIPasswordInputManagerVC extends UIPasswordInputDefaultVC {


	protected final void doResponse(UIPasswordInputField component, UIBuilder builder) {
		ValueWrapper valueWrapper = builder.getValueWrapper(component);

		// The empty button is offered only when null is a possible value and the path is not
		// indexed.
		boolean enableEmptyButton = valueWrapper.shallProposeNullAsPossibleValues()
				&& !valueWrapper.getPath().isIndexed();

		builder.add("<input type=\"password");
		builder.add("\" name=\"");
		builder.add(component.getWebName());
		builder.add("\" id=\"");
		builder.add(component.getWebName());
		builder.add("\" value=\"");
		builder.add(component.formatOccurrence(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES, builder));
		builder.add("\"");

		// The max-length facet takes precedence, and the length facet is the fallback. Both are
		// cast to SchemaFacetOnLength, so with no max length and a length facet of 8 the output is
		// maxlength="8". A facet with a null value writes no maxlength.
		Object facetMaxLength = valueWrapper.getTNode().getFacetMaxLength();
		if (facetMaxLength == null) {
			facetMaxLength = valueWrapper.getTNode().getFacetLength();
		}
		
		if (facetMaxLength != null && ((SchemaFacetOnLength)facetMaxLength).getValue()!= null)
		{
		  builder.add(" maxlength=\"");
			builder.add(((SchemaFacetOnLength)facetMaxLength).getValue().toString());
			builder.add("\"");
		}

		addAttributes(component, builder);

		builder.add(" onkeypress=\"EBX_Form.whenStringInputIsKeyPressedOrChange(this);\"");
		builder.add(" onchange=\"EBX_Form.whenStringInputIsKeyPressedOrChange(this);\"");
		

		builder.add(" />");

    if( enableEmptyButton )
    {
      UIButtonSpecJSAction emptyFieldButton = new UIButtonSpecJSAction(
          CommonMessages.get_Adaptation_Node_SetFieldEmpty(), "EBX_Form.emptyInputText(\"" + component.getWebName() + "\");");
      // The button id is the web name plus EMPTY_SUFFIX, and its script targets the input by the
      // web name, which is also the input's id.
      emptyFieldButton.setId( component.getWebName() + UIComponentChangingValue.EMPTY_SUFFIX );
      emptyFieldButton.setButtonLayout( UIButtonLayout.ICON_ONLY );
      emptyFieldButton.setButtonIcon( UIButtonIcon.EMPTY );
      emptyFieldButton.setExcludedFromTabFocus( true );

      // The button starts disabled when the unescaped formatted value is empty, since there is
      // nothing to clear.
      if( StringUtils.isEmpty( component.formatOccurrence( ValueToHTMLEscaping.NONE, builder ) ) )
      {
        emptyFieldButton.setDisabled( true );
      }
      emptyFieldButton.setRelief( UIButtonRelief.FLAT );

      builder.addButton( emptyFieldButton );
    }




	}

	protected final void preValidate(UIPasswordInputField component, UIBuilder builder, ValidationContext context) {
		preValidateComponent(component, builder, context);
	}

}
