/*
 * Renders the cells and column metadata of the tabular record view. buildJSColumnDef produces the
 * JSON column list, with fixed select, inheritance and severity columns ahead of the user columns.
 * addTerminalNodeValues writes the HTML of one cell for a field of a record being created or
 * updated: it checks field permission, then picks a rendering path (custom widget, bean editor,
 * special component, plain formatted value or a see-details marker). Most paths render into a
 * buffered child builder and copy its HTML and JavaScript back into the caller's builder, wrapped
 * in an alignment div for numeric types.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreate;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.modelelement.ExtraInfos;
import com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector;
import com.onwbp.core.ui.component.modelelement.UIDatasetField;
import com.onwbp.core.ui.component.modelelement.UIDataspaceField;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MrcContext;
import com.valbenia.manager.core.context.TableColumnDef;
import com.valbenia.manager.core.context.TableColumnDefForGridEditActionsColumn;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.permissions.internal.AcfTablePermissions;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UIRenderingMode;
import com.valbenia.ui.form.internal.CustomWidgetDisplayMode;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.UIBuiltinWidgetFactory;
import com.valbenia.ui.form.internal.UICustomWidgetComponent;
import com.valbenia.ui.form.internal.WidgetFactoryContextImpl;
import com.valbenia.ui.form.widget.UICustomWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.perspective.DisplayDensity;

import java.util.List;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

public final class TabularViewUtils
{
	
	/**
	 * Single-letter pagination commands expected in JSON requests.
	 */
	public static final String JSON_REQUEST_PAGINATION_COMMAND_PREVIOUS = "p";
	public static final String JSON_REQUEST_PAGINATION_COMMAND_NEXT = "n";
	public static final String JSON_REQUEST_PAGINATION_COMMAND_FIRST = "f";
	public static final  String JSON_REQUEST_PAGINATION_COMMAND_LAST = "l";

	/**
	 * Property names of the JSON responses sent back to the table view.
	 */
	public static final String JSON_RESPONSE_XS_RESULT_LIST = "records";
	public static final String JSON_RESPONSE_XS_HAS_NEXT_PAGE = "hasNextPage";
	public static final String JSON_RESPONSE_XS_HAS_PREVIOUS_PAGE = "hasPreviousPage";
	public static final String JSON_RESPONSE_XS_PAGE_REPORT = "pageReport";
	public static final String JSON_RESPONSE_XS_HAS_CHANGE_SET = "hasChangeSet";

	public static final String JSON_RESPONSE_XS_IS_FULLSIZE_UNKNOWN = "fullSizeUnknown";
	public static final String JSON_RESPONSE_XS_SELECTED_NUMBER = "selectedNumber";
	public static final String JSON_RESPONSE_SCRIPT_TO_EXECUTE = "scriptToExecute";
	public static final String JSON_RESPONSE_XS_SORT_STATE = "sortState";;
	public static final String JSON_RESPONSE_XS_HIGHEST_SEVERITY = "highestSeverity";;
	public static final String JSON_RESPONSE_XS_CURRENT_TABLE_PAGE_ID = "currentTablePageId";
	public static final String JSON_RESPONSE_XS_IS_SORTABLE_BY_RELEVANCY = "isSortableByRelevancy";
	
	/**
	 * Keys of the fixed leading columns emitted by buildJSColumnDef; they go in the same key
	 * property as user column ids.
	 */
	public static final String KEY_COLUMN_SELECT = "ebx_tvColSelect";
	public static final String KEY_COLUMN_INHERITANCE = "ebx_tvColInheritance";
	public static final String KEY_COLUMN_SEVERITY = "ebx_tvColSeverity";
	
	public static final String COMPILED_ROW_STATE_SELECTED = "1";
	public static final int CELL_FLAG_INHERIT = 1;
	/**
	 * HTML non-breaking space entity for an otherwise empty cell.
	 */
	public static final String EMPTY_CELL_TEXT = "&nbsp;";

	/**
	 * Select column width: 49 for COMFORTABLE density, 31 for any other density, including null.
	 */
	public static int getStatusColumnWidth(DisplayDensity density)
	{
		return density == DisplayDensity.COMFORTABLE ? 49 : 31;
	}

	/**
	 * Inheritance column width: 38 for COMFORTABLE, 30 otherwise.
	 */
	public static  int getInheritanceColumnWidth(DisplayDensity density)
	{
		return density == DisplayDensity.COMFORTABLE ? 38 : 30;
	}
	
	/**
	 * Builds the column definitions in display order: optional select column, optional inheritance
	 * column, the always-present severity column, then one entry per element of displayOrder. For
	 * example, with both flags on, COMFORTABLE density and two user columns, the array holds five
	 * objects with widths 49, 38, 0 and then whatever each user column defines.
	 */
	public static JsonArrayBuilder buildJSColumnDef(TableColumnDef[] displayOrder,
			boolean enableInheritanceFeature, 
			boolean isSelectColumnEnabled, 
			DisplayPolicyImpl aDisplayPolicy,
			TableManagerContext aTableManagerContext,
			UIBuilder builder,
            ManagerContext managerContext) 
	{
		JsonArrayBuilder  ret = Json.createArrayBuilder();
		// Density comes from the manager context of the builder, cast to ManagerContext, not from
		// the managerContext parameter.
		final DisplayDensity density = ((ManagerContext) builder.getManagerContext()).getSessionSettings().getDensity();
		
		if (isSelectColumnEnabled) 
		{
			//Add specific column for select box and selected status
			JsonObjectBuilder jsonObj = Json.createObjectBuilder();
			jsonObj.add("key", KEY_COLUMN_SELECT);
			jsonObj.add("sortable", false);
			jsonObj.add("resizeable", false);
			jsonObj.add("width", getStatusColumnWidth(density));
			ret.add(jsonObj);
		}
		if (enableInheritanceFeature)
		{
			//Add specific column for inheritance
			JsonObjectBuilder  jsonObj = Json.createObjectBuilder();
			jsonObj.add("key", KEY_COLUMN_INHERITANCE);
			jsonObj.add("sortable", false);
			jsonObj.add("resizeable", false);
			jsonObj.add("width", getInheritanceColumnWidth(density));
			ret.add(jsonObj);
		}
		//Add specific column for severity
		JsonObjectBuilder  jsonObj = Json.createObjectBuilder();
		jsonObj.add("key", KEY_COLUMN_SEVERITY);
		jsonObj.add("sortable", false);
		jsonObj.add("resizeable", false);
		// The severity column is always sent, with zero width, not sortable and not resizable.
		jsonObj.add("width", 0);
		ret.add(jsonObj);
		
		//Add user columns
		for (int i = 0; i < displayOrder.length; i++)
		{
			TableColumnDef columnDef = displayOrder[i];
			jsonObj = Json.createObjectBuilder();
			jsonObj.add("key", columnDef.getId());
			jsonObj.add("sortable", columnDef.isSortable());
			// The grid-edit actions column keeps a fixed width; every other user column can be
			// resized.
			jsonObj.add("resizeable", !(columnDef instanceof TableColumnDefForGridEditActionsColumn));
			// A null width leaves the width property out of that column's object.
			if (columnDef.getWidth() != null)
			{
				jsonObj.add("width", columnDef.getWidth().intValue());
			}
			ret.add(jsonObj);
		}
		return ret;
	}
	
	/**
	 * Writes the HTML of one field cell for a record content holder. The first matching path wins
	 * and returns: hidden field, custom widget factory, null value, special component, simple
	 * value, multi-occurrence complex value, single complex value.
	 */
	public static void addTerminalNodeValues(TNode aTNode,
			 CfContentHolder recordContentHolder,
             TableManagerContext tableContext,
             UIBuilder builder)
	{
    	Path path = aTNode.getPathInAdaptation();
    	AccessPermission permission = null;
    	// Holders for create are checked through the create permissions of the table; update
    	// holders through the permission on their existing occurrence.
    	if (recordContentHolder.isForCreate())
    	{
    		AcfTablePermissions tablePermissions = tableContext.getSession().
    				getPermissionsManager().
    				getTablePermissions(recordContentHolder.getAdaptationTable());			    		
    		permission = tablePermissions.getNodePermissionForCreate((CfContentHolderForCreate)recordContentHolder, aTNode);
    	}
    	else
    	{
    		Adaptation occurrence = ((CfContentHolderForUpdate)recordContentHolder).getAdaptation();
    		permission = tableContext.getOccurrenceNodePermission(aTNode, occurrence);
    	}
    	// A hidden field never shows its value; only an icon with a localized title is written.
    	if (permission.isHidden())
		{
			//we don't want to display the value of the field, we indicate that it is hidden by an eye icon
			builder.add("<span class=\"").add(UICSSConstants.WORKSPACE.TABLE.HIDDEN_CELL_VALUE).add(" fa fa-eye-slash\" title=\"").add(UiMessages.get_Table_HiddenCellValue_Title()).add("\">&nbsp;</span>");
		}
		else
		{
	    	UIWidgetFactory<?> widgetFactory = aTNode.getDefaultViewProperties().getWidgetFactory();
	    	// Only a factory that is not a built-in one takes this path; built-in factories fall
	    	// through to the standard rendering below.
	    	if (widgetFactory != null && !UIBuiltinWidgetFactory.class.isInstance(widgetFactory))
	    	{
	    		//on a un widget factory paramétré dans la view
	    		UIBuilder tableModeBuilder = new UIBuilder(builder);
	    		tableModeBuilder.setTableMode(true);
	    		MrcContext.getContext(tableModeBuilder).setContentHolderToDisplay(recordContentHolder);
	    		CfNodeHolder nodeHolder = recordContentHolder.getNodeHolder(path);
	    		@SuppressWarnings({ "unchecked", "rawtypes" })
	    		UICustomWidget widgetInstance = (UICustomWidget) widgetFactory.newInstance(new WidgetFactoryContextImpl((Path) nodeHolder.getAbsolutePathToActualValue(), (UIWidgetFactory) widgetFactory)); 
	    		// The widget is shown with its editor disabled in the grid cell.
	    		widgetInstance.setEditorDisabled(true);
	    		UICustomWidgetComponent widgetComponent = new UICustomWidgetComponent(tableModeBuilder.getValidationContext(),
	    				CustomWidgetDisplayMode.TABLE_GRID,
	    				widgetInstance,
	    				MdwBestMatchingWidget.newInstance(nodeHolder.getAbsolutePathToActualValue()));
	    		String align = getAlign(aTNode.getType());
	    		// The alignment div is written to the outer builder before the buffered content is
	    		// copied in, so it encloses the widget output.
	    		addAlignStart(align, builder);
	    		tableModeBuilder.enableBufferedWriting(true);
	    		widgetComponent.doResponse(tableModeBuilder);
	    		
	    		// An empty render becomes a non-breaking space so the cell is never blank.
	    		if(tableModeBuilder.getBufferContent().length() == 0) {
					tableModeBuilder.add("&nbsp;");
	    		}
	    		
	    		// HTML, JavaScript and JavaScript extensions are all copied from the child
	    		// builder; copying only the HTML would drop the scripts of the widget.
	    		builder.add(tableModeBuilder.getBufferContent());
	    		builder.addJS(tableModeBuilder.getJSBufferContent());
	    		builder.addJSExtension(tableModeBuilder.getJSExtensionBufferContent());
	    		addAlignEnd(align, builder);
	    		return;
	    	}
	    	
	    	Object value = recordContentHolder.getValue(path);
	    	// A null value writes nothing unless the type has a UI bean whose display component is
	    	// a UIBeanEditorComponent; then that component renders its null form in the cell.
	    	if (value == null)
	    	{
	    		if (aTNode.getType().getUIBeanSpec() != null)
	    		{
	    			UIBuilder tableModeBuilder = new UIBuilder(builder);
	    			tableModeBuilder.setTableMode(true);
	    			MrcContext.getContext(tableModeBuilder).setContentHolderToDisplay(recordContentHolder);
	    			CfNodeHolder cnode = recordContentHolder.getNodeHolder(aTNode.getPathInAdaptation());
	                UIComponent uiComponent = ((TableManagerContext) tableContext).getUIPolicy().getUIDisplay(aTNode,
	                		ParameterName.forName("_dummy"), cnode.getAbsolutePathToActualValue(), "", null, tableModeBuilder);
	                if (UIBeanEditorComponent.class.isInstance(uiComponent))
	                {
	                	UIBeanEditorComponent uiBeanEditorComponent = (UIBeanEditorComponent) uiComponent;
		    			
		    			String align = getAlign(aTNode.getType());
		        		addAlignStart(align, builder);
		        		tableModeBuilder.enableBufferedWriting(true);
		    			uiBeanEditorComponent.doResponseForNullInTable(tableModeBuilder);
		    			
		    			if(tableModeBuilder.getBufferContent().length() == 0) {
		    				tableModeBuilder.add("&nbsp;");
		    			}
		    			
		    			builder.add(tableModeBuilder.getBufferContent());
		    			builder.addJS(tableModeBuilder.getJSBufferContent());
		    			builder.addJSExtension(tableModeBuilder.getJSExtensionBufferContent());
		        		addAlignEnd(align, builder);
	                }
	    		}
	    		return;
	    	}
	    	
	    	// Types accepted by isSpecialComponentNeeded (bean, HTML, color, external resource,
	    	// URI, enumeration, table reference) render through the display component of the UI
	    	// policy rather than as plain text.
	    	if (isSpecialComponentNeeded(aTNode, UIRenderingMode.DISPLAY))
	    	{
	    		UIBuilder tableModeBuilder = new UIBuilder(builder);
	    		tableModeBuilder.setTableMode(true);
	    		MrcContext.getContext(tableModeBuilder).setContentHolderToDisplay(recordContentHolder);
	    		CfNodeHolder cnode = recordContentHolder.getNodeHolder(aTNode.getPathInAdaptation());
	            UIComponent uiComponent = ((TableManagerContext) tableContext).getUIPolicy().getUIDisplay(aTNode,
	            		ParameterName.forName("_dummy"), cnode.getAbsolutePathToActualValue(), "", null, tableModeBuilder);
	            
	    		String align = getAlign(aTNode.getType());
	    		addAlignStart(align, builder);
	    		tableModeBuilder.enableBufferedWriting(true);
	    		uiComponent.doResponse(tableModeBuilder);
	    		
	    		if(tableModeBuilder.getBufferContent().length() == 0) {
	    			tableModeBuilder.add("&nbsp;");
	    		}
	    		
	    		builder.add(tableModeBuilder.getBufferContent());
	    		builder.addJS(tableModeBuilder.getJSBufferContent());
	    		builder.addJSExtension(tableModeBuilder.getJSExtensionBufferContent());
	    		addAlignEnd(align, builder);
	    		return;
	    	}
	    	
	    	// Simple nodes: a non-empty list shows a see-details marker, an empty list shows
	    	// nothing, and a single value is rendered inline.
	    	if (!aTNode.isComplex())
	    	{
	        	if (aTNode.isList()){
	        		List<?> valueList = ((List<?>) value);
	        		if (valueList.size() > 0)
	        		{
	        			addCellSeeDetails(builder);
	        		}
	        	}
	        	else{
	        		UIBuilder tableModeBuilder = new UIBuilder(builder);
	        		tableModeBuilder.setTableMode(true);
	        		MrcContext.getContext(tableModeBuilder).setContentHolderToDisplay(recordContentHolder);
	        		String align = getAlign(aTNode.getType());
	        		addAlignStart(align, builder);
	        		tableModeBuilder.enableBufferedWriting(true);
	        		// Path of the actual value of the field under the root node of this record,
	        		// passed to the display policy when formatting.
	        		Path fullPath = _PathServices.getCfPathFor(CfNodeHolder._actualValueKey, recordContentHolder.getRootNodeId(), aTNode.getPathInAdaptation());
	        		// Dataspace keys and dataset names are shown with the item information of the
	        		// selector instead of the raw string; both casts need the value to be a
	        		// String.
	        		if (aTNode.isSimpleType_DataspaceKey())
	        		{
	        			ExtraInfos infos = UIDataspaceField.getAnonymousInfosAbout((String)value, null, builder);
	        			UIBaseModelElementSelector.renderItemInfos(infos, tableModeBuilder);
	        		}
	        		else if (aTNode.isSimpleType_DatasetName())
	        		{
	        			ExtraInfos infos = UIDatasetField.getAnonymousInfosAbout((String)value, aTNode, null, builder, recordContentHolder);
	        			UIBaseModelElementSelector.renderItemInfos(infos, tableModeBuilder);
	        		}
	        		else
	        		{
	        			_basicAddTerminalValue(aTNode, fullPath, value, tableModeBuilder);
	        		}
	        		
	    			if(tableModeBuilder.getBufferContent().length() == 0) {
	    				tableModeBuilder.add("&nbsp;");
	    			}
	    			
	    			builder.add(tableModeBuilder.getBufferContent());
	        		builder.addJS(tableModeBuilder.getJSBufferContent());
	        		builder.addJSExtension(tableModeBuilder.getJSExtensionBufferContent());
	        		
	        		addAlignEnd(align, builder);
	        	}
	        	return;
	    	}
	    	// Complex nodes that can occur more than once show the see-details marker only when
	    	// the list has elements; a single complex value always shows it.
	    	if (aTNode.getMaxOccurs() > 1)
	    	{
	    		List<?> valueList = (List<?>) value;
	    		if (valueList.size() > 0)
	    		{
	    			addCellSeeDetails(builder);
	    		}
	    		return;
	    	}
	    	addCellSeeDetails(builder);
    	}
	}
	
	/**
	 * Writes the localized see-details text in italics between square brackets.
	 */
	private static void addCellSeeDetails(UIBuilder builder)
	{
		addCellValue("[<i>" + builder.getMessageLocalized(EbxMessages.get__general_SeeDetails()) + "</i>]", builder);
	}
	
	/**
	 * A null align, as getAlign returns for non-numeric types, writes no wrapper; addAlignEnd must
	 * get the same value so the div closes.
	 */
	private static void addAlignStart(String align, UIBuilder builder)
	{
		if (align != null)
		{
			builder.add("<div style=\"").add(align).add("\">");
		}
	}
	
	
	private static void addAlignEnd(String align, UIBuilder builder)
	{
		if (align != null)
		{
			builder.add("</div>");
		}
	}
	
	private static void addCellValue(String formattedValue,
			UIBuilder builder)
	{
		builder.add(formattedValue);
	}
	
	/**
	 * Writes nothing for a null value or an empty list; otherwise writes the formatted, escaped
	 * value.
	 */
	private static void _basicAddTerminalValue(TNode aTNode,
			Path aFullPath,
			Object aValue,
			UIBuilder builder)
	{
		boolean isList = aTNode.isList();
		if (isList)
		{
			@SuppressWarnings("unchecked")
			List<Object> valueList = (List<Object>) aValue;
			if (valueList == null || valueList.size() == 0)
			{
				//do nothing
				return;
			}
		}
		if (aValue == null || (isList && ((List<?>) aValue).size() == 0))
		{
			return;
		}
		addCellValue(getTerminalValueForTableDisplay(aTNode, aFullPath, aValue, builder),builder);
	}
	
	private static String getTerminalValueForTableDisplay(TNode aTNode, Path aFullPath, Object aValue, UIBuilder builder){
			// The display policy turns the value into text for this node and path, and the result
			// is escaped as inner HTML, ampersands included, before it is written into the cell.
			String displayString = builder.getDisplayPolicy().displayInstance(aValue, aFullPath, aTNode, builder.getValidationContext());
			displayString = ValueToHTMLEscaping.INNER_HTML_WITH_AMPERSAND.escape(displayString);
			return displayString;
	}
	
	
	/**
	 * Checks run in order, so a UI bean spec makes a component needed even for lists and complex
	 * nodes, while any other list or complex node never needs one. Strings need one only when they
	 * carry a table reference facet; for example, a plain string returns false but a string with
	 * that facet returns true.
	 */
	public static boolean isSpecialComponentNeeded(TNode tNode, UIRenderingMode uiRenderingMode)
	{
		if (tNode.getType().getUIBeanSpec() != null)
		{
			return true;
		}
		if (tNode.isList())
		{
			return false;
		}
		if (tNode.isComplex())
    	{
			return false;
    	}
		if (tNode.getType().isSimpleType_Html())
		{
			return true;
		}
		
        if (tNode.getType().isSimpleType_Color()){
        	return true;
        }
        
        if (tNode.getType().isSimpleType_ResourceExternal())
    	{
        	return true;
        }
        
        if (tNode.isJavaTypeAnyURI())
        {
        	return true;
        }
        
        if (tNode.getType().hasEnumeration())
        {
        	return true;
        }
    	
    	if (tNode.getType().isSimpleType_String()){
    		if (tNode.getFacetOnTableReference() != null)
			{
    			return true;
			}
    	}
    	
		return false;
	}
	
	public static String getAlign(Type type)
	{
		// Decimal and integer types are right-aligned; every other type gets null, meaning no
		// alignment wrapper.
		if (type.isSimpleType_BigDecimal() || type.isSimpleType_Integer())
		{
			return "text-align: right;";
		}
		return null;
	}

}
