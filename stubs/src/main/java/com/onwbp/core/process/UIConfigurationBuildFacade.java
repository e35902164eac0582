// Stand-in for the host's UIConfigurationBuildFacade: only the members this module calls.
package com.onwbp.core.process;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.onwbp.core.ui.configuration.UIActivableComponentDefaultVC;
import com.onwbp.core.ui.configuration.UIButtonRichComponentAbstractVC;
import com.onwbp.core.ui.configuration.UIDecoratorVC;
import com.onwbp.core.ui.configuration.UIDescriptionDefaultVC;
import com.onwbp.core.ui.configuration.UIErrorsSummaryAbstractVC;
import com.onwbp.core.ui.configuration.UIValidationMessageVC;

public class UIConfigurationBuildFacade
{
	private final List<Map.Entry<String, Object>> components = new ArrayList<>();

	private void record(String name, Object component)
	{
		this.components.add(new java.util.AbstractMap.SimpleImmutableEntry<>(name, component));
	}

	public void setValidationMessage(UIDecoratorVC component)
	{
		record("ValidationMessage", component);
	}

	public void setLabel(UIDecoratorVC component)
	{
		record("Label", component);
	}

	public void setDescription(UIDescriptionDefaultVC component)
	{
		record("Description", component);
	}

	public void setDisplayValue(UIDecoratorVC component)
	{
		record("DisplayValue", component);
	}

	public void setSelectionNode(UIDecoratorVC component)
	{
		record("SelectionNode", component);
	}

	public void setAssociationNode(UIDecoratorVC component)
	{
		record("AssociationNode", component);
	}

	public void setTextInput(UIDecoratorVC component)
	{
		record("TextInput", component);
	}

	public void setTextArea(UIDecoratorVC component)
	{
		record("TextArea", component);
	}

	public void setPasswordInput(UIDecoratorVC component)
	{
		record("PasswordInput", component);
	}

	public void setDateInput(UIDecoratorVC component)
	{
		record("DateInput", component);
	}

	public void setCheckBox(UIDecoratorVC component)
	{
		record("CheckBox", component);
	}

	public void setCheckBoxGroup(UIDecoratorVC component)
	{
		record("CheckBoxGroup", component);
	}

	public void setColorPicker(UIDecoratorVC component)
	{
		record("ColorPicker", component);
	}

	public void setDropDownBox(UIDecoratorVC component)
	{
		record("DropDownBox", component);
	}

	public void setDropDownBoxMultiple(UIDecoratorVC component)
	{
		record("DropDownBoxMultiple", component);
	}

	public void setRadioButton(UIDecoratorVC component)
	{
		record("RadioButton", component);
	}

	public void setRadioButtonGroup(UIDecoratorVC component)
	{
		record("RadioButtonGroup", component);
	}

	public void setFacetEnumeration(UIDecoratorVC component)
	{
		record("FacetEnumeration", component);
	}

	public void setIncrementalSearchSelector(UIDecoratorVC component)
	{
		record("IncrementalSearchSelector", component);
	}

	public void setListComboBox(UIDecoratorVC component)
	{
		record("ListComboBox", component);
	}

	public void setModelElementSelector(UIDecoratorVC component)
	{
		record("ModelElementSelector", component);
	}

	public void setReadOnlyWithForcedValue(UIDecoratorVC component)
	{
		record("ReadOnlyWithForcedValue", component);
	}

	public void setStatusSummary(UIErrorsSummaryAbstractVC component)
	{
		record("StatusSummary", component);
	}

	public void setActivableComponent(UIActivableComponentDefaultVC component)
	{
		record("ActivableComponent", component);
	}

	public void setButton(UIButtonRichComponentAbstractVC component)
	{
		record("Button", component);
	}

	public void setValidationMessage(UIValidationMessageVC component)
	{
		record("ValidationMessage", component);
	}

	public List<Map.Entry<String, Object>> getComponents()
	{
		return this.components;
	}
}
