/*
 * Renders one checkbox for the occurrence at the widget's index, with an optional label on either
 * side and JavaScript form-node registration, and pre-validates the submission. When the widget is
 * an MdwCheckBox, its index, id and label settings apply; otherwise index 0, a generated id and no
 * label are used. In pre-validation, a boolean node that does not accept null turns a missing
 * parameter into the opposite of the checked value, using isUIAcceptingNullValue and
 * getBooleanCheckBoxCheckedValue.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UICheckBox_Internal;
import com.onwbp.core.ui.configuration.UICheckBoxDefaultVC;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.form.internal.MdwCheckBox;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;

import java.util.List;

/**
 * UI checkbox view component.
 */
public final class UICheckBoxManagerVC extends UICheckBoxDefaultVC
{
	// //////////////////////
	// Response ////
	// //////////////////////

	/** Write HTML */
	@Override
	protected void doResponse(UICheckBox_Internal component,
			UIBuilder builder)
	{
		MdwWidget widget = component.getWidget();
		MdwCheckBox checkboxButtonSpec = null;
		if (MdwCheckBox.class.isInstance(component.getWidget()))
		{
			checkboxButtonSpec = (MdwCheckBox) component.getWidget();
		}
		int index = 0;
		if (checkboxButtonSpec != null)
		{
			index = checkboxButtonSpec.getIndex();
		}
		String id = null;
		if (checkboxButtonSpec != null)
		{
			id = checkboxButtonSpec.getId();
		}
		// The same id feeds the label's for attribute and the JavaScript bindings, so it must be
		// fixed before either label is written.
		if (id == null)
		{
			id = builder.getNewUniqueId();
		}
		List<String> selectedValuesString = component.formatOccurrencesListOrRedisplay(builder);
		// The box is checked when this formatted occurrence appears among the formatted selected
		// occurrences.
		String checkBoxValue = component.formatOccurrenceAt(index, builder);

		// LABEL : left side
		if (checkboxButtonSpec != null
				&& checkboxButtonSpec.isLabelEnabled()
				&& checkboxButtonSpec.isLabelAtLeft())
		{
			builder.add(" ");
			UIFormLabelSpec label = new UIFormLabelSpec(component.displayOccurrenceAt(index, builder));
			UIFormLabelSpecBridge.setLabelForId(label, id);
			builder.add(label);
		}
		// INPUT element
		builder.add("<input");
		builder.add(" type=\"checkbox\"");
		builder.add(" id=\"").add(id).add("\"");
		builder.add(" name=\"").add(component.getInputName()).add("\"");
		builder.addSafeAttribute("value", checkBoxValue);
		// "ebx_checkboxCustom" for the border checkbox theme
		builder.add(" class='ebx_checkboxCustom'");
		// The element is stacked for validation on click only when JavaScript form nodes are
		// enabled.
		if (widget.isJSFormNodeEnabled())
		{
			builder.add(" onclick=\"EBX_FormPresenter.stackElementForValidation(this);\"");
		}

		if (selectedValuesString.contains(checkBoxValue))
		{
			builder.add(" checked=\"checked\"");
		}

		// The inherited addAttributes writes any further attributes, so it must run before the tag
		// is closed.
		addAttributes(component, builder);

		builder.add("/>");

		// Added for the with-border checkbox theme
		builder.add("<i class='ebx_checkboxDisplay'>&nbsp;</i>");

		// LABEL : right side (default)
		if (checkboxButtonSpec != null
				&& checkboxButtonSpec.isLabelEnabled()
				&& !checkboxButtonSpec.isLabelAtLeft())
		{
			builder.add(" ");
			UIFormLabelSpec label = new UIFormLabelSpec(component.displayOccurrenceAt(index, builder));
			UIFormLabelSpecBridge.setLabelForId(label, id);
			builder.add(label);
		}
		// Js Form node

		if (widget.isJSFormNodeEnabled())
		{
			Path path = component.getBasicAspectPath();
			builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path, "EBX_FormNodeEditor_Ckb"));
			builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorArgumentsForNode(path, "\"" + id + "\""));
			builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
			builder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(id, path));
		}
	}

	// //////////////////////
	// Validation ////
	// //////////////////////

	/**
	 * Prevalidation.
	 *
	 * For a boolean node that does not accept null, an unchecked checkbox
	 * (no submitted value) is validated as the opposite of the checked value.
	 * Other nodes are validated from the submitted values.
	 */
	@Override
	protected void preValidate(UICheckBox_Internal component,
			UIBuilder builder,
			ValidationContext validationContext)
	{
		String name = component.getInputName();
		TNode node = component.getAssociatedTNode();
		if (node.getType().isSimpleType_Boolean())
		{
			// An unchecked box posts no parameter; for a boolean node that cannot be null, that
			// absence has to stand for a value.
			if (!isUIAcceptingNullValue(component)
					&& builder.getOptionalRequestParameterValue(name) == null)
			{
				Boolean valueIfChecked = getBooleanCheckBoxCheckedValue(component);
				if (valueIfChecked != null)
				{
					// E.g. checked value true (index 0 with no nomenclature) means an unchecked
					// box validates as "false".
					String defaultValue = Boolean.valueOf(!valueIfChecked.booleanValue()).toString();
					builder.preValidate(component, defaultValue, validationContext);
				}
				else
				{
					// With no MdwCheckBox spec, the missing parameter is validated as it stands.
					builder.preValidate(component, builder.getOptionalRequestParameterValue(name), validationContext);
				}
			}
			else
			{
				builder.preValidate(component, builder.getOptionalRequestParameterValue(name), validationContext);
			}
		}
		else
		{
			// Non-boolean nodes validate every posted value under the name as an array.
			String[] incomingValueArray = builder.getOptionalRequestParameterValues(name);
			builder.preValidateArray(component, incomingValueArray, validationContext);
		}
	}

	private boolean isUIAcceptingNullValue(UICheckBox_Internal component)
	{
		TNode node = component.getAssociatedTNode();
		// Null is accepted only when the node proposes null and the widget does not disable the
		// set-to-null button.
		return node.shallProposeNullAsPossibleValues() && !Mdw_Bridge.isDisablingSetToNullButton(component.getWidget());
	}

	/**
	 * The boolean value represented by the checkbox when checked.
	 *
	 * If the checkbox has a specific nomenclature : the value of the item at the
	 * checkbox index. Otherwise : true if the checkbox index is 0.
	 *
	 * @return null if the widget is not a checkbox (else the {@link Boolean} value)
	 */
	private Boolean getBooleanCheckBoxCheckedValue(UICheckBox_Internal component)
	{
		MdwCheckBox checkBoxSpec = null;
		if (MdwCheckBox.class.isInstance(component.getWidget()))
		{
			checkBoxSpec = (MdwCheckBox) component.getWidget();
		}
		if (checkBoxSpec == null)
		{
			return null;
		}
		Nomenclature<Boolean> nodeNomenclature = checkBoxSpec.getSpecificNomenclature();
		if (nodeNomenclature != null)
		{
			// The nomenclature item at the widget index gives the checked value.
			NomenclatureItem<Boolean> itemDisplayed = nodeNomenclature.getItems(checkBoxSpec.getIndex());
			return (Boolean) itemDisplayed.getValue();
		}
		else
		{
			// Without a nomenclature, index 0 means true and any other index means false.
			return checkBoxSpec.getIndex() == 0;
		}
	}
}
