/*
 * Adds a column to a record list whose cells each hold a select button for that row; the button
 * runs a JavaScript command built from the incremental search selector given at construction.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.AbstractManagerContext;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIVirtualColumn;

public final class UIISSAdvancedSelectRecordVirtualColumn extends
		UIVirtualColumn
{

	/**
	 * Selector passed to the command builder for every row of the column.
	 */
	private final UIIncrementalSearchSelector issComponent;
	
    public UIISSAdvancedSelectRecordVirtualColumn(final UIIncrementalSearchSelector issComponent) {
        this.issComponent = issComponent;
    }

    @Override
    public UIFormLabelSpec getTitle() {
        return new UIFormLabelSpec(UiMessages.get_UIComponent_UIDropDownBox_AdvancedSelector_Simple_Label());
    }

    @Override
    public void writeCell(UIComponentWriter writer, Adaptation row) {
        // The manager context is taken from the builder behind the writer and used to build the
        // select command for this row.
        AbstractManagerContext managerContext = (AbstractManagerContext) UIComponentWriterBridge.getBuilder(writer).getManagerContext();
        String jsCmd = FECUtils.getSelectItemInPopupJSCommand(this.issComponent, row, managerContext);
        UIButtonSpecJSAction selectButton = new UIButtonSpecJSAction(UiMessages.get_UIComponent_UIDropDownBox_AdvancedSelector_Simple_Label(), jsCmd);
        // Marked as the default button, with the same label as the column title.
        selectButton.setDefaultButton(true);
        writer.addButtonJavaScript(selectButton);
    }

}
