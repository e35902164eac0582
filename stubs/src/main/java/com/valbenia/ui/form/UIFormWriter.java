// Stand-in for the host's UIFormWriter: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormWriter extends com.valbenia.ui.UIComponentWriter
{
	public com.valbenia.ui.form.widget.UIWidget newBestMatching(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UICheckBox newCheckBox(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UICheckBoxGroup newCheckBoxGroup(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UITable newTable(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIColorPicker newColorPicker(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIComboBox newComboBox(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIDataspaceSelector newDataspaceSelector(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIDatasetSelector newDatasetSelector(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIDateTime newDateTime(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIDropDownList newDropDownList(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIListBox newListBox(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIRadioButtonGroup newRadioButtonGroup(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIRadioButton newRadioButton(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UITextBox newTextBox(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.widget.UIPassword newPassword(com.valbenia.schema.Path a);
	public void addWidget(com.valbenia.schema.Path a);
	public void addWidget(com.valbenia.ui.form.widget.UIWidget a);
	public void addFormRow(com.valbenia.schema.Path a);
	public void addFormRow(com.valbenia.ui.form.widget.UIWidget a);
	public void addFormRow(com.valbenia.ui.form.UIFormRow a);
	public com.valbenia.schema.Path getPrefixedPath(com.valbenia.schema.Path a);
	public void addFormRow(com.valbenia.ui.form.UIFormRow a, com.valbenia.ui.form.widget.UIWidget b);
	public com.valbenia.ui.form.UIFormRow newFormRow(com.valbenia.schema.Path a);
	public com.valbenia.ui.form.UIFormGroup newFormGroup(com.valbenia.schema.Path a);
	public void startFormGroup(com.valbenia.schema.Path a);
	default com.valbenia.ui.form.UIFormGroup newFormGroup(com.valbenia.ui.UIFormLabelSpec a)
	{
		return null;
	}
	default void startFormGroup(com.valbenia.ui.form.UIFormGroup a)
	{
	}
	public com.valbenia.ui.UIJavaScriptWriter addJS_getNodeValue(com.valbenia.schema.Path a);
	public com.valbenia.ui.UIJavaScriptWriter addJS_setNodeValue(String a, com.valbenia.schema.Path b);
	public void addJS_setNodeMandatoryIndicator(boolean a, com.valbenia.schema.Path b);
	public String getURLForAjaxComponent(String a, java.util.Map<String, String> b);
	public com.valbenia.ui.form.UIFormNode.DisplayMode getDisplayMode(com.valbenia.schema.Path a);
	public com.valbenia.schema.SchemaNode getNode(com.valbenia.schema.Path a);
	public void addFormGroup(com.valbenia.ui.form.UIFormGroup a);
	public void addFormRowOrGroup(com.valbenia.schema.Path a);
	public com.onwbp.base.schema.definition.TNode getTNode(com.valbenia.schema.Path a);
	public <T extends com.valbenia.ui.form.widget.UIWidget> T newCustomWidget(com.valbenia.schema.Path a, com.valbenia.ui.form.widget.UIWidgetFactory<T> b);
}
