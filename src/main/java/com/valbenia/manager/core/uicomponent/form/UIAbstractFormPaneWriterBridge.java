package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.core.ui.component.UIComponent;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.widget.UIWidget;

public final class UIAbstractFormPaneWriterBridge {

	public static UIComponent getResolvedComponentOrNull(UIAbstractFormPaneWriter aWriter, UIWidget aWidget) {
		return aWriter.getResolvedComponentOrNull(aWidget);
	}

	
	/**
	 * Adds the widget in its own form row, ignoring permissions. Does nothing if the widget has no path.
	 * @param aWriter
	 * @param aWidget
	 */
	public static void addFormRowIgnoringPermission(UIAbstractFormPaneWriter aWriter, UIWidget aWidget){

		// Widgets with no resolvable path are skipped silently and no empty row is opened.
		Path widgetPath = aWriter.getPathFromWidget(aWidget);
		if(widgetPath == null){
			return;
		}

		UIFormRow aFormRow = new UIFormRowImpl(widgetPath);
		aWriter.startFormRow(aFormRow);
		// The true flag adds the widget without checking permissions.
		aWriter.addWidget(aWidget,true);
		aWriter.endFormRow();
	}

}
