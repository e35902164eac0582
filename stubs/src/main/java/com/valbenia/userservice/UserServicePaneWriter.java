// Stand-in for the host's UserServicePaneWriter: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIWidget;
import java.util.Locale;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;

public interface UserServicePaneWriter extends com.valbenia.ui.form.UIFormWriter, com.valbenia.userservice.UserServiceResourceLocator
{
	default String getURLForAjaxRequest(UserServiceAjaxRequest userServiceAjaxRequest)
	{
		return null;
	}

	default void setCurrentObject(ObjectKey objectKey)
	{
	}

	default Path getPrefixedPath(Path path)
	{
		return null;
	}

	default UIWidget newBestMatching(Path path)
	{
		return null;
	}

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

	default void startFormRow(UIFormLabelSpec anUIFormLabelSpec)
	{
	}

	default <T extends com.valbenia.ui.form.widget.UIWidget> T newCustomWidget(Path aPath, UIWidgetFactory<T> aFactory)
	{
		return null;
	}

	default void startFormRow(UIFormRow anUIFormRow)
	{
	}

	default void startFormGroup(UIFormGroup anUIFormGroup)
	{
	}

	default void endFormGroup()
	{
	}

	default void addWidget(com.valbenia.ui.form.internal.MdwBestMatchingWidget mdwBestMatchingWidget)
	{
	}

	default void addWidget(com.valbenia.ui.form.widget.UIAtomicWidget uIAtomicWidget)
	{
	}

	default com.valbenia.ui.form.widget.UIRadioButtonGroup newRadioButtonGroup(com.valbenia.schema.Path path)
	{
		return null;
	}

	default com.valbenia.ui.form.widget.UIDropDownList newDropDownList(com.valbenia.schema.Path path)
	{
		return null;
	}

	default com.valbenia.ui.form.widget.UIComboBox newComboBox(com.valbenia.schema.Path path)
	{
		return null;
	}

	default com.valbenia.ui.form.widget.UICheckBoxGroup newCheckBoxGroup(com.valbenia.schema.Path path)
	{
		return null;
	}

	default void addPane(com.valbenia.userservice.UserServicePane userServicePane)
	{
	}

	default UIFormGroup newFormGroup(UIFormLabelSpec anUIFormLabelSpec)
	{
		return null;
	}

	default void addJS_setNodeMandatoryIndicator(boolean bValue, Path aPath)
	{
	}

	@Override
	default String getURLForAjaxComponent(String aComponentName, java.util.Map<String, String> aParameters)
	{
		return null;
	}
}
