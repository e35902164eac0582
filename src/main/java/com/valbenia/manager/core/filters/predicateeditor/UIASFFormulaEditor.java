/*
 * Renders a popup form for entering a predicate formula, titled with the formula subtitle message.
 * Its content is one labelled form row holding a text area bound to the criterion formula path, a
 * wizard toggle button and a calendar helper button. Both buttons refer to the text area by names
 * it exposes, so the text area is built first. Subclasses supply the bottom bar.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UITextAreaField;
import com.valbenia.dma.ui.wizard.ajax.AjaxWizard_ComputationRuleFormulaEditor;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public abstract class UIASFFormulaEditor extends UIAbstractFormComponentInPopup
{

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML)
    {
        return new UIFormLabelSpec(ModelingMessages.get_Service_Script_Creation_Formula_Subtitle());
    }

    /**
     * Opens the table row and then the form row first, and closes them last in reverse order, so
     * the three nested divs written in between sit inside the labelled row.
     */
    @Override
    public void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder)
    {
        UIComponentWriterInternal uiComponentWriterInternal = new UIComponentWriterInternal(aContext, aBuilder);
        uiComponentWriterInternal.startTableFormRow();
        uiComponentWriterInternal.startFormRow(new UIFormLabelSpec(UiMessages.get_UIPredicateEditor_Criterion_Formula()));
        // First of three nested divs. Each is closed by one of the three closing tags at the end,
        // so adding or removing a div needs a matching change there.
        aBuilder.add_cr().add("<div class=\"").add(UICSSCatalog.FORM.COMPLEX_FIELDS).add("\">");
        // The parameter name is built from the formula path, the same path the widget is bound
        // to. The input name passed to the wizard comes from this field.
        UITextAreaField formulaUI = new UITextAreaField(ParameterName.forPath(PredicateEditorContext._criterion_formula_Path),
          aBuilder.getValidationContext(), MdwBestMatchingWidget.newInstance(PredicateEditorContext._criterion_formula_Path));
        formulaUI.doResponse(aBuilder);
        
        // Display Wizard button
        aBuilder.add_cr().add("<div style=\"display: inline-block; vertical-align: top; margin-left: 2px;\">");
        this.displayWizard(aBuilder, formulaUI);
        
        // Open calendar helper for input
        aBuilder.add_cr().add("<div style=\"margin-top: 2px\">");
        // The JavaScript call receives the text area's web name, so the calendar helper acts on
        // this field.
        String calendarActionJS = "EBX_Form.openXPathCalendarHelper('" + formulaUI.getWebName() + "')";
        UIButtonSpec calendarBts = new UIButtonSpecJSAction(UiMessages.get_UIComponentVC_DateInput_OpenCalendar(), calendarActionJS);
        calendarBts.setButtonLayout(UIButtonLayout.ICON_ONLY);
        calendarBts.setButtonIcon(UIButtonIcon.CALENDAR);
        // Keeps this icon-only button out of the tab order.
        calendarBts.setExcludedFromTabFocus(true);
        aBuilder.addButton(calendarBts);

        aBuilder.add_cr().add("</div>");
        aBuilder.add_cr().add("</div>");
        aBuilder.add_cr().add("</div>");
        uiComponentWriterInternal.endFormRow();
        uiComponentWriterInternal.endTableFormRow();
    }

	/**
	 * Shows the toggle for the computation rule formula wizard and passes the text area's input
	 * name, which ties the wizard to that field.
	 */
	private void displayWizard(UIBuilder aBuilder, UITextAreaField wrappedComponentVC) {
		AjaxWizardHelper.displayAjaxToggleButton(aBuilder, AjaxWizard_ComputationRuleFormulaEditor.AjaxComponentName, wrappedComponentVC.getInputName());
	}



}
