/*
 * Renders an enumerated multi-value form node as a table of checkboxes and pre-validates what the
 * form submits. doResponse first walks the display cursor and collects each item's code, label and
 * selected state into CheckboxItem objects. It then clamps the column count to the item count and
 * writes the rows, adding per-item styling, messages and buttons from the widget's specificities.
 * An optional select-all footer follows, and JavaScript form-node bindings are registered when the
 * widget enables them. preValidate reads every value posted under the component's input name and
 * validates them together as one array.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.DisplayCursor;
import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UICheckBoxGroup_Internal;
import com.onwbp.core.ui.configuration.UICheckBoxGroupDefaultVC;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.form.internal.MdwAtomicWithEnumerationWithSpecificities;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * UI checkbox group view component.
 */
public final class UICheckBoxGroupManagerVC extends UICheckBoxGroupDefaultVC
{
	/**
	 * Used when the widget is not an MdwCheckBoxGroup or gives no column count; the value is later
	 * clamped to the range 1 to the number of items.
	 */
	private final static int DEFAULT_COLUMN_NUMBER = 1;

	/**
	 * Holds one item from the first cursor pass, so the item count and column layout are known
	 * before any HTML is written.
	 */
	private final class CheckboxItem
	{
		private final String code;
		private final String label;
		private final boolean isSelected;

		private CheckboxItem(String code, String label, boolean isSelected)
		{
			this.code = code;
			this.label = label;
			this.isSelected = isSelected;
		}
	}

	/**
	 * Set from the widget spec in doResponse and read there to decide whether the select-all
	 * footer is written.
	 */
	private boolean isSelectAllDisabled = false;

// //////////////////////
// Response ////
// //////////////////////

	/** Write HTML */
	@Override
	protected final void doResponse(UICheckBoxGroup_Internal yComponent, UIBuilder uiBuilder)
	{
		// Get the number of columns used to render the component
		int columnsNumber = DEFAULT_COLUMN_NUMBER;
		// Specificities are keyed by the formatted item code; the map stays null when the widget
		// is not an MdwCheckBoxGroup, and each null check below then renders the item plainly.
		Map<String, MdwAtomicWithEnumerationWithSpecificities.UISpecificity> specificities = null;
		if (MdwCheckBoxGroup.class.isInstance(yComponent.getWidget()))
		{
			MdwCheckBoxGroup checkboxGroupSpec = (MdwCheckBoxGroup) yComponent.getWidget();
			if (checkboxGroupSpec.getColumnsNumber() != null)
			{
				columnsNumber = checkboxGroupSpec.getColumnsNumber();
			}
			isSelectAllDisabled = checkboxGroupSpec.isSelectAllDisabled();
			specificities = checkboxGroupSpec.getSpecificities();
		}
		DisplayCursor<?> cursor = yComponent.cursor(uiBuilder);
		List<String> checkboxIds = new ArrayList<String>();
		List<CheckboxItem> listCheckboxItems = new ArrayList<CheckboxItem>();
		// Collect the checkboxes informations to render
		List<String> selectedCodes = yComponent.formatOccurrencesListOrRedisplay(uiBuilder);
		// When _PathServices.isCfNode returns true for the component path, only items the cursor
		// reports as current values are listed; otherwise every enumerated item is listed.
		boolean displayAllItem = !_PathServices.isCfNode(yComponent.getBasicAspectPath());
		// Stays true only if every listed item is either selected or has selection disabled; e.g.
		// A selected and B disabled but unselected still gives true, which pre-checks the
		// select-all box.
		boolean allSelected = true;
		while (cursor.nextItem())
		{
			if (displayAllItem || cursor.isCurrentValue())
			{
				String code = cursor.formatCurrentValue();
				// Selection is matched on the formatted code string, the same string written as
				// the checkbox value, so redisplayed submissions match.
				boolean containsCode = selectedCodes.contains(code);
				listCheckboxItems.add(new CheckboxItem(code, cursor.displayCurrentValue(), containsCode));
				boolean isSelectionDisabled = false;
				if (specificities != null)
				{
					MdwAtomicWithEnumerationWithSpecificities.UISpecificity specificity = specificities.get(code);
					isSelectionDisabled = specificity != null && specificity.isSelectionDisabled();
				}
				if (!isSelectionDisabled && !containsCode)
				{
					allSelected = false;
				}
			}
		}
		// With nothing to list, a placeholder div with the void message replaces the table, and no
		// focus input or JavaScript is written.
		if (listCheckboxItems.isEmpty())
		{
			uiBuilder.add("<div");
			uiBuilder.addSafeAttribute("class", UICSSCatalog.VALUE_ND);
			uiBuilder.add(">");
			uiBuilder.add(UiMessages.get_UIComponentVC_CheckBoxGroup_Void());
			uiBuilder.add("</div>");
			return;
		}
		int quantity = listCheckboxItems.size();
		// Set the number of columns to render
		if (columnsNumber < 1)
		{
			columnsNumber = 1;
		}
		// E.g. 4 requested columns with 3 items gives 3 columns, so no column is left empty.
		if (columnsNumber > quantity)
		{
			columnsNumber = quantity;
		}
		// Render the parameter-less INPUT element in order to redirect the
		// focus to the values checkboxes
		String firstInputId = null;
		// A fresh cursor is queried only to learn whether any item exists; the id is reserved now
		// so the redirector's onfocus can name the first checkbox before that checkbox is written.
		if (yComponent.cursor(uiBuilder).nextItem())
		{
			firstInputId = uiBuilder.getNewUniqueId();
		}
		if (firstInputId != null)
		{
			// The redirector takes the component's input name as its id and tabindex -1, and
			// passes focus to the first checkbox through EBX_Form.focus.
			uiBuilder.add("<input type=\"text\" id=\"").add(yComponent.getInputName()).add("\" class=\"").add(UICSSConstants.WORKSPACE.FORM.INPUT_FOCUS_REDIRECTOR).add("\" onfocus=\"EBX_Form.focus('").add(
					firstInputId).add("');\" tabindex=\"-1\" />");
		}
		// Render the parent wrapping DIV element
		String checkboxGroupParentId = uiBuilder.getNewUniqueId();
		uiBuilder.add("<div");
		uiBuilder.addSafeAttribute("id", checkboxGroupParentId);
		uiBuilder.addSafeAttribute("class", UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP);
		uiBuilder.add(">");
		uiBuilder.add("<table>");
		uiBuilder.add("<tbody>");
		uiBuilder.add("<tr>");
		// Render each checkbox
		for (int i = 0; i < quantity; i++)
		{
			// The first checkbox takes the reserved id, and firstInputId is then cleared so each
			// later checkbox gets a new id; every id is kept for the JavaScript bindings.
			String checkboxId = firstInputId != null ? firstInputId : uiBuilder.getNewUniqueId();
			checkboxIds.add(checkboxId);
			firstInputId = null;
			// Checkbox information
			String code = listCheckboxItems.get(i).code;
			String label = listCheckboxItems.get(i).label;
			boolean isSelected = listCheckboxItems.get(i).isSelected;
			// Checkbox specificity
			MdwAtomicWithEnumerationWithSpecificities.UISpecificity specificity = null;
			if (specificities != null)
			{
				specificity = specificities.get(code);
			}
			// | TD |
			uiBuilder.add("<td");
			if (specificity != null && specificity.getCssClass() != null)
			{
				uiBuilder.addSafeAttribute("class", specificity.getCssClass());
			}
			uiBuilder.add(">");
			// | TD |CHECKBOX+LABEL|TD|
			uiBuilder.add("<label");
			if (specificity != null && specificity.isSelectionDisabled())
			{
				uiBuilder.addSafeAttribute("style", "cursor:default; background-color: transparent;");
			}
			uiBuilder.add(">");

			// The checkbox
			uiBuilder.add("<input");
			uiBuilder.addSafeAttribute("type", "checkbox");
			uiBuilder.addSafeAttribute("id", checkboxId);
			// Hidden and disabled when its selection is disabled
			if (specificity != null && specificity.isSelectionDisabled())
			{
				uiBuilder.addSafeAttribute("style", "visibility: hidden;");
				uiBuilder.addSafeAttribute("disabled", "disabled");
			}
			else
			{
				uiBuilder.addSafeAttribute("name", yComponent.getInputName());
				uiBuilder.addSafeAttribute("value", code);
				uiBuilder.addSafeAttribute("onclick", "EBX_FormWidgets.checkboxGroupRefreshSelectAll(this, true);");
				// Checked
				if (isSelected)
				{
					uiBuilder.addSafeAttribute("checked", "checked");
				}
			}
			uiBuilder.addSafeAttribute("class", "ebx_checkboxCustom");
			uiBuilder.add("/>");
			// border checkbox theme
			uiBuilder.add("<i class='ebx_checkboxDisplay" //
					+ (specificity != null && specificity.isSelectionDisabled() ? " ebx_disabledPointer'" : "'") //
					+ ">&nbsp;</i>");
			// end of border checkbox theme

			// The LABEL element
			if (specificity != null && specificity.getMessage() != null)
			{
				// Customized display
				uiBuilder.add("<div");
				uiBuilder.addSafeAttribute("style", "display: inline-table;" //
						+ (specificity.isSelectionDisabled() ? "cursor:auto;" : ""));
				uiBuilder.add(">");
				// Display the label
				uiBuilder.addSafeInnerHTML(label);
				// Display the specificity message
				String message = uiBuilder.getMessageLocalized(specificity.getMessage());
				String cssClassForMessage = specificity.getCssClassForMessage();
				Severity severity = specificity.getMessage().getSeverity();
				uiBuilder.add("<div");
				uiBuilder.addSafeAttribute("class", UICSSConstants.WORKSPACE.FORM.INPUT_TIP);
				uiBuilder.addSafeAttribute("style", "width: auto;");
				uiBuilder.add(">");
				uiBuilder.add("<div");
				uiBuilder.add(" class=\"");
				if (StringUtils.isNotEmpty(cssClassForMessage))
				{
					uiBuilder.add(cssClassForMessage);
				}
				else
				{
					if (severity.isError())
					{
						uiBuilder.add(UICSSClasses.TEXT.ERROR);
					}
					else if (severity.isWarning())
					{
						uiBuilder.add(UICSSClasses.TEXT.WARNING);
					}
					else
					{
						uiBuilder.add(UICSSClasses.TEXT.INFO);
					}
				}
				uiBuilder.add("\"");
				uiBuilder.add(">");
				uiBuilder.addSafeInnerHTML(message);
				uiBuilder.add("</div>");
				uiBuilder.add("</div>");
				uiBuilder.add("</div>");
			}
			else
			{
				// Plain label
				uiBuilder.addSafeInnerHTML(label);
			}

			// A preview button from the specificity takes precedence; otherwise FECUtils may
			// supply an open button for the code, which is added only when it is non-null.
			if (specificity != null && specificity.getPreviewButton() != null)
			{
				uiBuilder.addButton(specificity.getPreviewButton());
			}
			else
			{
				UIButtonSpec openButton = FECUtils.getTableRefOpenButton(yComponent, code, false, uiBuilder);
				if (openButton != null)
				{
					uiBuilder.addButton(openButton);
				}
			}

			uiBuilder.add("</label>");
			uiBuilder.add("</td>");
			// </tr> if the number of columns is reached
			if ((i + 1) % columnsNumber == 0 && i + 1 != quantity)
			{
				uiBuilder.add("</tr>");
				uiBuilder.add("<tr>");
			}
		}
		// Fill the remaining cells of the last row
		int numberOfCellsInTheLastRow = quantity % columnsNumber;
		if (numberOfCellsInTheLastRow > 0)
		{
			uiBuilder.add("<td");
			if (columnsNumber - numberOfCellsInTheLastRow > 1)
			{
				uiBuilder.addSafeAttribute("colspan", columnsNumber - numberOfCellsInTheLastRow);
			}
			uiBuilder.add(">");
			uiBuilder.add("</td>");
		}
		uiBuilder.add("</tr>");
		uiBuilder.add("</tbody>");

		// Footer with the select-all checkbox, unless disabled
		if (!isSelectAllDisabled && quantity > 1)
		{
			uiBuilder.add("<tfoot>");
			uiBuilder.add("<tr>");
			uiBuilder.add("<td");
			uiBuilder.addSafeAttribute("class", UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP_SELECT_ALL);
			if (columnsNumber > 1)
			{
				uiBuilder.addSafeAttribute("colspan", columnsNumber);
			}
			uiBuilder.add(">");
			String selectAllCheckboxId = uiBuilder.getNewUniqueId();
			checkboxIds.add(selectAllCheckboxId);
			uiBuilder.add("<label>");
			uiBuilder.add("<input");
			uiBuilder.addSafeAttribute("type", "checkbox");
			uiBuilder.addSafeAttribute("id", selectAllCheckboxId);
			uiBuilder.addSafeAttribute("onclick", "EBX_FormWidgets.checkboxGroupSelectAll(this);");
			uiBuilder.add(" onclick=\"EBX_FormWidgets.checkboxGroupSelectAll(this);\"");
			if (allSelected)
			{
				uiBuilder.addSafeAttribute("checked", "checked");
			}
			uiBuilder.addSafeAttribute("class", "ebx_checkboxCustom");
			uiBuilder.add("/>");
			// border checkbox theme
			uiBuilder.add("<i class='ebx_checkboxDisplay'>&nbsp;</i>");
			// end of border checkbox theme
			uiBuilder.add(EbxMessages.get__general_Select_SelectAll());
			uiBuilder.add("</label>");
			uiBuilder.add("</td>");
			uiBuilder.add("</tr>");
			uiBuilder.add("</tfoot>");
		}
		uiBuilder.add("</table>");
		uiBuilder.add("</div>");
		// JavaScript
		if (yComponent.getWidget().isJSFormNodeEnabled())
		{
			Path path = yComponent.getBasicAspectPath();
			uiBuilder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path, "EBX_FormNodeEditor_CkbGrp"));
			uiBuilder.addJS(JavaScriptFormNodesRegistery.buildJSEditorArgumentsForNode(path, "\"" + checkboxGroupParentId + "\""));
			uiBuilder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, yComponent));
			uiBuilder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(checkboxGroupParentId, path));
			for (String checkboxId : checkboxIds)
			{
				uiBuilder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(checkboxId, path));
			}
		}
	}

// //////////////////////
// Validation ////
// //////////////////////

	/** Prevalidation */
	@Override
	protected final void preValidate(UICheckBoxGroup_Internal yComponent,
			UIBuilder uiBuilder,
			ValidationContext validationContext)
	{
		// Each checked box posts its code under the shared input name, so all posted values are
		// read and pre-validated as one array.
		String name = yComponent.getInputName();
		String[] incomingValueArray = uiBuilder.getOptionalRequestParameterValues(name);

		uiBuilder.preValidateArray(yComponent, incomingValueArray, validationContext);
	}
}
