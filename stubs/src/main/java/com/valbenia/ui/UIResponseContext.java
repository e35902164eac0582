// Stand-in for the host's UIResponseContext: only the members this module calls.
package com.valbenia.ui;

import com.valbenia.ui.form.internal.MdwListBox;
import com.valbenia.ui.form.widget.UIListBox;
import com.valbenia.ui.form.widget.UITextBox;
import com.onwbp.adaptation.SessionImpl;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.ui.form.internal.MdwAtomicWidget;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwCheckBox;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;
import com.valbenia.ui.form.internal.MdwDropDownList;
import com.valbenia.ui.form.internal.MdwListComboBox;
import com.valbenia.ui.form.internal.MdwTextBox;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import java.util.Locale;
import com.onwbp.base.text.Nomenclature;

public class UIResponseContext extends com.valbenia.ui.UIContext
{
	public void addWidget(MdwListBox mdwListBox)
	{
	}

	public void addWidget(UIListBox uIListBox)
	{
	}

	public void addWidget(UITextBox uITextBox)
	{
	}

	public UIResponseContext add(String string)
	{
		return this;
	}

	public com.valbenia.ui.UIResponseContext add_cr(String string)
	{
		return this;
	}

	public MdwWidget newBestMatching(Path aPath)
	{
		return null;
	}

	public void addWidget(MdwWidget aMdwWidget)
	{
	}

	public void addWidget(Path aPath)
	{
	}

	public void addSafeAttribute(String aString, String aString2)
	{
	}

	public ValueContextForValidation getValueContext(Path aPath)
	{
		return null;
	}

	public Locale getLocale()
	{
		return null;
	}

	public MdwDropDownList newDropDownList(Path aPath)
	{
		return null;
	}

	public UIComboBox newComboBox(Path aPath)
	{
		return null;
	}

	public void addWidget(UIComboBox anUIComboBox)
	{
	}

	public SessionImpl getSession()
	{
		return null;
	}

	public com.valbenia.ui.UIResponseContext add(com.onwbp.base.text.UserMessage anUserMessageRef)
	{
		return this;
	}

	public MdwCheckBoxGroup newCheckBoxGroup(Path aPath)
	{
		return null;
	}

	public void addWidget(MdwCheckBoxGroup aMdwCheckBoxGroup)
	{
	}

	public void addWidget(MdwListComboBox aMdwListComboBox)
	{
	}

	public MdwCheckBox newCheckBox(Path aPath)
	{
		return null;
	}

	public void addWidget(MdwCheckBox aMdwCheckBox)
	{
	}

	public com.valbenia.ui.UIResponseContext addJS_cr()
	{
		return this;
	}

	public MdwTextBox newTextBox(Path aPath)
	{
		return null;
	}

	public void addWidget(MdwTextBox aMdwTextBox)
	{
	}

	public Object getValue()
	{
		return null;
	}

	public ValueContextForValidation getValueContext()
	{
		return null;
	}

	public void addButtonJavaScript(UIButtonSpecJSAction anUIButtonSpecJSAction)
	{
	}

	public UIRadioButtonGroup newRadioButtonGroup(Path aPath)
	{
		return null;
	}

	public void addWidget(UIRadioButtonGroup anUIRadioButtonGroup)
	{
	}

	public String getWebNameFor(String aString)
	{
		return null;
	}

	public void addWidget(MdwAtomicWidget aMdwAtomicWidget)
	{
	}

	public com.valbenia.ui.UIResponseContext addJS(String aString)
	{
		return this;
	}

	public void addUIBestMatchingEditor(Path path, String string)
	{
	}

	public void addUIBestMatchingDisplay(Path path, String string)
	{
	}

	public UIListBox newListBox(Path path)
	{
		return null;
	}

	public com.valbenia.ui.form.UIFormRow newFormRow()
	{
		return null;
	}

	public void startFormRow(com.valbenia.ui.form.UIFormRow uIFormRow)
	{
	}

	public void endFormRow()
	{
	}

	public void addUIValidationMessage(com.valbenia.schema.Path path)
	{
	}
	public com.onwbp.base.schema.definition.TNode getNode()
	{
		return null;
	}
	public void addButtonJavaScriptToggle(com.valbenia.ui.UIButtonSpecJSActionToggle a)
	{
	}
	public void addUIBean(com.valbenia.schema.Path a, String b)
	{
	}
	public void addUIBestMatchingComponent(com.valbenia.schema.Path a, String b)
	{
	}
	public String getWebNameForPath(com.valbenia.schema.Path a)
	{
		return null;
	}
	public void startTableFormRow()
	{
	}
	public void endTableFormRow()
	{
	}
	public void addFormRow(com.valbenia.ui.form.UIFormRow a, com.valbenia.ui.form.widget.UIWidget b)
	{
	}
	public com.valbenia.schema.Path getPathForListOccurrence(int a)
	{
		return null;
	}
	public void addUIOccurrenceEditor(com.valbenia.schema.Path a, String b)
	{
	}
	public com.valbenia.schema.Path getPrefixedPath(com.valbenia.schema.Path a)
	{
		return null;
	}
	public com.valbenia.schema.SchemaNode getNode(com.valbenia.schema.Path a)
	{
		return null;
	}
	public com.valbenia.ui.form.widget.UIColorPicker newColorPicker(com.valbenia.schema.Path a)
	{
		return null;
	}
	public void startBorder(boolean a)
	{
	}
	public void endBorder()
	{
	}
	public void addUIDisplayValue(com.valbenia.schema.Path a)
	{
	}
	public void addUITextHiddenInputField(com.valbenia.schema.Path a, String b)
	{
	}
	public com.valbenia.ui.UIRenderingMode getRenderingMode()
	{
		return null;
	}
	public String getWebNameOfParent()
	{
		return null;
	}

	public com.valbenia.ui.UIResponseContext addJS_cr(String string)
	{
		return this;
	}

	public com.valbenia.ui.UIResponseContext add_cr()
	{
		return this;
	}

	public void addUIRadioButtonGroup(com.valbenia.schema.Path aPath, String aString, String aString2)
	{
	}
	public void addWidget(com.valbenia.ui.form.widget.UIWidget a)
	{
	}
	public com.valbenia.ui.form.UIFormRow newFormRow(com.valbenia.schema.Path a)
	{
		return null;
	}
	public void addWidget(com.valbenia.ui.form.widget.UIColorPicker a)
	{
	}
	public UIResponseContext add(int a)
	{
		return this;
	}

	public void startFormRow(com.valbenia.ui.UIFormLabelSpec aLabel)
	{
	}
	public com.valbenia.ui.UIResponseContext addSafeInnerHTML(String a)
	{
		return this;
	}

	public void addUIDropDownBox(Path aPath, String aString, Nomenclature aNomenclature)
	{
	}
}
