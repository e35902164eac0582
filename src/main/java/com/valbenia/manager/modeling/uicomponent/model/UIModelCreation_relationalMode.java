/*
 * Extends the semantic-mode creation form for relational mode. The parent still decides whether to
 * show the OK form, an error report or a missing-root-type notice. This class changes only what
 * the OK case renders and its footer. The OK form adds rows for data space restriction, data set
 * restriction and tables prefix after the reference row.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

public final class UIModelCreation_relationalMode extends UIModelCreation_semanticMode
{
	@Override
	protected void addContent_OK(UIComponentWriterInternal aWriter)
	{
		aWriter.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");
		aWriter.startTableFormRow();
		
		// The reference row is built as a widget first so a tip can be attached before it is
		// added. The cast requires newBestMatching to return an MdwWidget here.
		UIWidget widget = aWriter.newBestMatching(DataSetCreationContext._referencePath);
		Mdw_Bridge.setTip(UiMessages.get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment(), (MdwWidget) widget);
		aWriter.addFormRow(widget);
		
		aWriter.addFormRow(DataSetCreationContext._dataSpaceRestrictionPath);
		aWriter.addFormRow(DataSetCreationContext._dataSetRestrictionPath);
		aWriter.addFormRow(DataSetCreationContext._tablesPrefixPath);
		aWriter.endTableFormRow();
		aWriter.add("</div>");
	}
	
	@Override
	protected UIFormBottomBarSpec getContent_OKFormFooter(UIBuilder aBuilder)
	{		
		// This footer matches the parent's: cancel is the back action, and create is the default
		// forward action submitting createNewModel.
		UIButtonSpecSubmit finishButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Create(), ModelingEventNames.DMA.createNewModel);
		finishButton.setDefaultButton(true);
		UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
		formFooter.addActionBack(createCancelButton(aBuilder));
		formFooter.addActionForward(finishButton);
		
		return formFooter;
	}	
}
