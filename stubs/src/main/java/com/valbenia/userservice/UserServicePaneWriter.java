// Stand-in for the host's UserServicePaneWriter: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIWidget;
import java.util.Locale;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UITextBox;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;

public interface UserServicePaneWriter extends com.valbenia.ui.form.UIFormWriter
{
	String getURLForAjaxRequest(UserServiceAjaxRequest userServiceAjaxRequest);

	void setCurrentObject(ObjectKey objectKey);

	Path getPrefixedPath(Path path);

	UIWidget newBestMatching(Path path);

	default void startTableFormRow()
	{
	}

	default void endTableFormRow()
	{
	}

	default void addFormRow(UIWidget aUIWidget)
	{
	}

	default Locale getLocale()
	{
		return null;
	}

	default void addWidget(UISimpleCustomWidget aUISimpleCustomWidget)
	{
	}

	default void endFormRow()
	{
	}

	default UITextBox newTextBox(Path aPath)
	{
		return null;
	}

	default ObjectKey getCurrentObjectKey()
	{
		return null;
	}

	default void addButtonJavaScript(UIButtonSpecJSAction aUIButtonSpecJSAction)
	{
	}

	default com.valbenia.ui.form.UIFormRow newFormRow(Path aPath)
	{
		return null;
	}

	void startFormRow(UIFormLabelSpec anUIFormLabelSpec);

	default <T> T newCustomWidget(Path aPath, UIWidgetFactory<T> aFactory)
	{
		return null;
	}

	void startFormRow(UIFormRow anUIFormRow);

	void startFormGroup(UIFormGroup anUIFormGroup);

	void endFormGroup();

	default void addWidget(com.valbenia.ui.form.internal.MdwBestMatchingWidget mdwBestMatchingWidget)
	{
	}

	default void addWidget(com.valbenia.ui.form.widget.UIAtomicWidget uIAtomicWidget)
	{
	}

	default com.valbenia.ui.form.widget.UIAtomicWidget newRadioButtonGroup(com.valbenia.schema.Path path)
	{
		return null;
	}

	default com.valbenia.ui.form.widget.UIAtomicWidget newDropDownList(com.valbenia.schema.Path path)
	{
		return null;
	}

	default com.valbenia.ui.form.widget.UIAtomicWidget newComboBox(com.valbenia.schema.Path path)
	{
		return null;
	}

	default com.valbenia.ui.form.widget.UIAtomicWidget newCheckBoxGroup(com.valbenia.schema.Path path)
	{
		return null;
	}

	void addPane(com.valbenia.userservice.UserServicePane userServicePane);

	default String getURLForResource(boolean bValue, String aString)
	{
		return null;
	}

	UIFormGroup newFormGroup(UIFormLabelSpec anUIFormLabelSpec);

	default void addJS_setNodeMandatoryIndicator(boolean bValue, Path aPath)
	{
	}
}
