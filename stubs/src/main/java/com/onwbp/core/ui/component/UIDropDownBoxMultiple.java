// Stand-in for the host's UIDropDownBoxMultiple: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDropDownBoxMultiple
{
	public String getDefaultInputId(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public com.valbenia.schema.Path getBasicAspectPath()
	{
		return null;
	}
	public String getInputName()
	{
		return null;
	}
	public com.valbenia.ui.form.widget.UIListBox getWidget()
	{
		return null;
	}
	public com.onwbp.base.text.DisplayCursor<Object> cursor(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public com.onwbp.base.schema.definition.TNode getAssociatedTNode()
	{
		return null;
	}
}
