/*
 * Popup form for editing a table's sort criteria. The table configuration component renders the
 * body in partial mode, and this class adds JavaScript that, on Apply, serializes the criteria
 * list and sends the parent window to the apply event with the result as a request parameter. The
 * bottom bar holds only the Apply button that calls that script.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class UITableSortCriteria extends UIAbstractFormComponentInPopup
{

	/*
	 * Constructor
	 */
	public UITableSortCriteria()
	{

	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
	{
		return new UIFormLabelSpec(
			UiMessages.get_UIViews_TabularView_TableFieldColumnConfiguration_SortCriteria());
	}

	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
	{
		// Adds the sort criteria component and its specific Javascript functions
		addSortCriteriaComponent(managerContext, builder);

	}

	private void addSortCriteriaComponent(ManagerContext managerContext, UIBuilder builder)
	{
		// Populate criteria
		UITableConfigurationComponentBean tableConfigurationComponent = new UITableConfigurationComponentBean(
			managerContext.getTableManagerContext());
		tableConfigurationComponent.doPartialResponse(true, managerContext, builder);
		// Performs some Javascript specific actions
		addJSSpecific(builder);
	}

	/**
	 * Defines Javascript specific actions</br>
	 * 1 - On apply</br>
	 * 2 - Construct the formatted criteria list
	 */
	private void addJSSpecific(UIBuilder builder)
	{
		builder.addJS_cr().addJS("function onApplyCriteria()");
		builder.addJS_cr().addJS("{");
		// The parent window is navigated because this form runs inside a popup; the URL is the
		// apply-event link plus "&<param>=" plus the serialized criteria.
		builder.addJS_cr().addJS("\twindow.parent.location.href='").addJS(
			builder.getRequestLink(MainEventNames.table_manageSortCriteria_apply));
		builder.addJS("&").addJS(MainParameterNames.table_sort_formatedCriteria.getName()).addJS("=' + " +
				"updateSortedCriteria();");
		
		builder.addJS_cr().addJS("}");
		// Reads the element whose id equals the parameter name and joins its children's values
		// with ";" and no trailing separator, e.g. children "a", "b", "c" give "a;b;c"; an empty
		// list gives "".
		builder.addJS_cr().addJS("function updateSortedCriteria(){");
		builder.addJS_cr().addJS("var sortedCriteriaList = document.getElementById(\"").addJS(
		MainParameterNames.table_sort_formatedCriteria.getName()).addJS("\");");
		builder.addJS_cr().addJS("var newResult = \"\";");
		builder.addJS_cr().addJS("for (var i = 0; i < sortedCriteriaList.children.length; i++)");
		builder.addJS_cr().addJS("{");
		builder.addJS_cr().addJS("\tnewResult += sortedCriteriaList.children[i].value;");
		builder.addJS_cr().addJS("\tif (i != sortedCriteriaList.children.length - 1)");
		builder.addJS_cr().addJS("\t\tnewResult += \";\";");
		builder.addJS_cr().addJS("}");
		builder.addJS_cr().addJS("return newResult;");
		builder.addJS_cr().addJS("}");
	}

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
	{
		// Apply action button
		UIButtonSpecJSAction applyButton = new UIButtonSpecJSAction(
			UiMessages.get_UICommon_Button_Apply(),
			"onApplyCriteria();");
		applyButton.setDefaultButton(true);
		UIFormBottomBarSpec uiFormFooterSpec = new UIFormBottomBarSpec();
		uiFormFooterSpec.addActionForward(applyButton);
		return uiFormFooterSpec;
	}
}
