/*
 * Renders a table sort-criteria editor: a hidden form input holding the formatted criteria, a
 * visible row listing the current sort fields with move, sort-direction and add/remove controls,
 * and a hidden row listing the sortable fields to pick from. doResponse first emits a script
 * defining onInitSortCriteria, which fills browser-side arrays with every sortable field and each
 * current criterion, and schedules it on a 200 ms timeout; it then writes the hidden input and the
 * two rows. The element and button ids held in fields are written both into the HTML and into that
 * script, so the two must stay in step. Each constructor gathers the table, criteria and sortable
 * fields from a different context; only the first sets a node path, and that path decides how the
 * hidden input is named.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UITextHiddenInputField;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UISubComponent;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;

import java.util.Iterator;
import java.util.List;

public final class UITableSortCriteriaComponent extends UISubComponent
{

	/**
	 * The sort criteria currently applied.
	 **/
	private final RequestSortCriteria sortCriteria;
	
	/** All sortable nodes on this table.
	 * sortableFields is a List<TNode>.
	 */
	protected final List<TNode> sortableFields; 
	

	/**
	 * Gives the root node that addJS uses to resolve each criterion path into a schema node.
	 */
	private final AdaptationTable table; 
	/**
	 * Null when built from a TableManagerContext; doResponse and getParameterName both branch on
	 * this to choose the input and its parameter name.
	 */
	private final Path sortCriteriaNodePath; 

	/**
	 * Ids of the two rows and two select elements; the ID_SORTED row starts visible, while the
	 * ID_SORTABLE row is written with display: none.
	 */
	private final String ID_SORTABLE = "onSortable"; //$NON-NLS-1$
	private final String ID_SORTABLE_LIST = "onSortableList"; //$NON-NLS-1$
	private final String ID_SORTED = "onSorted"; //$NON-NLS-1$
	private final String ID_SORTED_LIST = "onSortedList"; //$NON-NLS-1$

	/**
	 * These button ids are also passed to the script as EBX_TABLE_SORT_MOVE_UP_BUTTON_ID and
	 * EBX_TABLE_SORT_MOVE_DOWN_BUTTON_ID, so one string names each button on both sides.
	 */
	private static final String MOVEUP_BUTTON_ID = "onMoveUp"; //$NON-NLS-1$
	private static final String MOVEDOWN_BUTTON_ID = "onMoveDown"; //$NON-NLS-1$

	/**
	 * The sortable-field helper here is built without criteria and given null as the custom view
	 * definition; a non-null path makes the hidden input bind to that node.
	 */
	public UITableSortCriteriaComponent(
		Path sortCriteriaNodePath, 
		ViewsConfigurationContext viewsConfigurationContext) 
	{
		this.table = viewsConfigurationContext.getTargetTable();
		this.sortCriteria =viewsConfigurationContext.getSortCriteria();
		UIRequestSortCriteriaHelper uiSortCriteria = new UIRequestSortCriteriaHelper();
		this.sortableFields = uiSortCriteria.getSortableFieldsForTable(table, null);
		this.sortCriteriaNodePath = sortCriteriaNodePath;
	}
	
	/**
	 * Sortable fields are looked up with the custom view definition from the views context, and
	 * the path is left null so the input uses table_sort_formatedCriteria.
	 */
	public UITableSortCriteriaComponent(TableManagerContext tableManagerContext) 
	{
		this.table = tableManagerContext.getTable();
		this.sortCriteria = tableManagerContext.getSortCriteria();
		UIRequestSortCriteriaHelper uiSortCriteria = new UIRequestSortCriteriaHelper(this.sortCriteria, tableManagerContext.getCursor(), tableManagerContext.getSession());
		this.sortableFields = uiSortCriteria.getSortableFieldsForTable(this.table, tableManagerContext.getViewsContext().getCustomViewDefinition());
		this.sortCriteriaNodePath = null;
	}

	
	@Override
	public void doResponse(ManagerContext managerContext, UIBuilder builder) 
	{
		this.addJS(managerContext, builder);

		// Built from the current criteria; it is only read in the null-path branch, to format the
		// hidden input's value.
		UIRequestSortCriteriaHelper helper = new UIRequestSortCriteriaHelper(this.sortCriteria);
		
		// With a path, a text hidden input field bound to that node is rendered; otherwise a raw
		// hidden input is written whose id and name are both table_sort_formatedCriteria and whose
		// value is the formatted current criteria.
		if (this.sortCriteriaNodePath!=null){
			new UITextHiddenInputField(
					this.getParameterName(), 
					this.sortCriteriaNodePath, 
					" class=\""+UICSSClasses.IGNORE_FORM_CHECK+"\" ", 
					builder.getValidationContext())
						.doResponse(builder);
			
		} else {
			// Add the hidden field !
			builder.add_cr().add("<input type=hidden id=\"") //$NON-NLS-1$
						.add(MainParameterNames.table_sort_formatedCriteria.getName())
						.add("\" name=\"") //$NON-NLS-1$
						.add(MainParameterNames.table_sort_formatedCriteria.getName())
						.add("\" value=\"") //$NON-NLS-1$
						.add(helper.formatSortCriteria())
						.add("\" class=\"").add(UICSSClasses.IGNORE_FORM_CHECK).add("\" >"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		

		// Outer table with two rows: the sorted-fields part first, then the initially hidden
		// sortable-fields part.
		builder.add_cr().add("<table class=text border=0 cellpadding=0 cellspacing=0 width=\"100%\" height=\"100%\" style=\"padding-top: 1.5em;\">"); //$NON-NLS-1$
		addSortedFieldsPart(builder);
		addSortableFieldsPart(builder);
		builder.add_cr().add("</table>"); //$NON-NLS-1$
	}


	/**
	 * Returns the same name the hidden input uses, so EBX_TABLE_SORT_PARAMETER_NAME in the script
	 * names that input.
	 */
	private ParameterName getParameterName() {
		if (this.sortCriteriaNodePath!=null){
			return ParameterName.forPath(this.sortCriteriaNodePath);
		} else {
			return MainParameterNames.table_sort_formatedCriteria;
		}
			
	}

	/**
	 * Lays out the list of current criteria across three columns and two rows, with the move-up
	 * button top right, move-down bottom right and a row of links beneath.
	 */
	private void addSortedFieldsPart(UIBuilder builder) 
	{
		builder.add_cr().add("<tr id=\"").add(this.ID_SORTED).add("\">" //$NON-NLS-1$ //$NON-NLS-2$
			+ "<td valign=top style=\"padding-left: 10px; padding-right: 10px;\">"); //$NON-NLS-1$
		builder.add_cr().add("<table class=text border=0 cellpadding=0 cellspacing=0 width=\"100%\">"); //$NON-NLS-1$

		builder.add_cr().add("<tr><td colspan=3 rowspan=2>"); //$NON-NLS-1$

		// Written with no options; they are added in the browser when the init script calls
		// ebx_tableSort_populateSortedList, and each selection change calls
		// ebx_tableSort_displayMoveButtons.
		builder.add_cr().add(
				"<select size=\"10\" id=\"").add(this.ID_SORTED_LIST) //$NON-NLS-1$
						.add("\" class=\"").add(UICSSClasses.IGNORE_FORM_CHECK) //$NON-NLS-1$ 
					.add("\" style=\"width: 100%; border: 1px solid silver; background-color: #F7F7FD;\" onchange=\"ebx_tableSort_displayMoveButtons();\"></select>"); //$NON-NLS-1$

		builder.add_cr().add("</td><td valign=top style=\"padding-left: 5px; padding-top: 3px;\">"); //$NON-NLS-1$
		UIButtonSpecJSAction moveUp = new UIButtonSpecJSAction(UiMessages.get_UIViews_Hierarchy_Display_MoveUp(), "ebx_tableSort_moveSelectedUp();"); //$NON-NLS-1$
		moveUp.setId(MOVEUP_BUTTON_ID);
		moveUp.setButtonLayout(UIButtonLayout.ICON_ONLY);
		moveUp.setCssClass(UICSSConstants.WORKSPACE.TABLE.SORT_CRITERIA_MOVE_UP);
		builder.addButton(moveUp);
		
		builder.add_cr().add("</td></tr>"); //$NON-NLS-1$

		builder.add_cr().add("<tr><td valign=bottom style=\"padding-left: 5px; padding-bottom: 3px;\">"); //$NON-NLS-1$
		UIButtonSpecJSAction moveDown = new UIButtonSpecJSAction(UiMessages.get_UIViews_Hierarchy_Display_MoveDown(), "ebx_tableSort_moveSelectedDown();"); //$NON-NLS-1$
		moveDown.setId(MOVEDOWN_BUTTON_ID);
		moveDown.setButtonLayout(UIButtonLayout.ICON_ONLY);
		moveDown.setCssClass(UICSSConstants.WORKSPACE.TABLE.SORT_CRITERIA_MOVE_DOWN);
		builder.addButton(moveDown);
		
		builder.add_cr().add("</td></tr>"); //$NON-NLS-1$

		builder.add_cr().add("<tr>"); //$NON-NLS-1$
		builder.add_cr().add("<td align=left colspan=2>"); //$NON-NLS-1$
		// The localized message takes the opening and closing anchor tags of the ascending and
		// descending links as its four arguments.
		builder.add_cr().add(UiMessages.get_UIViews_TabularView_TableFieldColumnConfiguration_SortLinks(
				"<a href=\"javascript:ebx_tableSort_sortAscending();\">", //$NON-NLS-1$
				"</a>", //$NON-NLS-1$
				"<a href=\"javascript:ebx_tableSort_sortDescending();\">", //$NON-NLS-1$
				"</a>" //$NON-NLS-1$
				));


		builder.add_cr().add("</td>"); //$NON-NLS-1$
		builder.add_cr().add("<td align=right>"); //$NON-NLS-1$
		// The add link calls ebx_tableSort_displaySortable and the remove link calls
		// ebx_tableSort_removeSelectedCriterion.
		builder.add_cr().add(UiMessages.get_UIViews_TabularView_TableFieldColumnConfiguration_AddRemoveLinks(
				"<a href=\"javascript:ebx_tableSort_displaySortable();\">", //$NON-NLS-1$
				"</a>", //$NON-NLS-1$
				"<a href=\"javascript:ebx_tableSort_removeSelectedCriterion();\">", //$NON-NLS-1$
				"</a>" //$NON-NLS-1$
				));
		builder.add_cr().add("</td>"); //$NON-NLS-1$
		builder.add_cr().add("<td width=\"1%\" nowrap>&nbsp;</td>"); //$NON-NLS-1$
		builder.add_cr().add("</tr>"); //$NON-NLS-1$
		builder.add_cr().add("</table>"); //$NON-NLS-1$
		builder.add_cr().add("</td></tr>"); //$NON-NLS-1$
	}


	/**
	 * Builds the hidden row for picking a new criterion: a list where a double-click adds the
	 * field, plus Cancel (ebx_tableSort_displaySorted) and Add (ebx_tableSort_addCriterion)
	 * buttons.
	 */
	private void addSortableFieldsPart(UIBuilder builder) 
	{
		builder.add_cr().add(
				"<tr id=\"").add(this.ID_SORTABLE) //$NON-NLS-1$
				.add("\" style=\"position:relative; display: none;\">" //$NON-NLS-1$
				+ "<td valign=top style=\"padding-left: 10px; padding-right: 10px;\">"); //$NON-NLS-1$
		builder.add_cr().add("<table class=text border=0 cellpadding=0 cellspacing=0 width=\"100%\">"); //$NON-NLS-1$

		builder.add_cr().add("<tr><td colspan=2 style=\"padding-bottom: 5px;\">"); //$NON-NLS-1$

		// Also written empty; no option is rendered on the server side.
		builder.add_cr().add(
				"<select size=\"10\" ondblclick='ebx_tableSort_addCriterion();' id=\"") //$NON-NLS-1$
						.add(this.ID_SORTABLE_LIST) 
						.add("\" class=\"").add(UICSSClasses.IGNORE_FORM_CHECK).add("\" "+  //$NON-NLS-1$ //$NON-NLS-2$
				" style=\"width: 100%; border: 1px solid silver; background-color: #F7F7FD;\">"+ //$NON-NLS-1$
				"</select>" //$NON-NLS-1$
				);
		builder.add_cr().add("</td></tr>"); //$NON-NLS-1$

		builder.add_cr().add("<tr><td width=\"50%\" align=left>"); //$NON-NLS-1$
		builder.addButton(new UIButtonSpecJSAction(
				UiMessages.get_UICommon_Button_Cancel(), 
				"ebx_tableSort_displaySorted();")); //$NON-NLS-1$
		builder.add_cr().add("</td>"); //$NON-NLS-1$

		builder.add_cr().add("<td align=right>"); //$NON-NLS-1$
		builder.addButton(new UIButtonSpecJSAction(
				UiMessages.get_UICommon_Button_Add(), 
				"ebx_tableSort_addCriterion();")); //$NON-NLS-1$
		builder.add_cr().add("</td>"); //$NON-NLS-1$

		builder.add_cr().add("</tr>"); //$NON-NLS-1$
		builder.add_cr().add("</table>"); //$NON-NLS-1$
		builder.add_cr().add("</td></tr>"); //$NON-NLS-1$
	}



	/**
	 * Writes the onInitSortCriteria function, which assigns the globals the sort scripts read,
	 * then calls ebx_tableSort_populateSortedList, and schedules that function with
	 * window.setTimeout.
	 */
	private void addJS(ManagerContext managerContext, UIBuilder builder) 
	{
		DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();
		
		builder.addJS_cr("function onInitSortCriteria()"); //$NON-NLS-1$
		builder.addJS_cr("{"); //$NON-NLS-1$
			// Labels are localized, while the keys are the fixed strings ASC and DESC.
			builder.addJS_cr("\tEBX_TABLE_SORT_ASCENDING_LABEL = '").addJS(builder.getMessageLocalized(UiMessages.get_UIViews_TabularView_TableFieldColumnConfiguration_SortAscending())).addJS("';"); //$NON-NLS-1$ //$NON-NLS-2$
			builder.addJS_cr("\tEBX_TABLE_SORT_DESCENDING_LABEL = '").addJS(builder.getMessageLocalized(UiMessages.get_UIViews_TabularView_TableFieldColumnConfiguration_SortDescending())).addJS("';"); //$NON-NLS-1$ //$NON-NLS-2$

			builder.addJS_cr("\tEBX_TABLE_SORT_ASCENDING_KEY = '").addJS("ASC").addJS("';"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			builder.addJS_cr("\tEBX_TABLE_SORT_DESCENDING_KEY = '").addJS("DESC").addJS("';"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			builder.addJS_cr("\tEBX_TABLE_SORT_MOVE_UP_BUTTON_ID = '").addJS(MOVEUP_BUTTON_ID).addJS("';"); //$NON-NLS-1$ //$NON-NLS-2$
			builder.addJS_cr("\tEBX_TABLE_SORT_MOVE_DOWN_BUTTON_ID = '").addJS(MOVEDOWN_BUTTON_ID).addJS("';"); //$NON-NLS-1$ //$NON-NLS-2$
			
			builder.addJS_cr("\tEBX_TABLE_SORT_PARAMETER_NAME = '").addJS(this.getParameterName().getName()).addJS("';"); //$NON-NLS-1$ //$NON-NLS-2$
			
			// The counter gives each sortable field a dense slot: three fields yield
			// EBX_TABLE_SORT_ALL_SORTABLE_FIELDS[0], [1] and [2], each an array of the formatted
			// path and the label, the label escaped for a double-quoted JavaScript string.
			int index = 0; 
			for(Iterator<TNode> iter = this.sortableFields.iterator(); iter.hasNext();) 
			{
				TNode sortableNode = iter.next();
				builder.addJS_cr("\tEBX_TABLE_SORT_ALL_SORTABLE_FIELDS[").addJS(index).addJS("] = new Array(") //$NON-NLS-1$ //$NON-NLS-2$
					.addJS("\"").addJS(sortableNode.getPathInAdaptation().format()).addJS("\",") //$NON-NLS-1$ //$NON-NLS-2$
					.addJS("\"").addJS(ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(displayPolicy.getSchemaNodeLabelOrName(sortableNode))).addJS("\");"); //$NON-NLS-1$ //$NON-NLS-2$
				index++;
			}
		
			TNode tableNode = (TNode) this.table.getTableOccurrenceRootNode();
			
			// Each criterion i becomes ebx_tableSort_sortedFields[i], keeping the criteria order;
			// with two criteria, the second descending, slot 1 gets the node's path, its escaped
			// label and EBX_TABLE_SORT_DESCENDING_KEY.
			for(int i=0; i<this.sortCriteria.size(); i++)
			{
				Path sortedNodePath = this.sortCriteria.getPath(i);
				// The criterion path is resolved against the table root so the node's path in the
				// adaptation and its label can be emitted.
				TNode node = tableNode.getTNode(sortedNodePath, true, true);
				
				builder.addJS_cr("\tebx_tableSort_sortedFields[").addJS(i).addJS("] = new EBX_TableSortCriterion(") //$NON-NLS-1$ //$NON-NLS-2$
					.addJS("\"").addJS(node.getPathInAdaptation().format()).addJS("\",") //$NON-NLS-1$ //$NON-NLS-2$
					.addJS("\"").addJS(ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(displayPolicy.getSchemaNodeLabelOrName(node))).addJS("\",") //$NON-NLS-1$ //$NON-NLS-2$
					;

				if (this.sortCriteria.isAscendant(i))
				{
					// The key is written as a bare variable name, not a quoted string, so it
					// evaluates to the ASC or DESC value assigned earlier in the same function.
					builder.addJS("EBX_TABLE_SORT_ASCENDING_KEY"); //$NON-NLS-1$
				}
				else 
				{
					builder.addJS("EBX_TABLE_SORT_DESCENDING_KEY"); //$NON-NLS-1$
				}

				builder.addJS(");"); //$NON-NLS-1$
			}

		// Called last, after both arrays are filled, so the sorted list is built from the complete
		// data.
		builder.addJS_cr("ebx_tableSort_populateSortedList();"); //$NON-NLS-1$
			
		builder.addJS_cr("}"); //$NON-NLS-1$

		// The string form of setTimeout evaluates onInitSortCriteria by its global name after 200
		// ms, not while this script is being parsed.
		builder.addJS_cr("window.setTimeout('onInitSortCriteria()', 200);"); //$NON-NLS-1$
	}

}
