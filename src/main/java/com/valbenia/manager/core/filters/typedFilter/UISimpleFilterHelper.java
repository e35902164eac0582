package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.view.HiddenInSearchPolicy;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.predicateeditor.SSFRootWrapperSerializer;
import com.valbenia.manager.core.filters.predicateeditor.SimpleSearchFilterContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UITableFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Shared pieces of the simple search filter (SSF): the CSS names of its parts, the lookup of a
 * filter by its id, the list of the fields a criterion can be set on, the rendering of logical
 * blocks and criteria, and the client functions that add and remove criteria and blocks.
 */
public final class UISimpleFilterHelper
{
	/**
	 * These class names are also the id prefixes the client code joins with an id. For example,
	 * the criteria list of filter f1 has the id SSF_CRITERIA_LIST + "_f1".
	 */
	public static final String SIMPLE_SEARCH_FILTER = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SIMPLE_SEARCH_FILTER;
	public static final String SSF_CRITERIA_LIST = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_CRITERIA_LIST;
	public static final String SSF_CRITERION = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_CRITERION;
	public static final String SSF_CRITERION_VALUE = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_CRITERION_VALUE;
	public static final String SSF_FOR_DISPLAY = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_FOR_DISPLAY;
	public static final String SSF_LOGICAL_BLOCK = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_LOGICAL_BLOCK;
	public static final String SSF_NODE_SELECTOR = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_NODE_SELECTOR;
	public static final String SSF_NODE_SELECTOR_LIST = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_NODE_SELECTOR_LIST;
	public static final String SSF_NODE_SELECTOR_LIST_CONTAINER = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_NODE_SELECTOR_LIST_CONTAINER;
	public static final String SSF_SAVE_PANEL = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_SAVE_PANEL;
	public static final String SSF_SAVE_PANEL_TITLE = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_SAVE_PANEL_TITLE;
	public static final String TYPED_FILTER_INPUT_FIELDS = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.TYPED_FILTER_INPUT_FIELDS;

	private static final String SSF_LOGICAL_BLOCK_SELECTOR = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_LOGICAL_BLOCK_SELECTOR;
	private static final String SSF_LOGICAL_BLOCK_TITLE = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_LOGICAL_BLOCK_TITLE;

	/**
	 * Static helpers only.
	 */
	private UISimpleFilterHelper()
	{
	}

	/**
	 * Finds the simple search filter with the given id. The filter of the view being configured
	 * and the filters of the hierarchy levels are kept by the views configuration context; every
	 * other id is one of the table filters of the current table. Returns null when no filter has
	 * this id.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends UITableFilter> T getSimpleSearchFilterById(String filterId, ManagerContext managerContext)
	{
		if (filterId == null)
		{
			return null;
		}
		ViewsConfigurationContext viewsContext = managerContext.getViewsConfigurationContext();
		// The views configuration ids are checked before the table filters. This only happens when
		// a views configuration context exists.
		if (viewsContext != null)
		{
			if (filterId.equals(ViewsConfigurationContext.getViewFilterID()))
			{
				return (T) viewsContext.getUiSsfForCustomView();
			}
			// Any id with the hierarchy prefix ends here, matched or not. It never reaches the
			// table filters.
			if (filterId.startsWith(ViewsConfigurationContext.PREFIX_CUSTOM_HRI_VIEW_FILTER))
			{
				for (UISimpleSearchFilter levelFilter : viewsContext.getUiSsfForHriCustomView().values())
				{
					// Null entries in the level map are skipped.
					if (levelFilter != null && filterId.equals(levelFilter.getFilterWrapperID()))
					{
						return (T) levelFilter;
					}
				}
				return null;
			}
		}
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		// Outside a table, an id that is not a view filter has no filter.
		if (tableManagerContext == null)
		{
			return null;
		}
		// The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
		// uses the result.
		return (T) tableManagerContext.getTableSettings().getUIFilterForID(filterId);
	}

	/**
	 * Lists, parent before children, the fields under the given record root on which a criterion
	 * can be set. A complex field is listed only when one of its descendants is, so it heads its
	 * group. isTextSearch is true for the text search, which searches the formatted value of any
	 * field; a typed criterion also needs a field type that has XPath operators.
	 */
	public static List<TNode> getSearchableNodesList(SchemaNode aRecordRootNode, boolean isTextSearch, ManagerContext managerContext)
	{
		List<TNode> nodes = new ArrayList<TNode>();
		// The record root must be a TNode, or this cast throws.
		addSearchableChildren((TNode) aRecordRootNode, isTextSearch, managerContext, nodes);
		return nodes;
	}

	private static void addSearchableChildren(TNode aNode, boolean isTextSearch, ManagerContext managerContext, List<TNode> nodes)
	{
		SchemaNode[] children = aNode.getNodeChildren();
		for (int i = 0; i < children.length; i++)
		{
			TNode child = (TNode) children[i];
			// An unsearchable child is skipped together with all of its descendants.
			if (!isSearchable(child, isTextSearch, managerContext))
			{
				continue;
			}
			// The child is added before its own children, so a complex field heads its group in
			// the list.
			nodes.add(child);
			if (child.isComplex())
			{
				addSearchableChildren(child, isTextSearch, managerContext, nodes);
			}
		}
	}

	/**
	 * A field is searchable unless it is a select or association node, hidden, always hidden in
	 * searches, or has no value in the record. A complex field is searchable when one of its
	 * children is.
	 */
	public static boolean isSearchable(TNode aNode, boolean isTextSearch, ManagerContext managerContext)
	{
		// These exclusions apply to complex fields as well, so a hidden group hides its whole
		// subtree.
		if (aNode.isSelectNode() || aNode.isAssociationNode() || aNode.isOfCategory(Type.HIDDEN_CATEGORY))
		{
			return false;
		}
		if (HiddenInSearchPolicy.ALWAYS == aNode.getHiddenInSearchPolicy())
		{
			return false;
		}
		// A node outside the record qualifies only through a terminal value node that is in the
		// record.
		if (!aNode.isAdaptationNode())
		{
			if (!aNode.isTerminalValueDescendant() || !aNode.getTerminalValueNode().isAdaptationNode())
			{
				return false;
			}
		}
		// A complex field with no children, or with no searchable child, is never searchable.
		if (aNode.isComplex())
		{
			SchemaNode[] children = aNode.getNodeChildren();
			for (int i = 0; i < children.length; i++)
			{
				if (isSearchable((TNode) children[i], isTextSearch, managerContext))
				{
					return true;
				}
			}
			return false;
		}
		// Text search accepts any leaf type. A typed criterion needs an XPath type that XPoAtomic
		// supports.
		return isTextSearch || XPoAtomic.isSupportedType(aNode.getXsTypeName());
	}

	/**
	 * Tells whether the text compiles as a Java regular expression.
	 */
	public static boolean isValidRegex(String aRegex)
	{
		try
		{
			// The compiled pattern is discarded, because only the syntax check matters. A null
			// text throws NullPointerException instead of returning false.
			Pattern.compile(aRegex);
			return true;
		}
		catch (PatternSyntaxException ex)
		{
			return false;
		}
	}

	/**
	 * The localized title of a logical block: "and" or "or" after its type.
	 */
	public static String getLogicalBlockTitle(XPsLogicalType aBlockType, UIBuilder builder)
	{
		// Only L_OR gets the "or" title. Any other type, null included, is titled "and".
		if (new XPsLogicalType(XPsLogicalType.L_OR).equals(aBlockType))
		{
			return builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_Or());
		}
		return builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_And());
	}

	/**
	 * The read-only text of a criterion: the label of its field, followed by its predicate when
	 * one has been built.
	 */
	public static String getCriterionDisplayLabel(TypedFilterCriterion aCriterion, UIBuilder builder)
	{
		String label = aCriterion.getNodeLabelOrName(builder);
		XPsPredicateSpec predicate = aCriterion.getPredicate();
		if (predicate == null)
		{
			// Without a predicate the label is returned alone, with no separator.
			return label;
		}
		return label + " : " + predicate.toXPathExpression();
	}

	/**
	 * Writes the title of a block. In advanced mode the title is a choice between "and" and "or"
	 * that sends the new type of the block being edited; otherwise it is the fixed title of the
	 * block type.
	 */
	public static void addChangeableBlockTitle(SSFLogicalBlockWrapper aWrapper, String filterId, boolean isAdvancedMode, UIBuilder builder)
	{
		if (!isAdvancedMode)
		{
			builder.add("<div");
			builder.addSafeAttribute("class", SSF_LOGICAL_BLOCK_TITLE);
			builder.add(">");
			builder.add(getLogicalBlockTitle(aWrapper.getBlockType(), builder));
			builder.add("</div>");
			return;
		}
		String url = builder.getRequestLink(FSMFilters.EVENTS.SSF_modify_filter_block_type);
		// The option value is read when the change happens. For example, with link u and filter f1
		// the result is changeBlockType('u&<type param>='+this.value+'&<index param>=f1').
		String jsAction = "AJAXSimpleFilterLogicalBlockHandle.changeBlockType('" + url + "&"
				+ FSMFilters.PARAMETERS.SSF_LogicalBlockType.getName() + "='+this.value+'&"
				+ FSMFilters.PARAMETERS.tableFilterIndex.getName() + "=" + filterId + "');";

		builder.add("<div");
		builder.addSafeAttribute("class", SSF_LOGICAL_BLOCK_SELECTOR);
		builder.add(">");
		builder.add("<select");
		// The block id is part of the select id, so several blocks on one page get distinct
		// selects.
		builder.addSafeAttribute("id", SSF_LOGICAL_BLOCK_SELECTOR + "_" + aWrapper.getId());
		builder.addSafeAttribute("onchange", jsAction);
		builder.add(">");
		addBlockTypeOption(XPsLogicalType.L_AND, aWrapper.getBlockType(), builder);
		addBlockTypeOption(XPsLogicalType.L_OR, aWrapper.getBlockType(), builder);
		builder.add("</select>");
		builder.add("</div>");
	}

	private static void addBlockTypeOption(String aType, XPsLogicalType aCurrentType, UIBuilder builder)
	{
		XPsLogicalType optionType = new XPsLogicalType(aType);
		builder.add("<option");
		builder.addSafeAttribute("value", aType);
		// Only the option equal to the current type is marked selected.
		if (optionType.equals(aCurrentType))
		{
			builder.addSafeAttribute("selected", "selected");
		}
		builder.add(">");
		builder.add(getLogicalBlockTitle(optionType, builder));
		builder.add("</option>");
	}

	/**
	 * Writes the children of a block in their order: criteria as editable blocks, or as read-only
	 * lines when isForDisplay, and nested blocks as fieldsets with their title and, when editable,
	 * the buttons to modify and remove them.
	 */
	public static void addBlocks(SSFLogicalBlockWrapper aWrapper, boolean isForDisplay, String filterId, UIBuilder builder)
	{
		TreeMap<String, AbstractSSFWrapper> children = aWrapper.getChildren();
		// A block without children writes nothing.
		if (children == null)
		{
			return;
		}
		// Children are written in the ascending order of their TreeMap keys, which is not
		// necessarily the order they were added.
		for (AbstractSSFWrapper child : children.values())
		{
			if (!child.isLogical())
			{
				SSFCriterionWrapper criterion = (SSFCriterionWrapper) child;
				if (isForDisplay)
				{
					criterion.buildCriterionLine(builder);
				}
				else
				{
					criterion.buildCriterionBlock(filterId, builder);
				}
				continue;
			}
			SSFLogicalBlockWrapper block = (SSFLogicalBlockWrapper) child;
			builder.add("<fieldset");
			builder.addSafeAttribute("id", block.getId());
			builder.addSafeAttribute("class", SSF_LOGICAL_BLOCK);
			builder.add(">");
			builder.add("<legend>");
			builder.add(getLogicalBlockTitle(block.getBlockType(), builder));
			if (!isForDisplay)
			{
				addBlockButtons(block, filterId, builder);
			}
			builder.add("</legend>");
			// Recurses into the nested block before closing its fieldset, so the markup nests like
			// the block tree.
			addBlocks(block, isForDisplay, filterId, builder);
			builder.add("</fieldset>");
		}
	}

	private static void addBlockButtons(SSFLogicalBlockWrapper aBlock, String filterId, UIBuilder builder)
	{
		Map<ParameterName, String> params = new HashMap<ParameterName, String>();
		// The same parameters name the block for both the modify and the remove request.
		params.put(FSMFilters.PARAMETERS.SSF_LogicalBlockId, aBlock.getId());
		params.put(FSMFilters.PARAMETERS.tableFilterIndex, filterId);

		String modifyAction = UIInternalPopupFactory.getMediumSize(builder.getRequestLink(FSMFilters.EVENTS.SSF_modify_filter_block, params));
		UIButtonSpecJSAction modifyButton = new UIButtonSpecJSAction(UiMessages.get_UIPredicateEditor_Service_ModifyLogicalBloc(), modifyAction);
		UIButtonSpecBridge.setRenderHTMLOnly(modifyButton);
		modifyButton.setButtonIcon(UIButtonIcon.EDIT);
		modifyButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
		builder.addButton(modifyButton);

		// The second argument is the fieldset id written by addBlocks, so the client removes
		// exactly that fieldset once the request succeeds.
		String removeAction = "AJAXSimpleFilterLogicalBlockHandle.removeBlock('" + builder.getRequestLink(FSMFilters.EVENTS.SSF_remove_block, params)
				+ "', '" + aBlock.getId() + "')";
		UIButtonSpecJSAction removeButton = new UIButtonSpecJSAction(UiMessages.get_UIPredicateEditor_Service_Delete(), removeAction);
		UIButtonSpecBridge.setRenderHTMLOnly(removeButton);
		removeButton.setButtonIcon(UIButtonIcon.DELETE);
		removeButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
		builder.addButton(removeButton);
	}

	/**
	 * Writes the client functions shared by the filter and its block editor: loading a new
	 * criterion into the block being edited, removing a criterion, changing the type of the block
	 * being edited, and removing a nested block.
	 */
	public static void addAjaxFunctionsCommon(UIBuilder builder)
	{
		// Loads the criterion chosen in the node list and appends it to the first logical block of
		// the filter's criteria list, then puts the list back on its placeholder.
		builder.addJS("function AJAXSimpleFilterCriterionDisplay(){").addJS("};");
		builder.addJS_cr("AJAXSimpleFilterCriterionDisplay.loadCriterionFilter = function(url, selectedValue, filterID) {");
		// Both null and the text "null" count as no selection, and no request is sent.
		builder.addJS("	if (selectedValue == null || selectedValue == \"null\") {");
		builder.addJS("		return;");
		builder.addJS("	}");
		builder.addJS("	var responseManager = new AJAXSimpleFilterCriterionDisplayResponseManager(filterID);");
		builder.addJS("	responseManager.sendRequest(url);");
		builder.addJS("};");

		builder.addJS("AJAXSimpleFilterCriterionDisplayResponseManager = function(filterID) {");
		builder.addJS("	this.filterID = filterID;");
		builder.addJS("	this.handleAjaxResponseSuccess = function(responseContent) {");
		builder.addJS("		var criteriaList = document.getElementById(\"").addJS(SSF_CRITERIA_LIST).addJS("_\" + filterID);");
		builder.addJS("		var blocks = EBX_Utils.getRecursiveChildrenMatchingCSSClass(criteriaList, \"").addJS(SSF_LOGICAL_BLOCK).addJS("\");");
		// The new criterion goes into the first logical block found under the list. It goes into
		// the list itself when there is no block.
		builder.addJS("		var target = blocks.length > 0 ? blocks[0] : criteriaList;");
		builder.addJS("		target.insertAdjacentHTML(\"beforeend\", responseContent);");
		builder.addJS("		var nodeList = document.getElementById(\"").addJS(SSF_NODE_SELECTOR_LIST).addJS("_\" + filterID);");
		builder.addJS("		if (nodeList) {");
		// After each insertion the node selector goes back to its first entry.
		builder.addJS("			nodeList.selectedIndex = 0;");
		builder.addJS("		}");
		builder.addJS("	};");
		builder.addJS("	this.handleAjaxResponseFailed = function(responseContent) {");
		// On failure the page is left unchanged.
		builder.addJS("		return false;");
		builder.addJS("	};");
		builder.addJS("};");
		// sendRequest is not defined on these managers and comes from the EBX_AJAXResponseHandler
		// prototype.
		builder.addJS("AJAXSimpleFilterCriterionDisplayResponseManager.prototype = new EBX_AJAXResponseHandler();");

		// Removes a criterion on the server, then its block from the page.
		builder.addJS("function AJAXSimpleFilterCriteriaBlockHandle(){").addJS("};");
		builder.addJS_cr("AJAXSimpleFilterCriteriaBlockHandle.handleBlock = function(url, criterionID) {");
		// The criterion element id is SSF_CRITERION + "_" + criterion id. For criterion c3 the
		// suffix is "_c3".
		builder.addJS("	var responseManager = new AJAXSimpleFilterRemovedElementResponseManager(\"").addJS(SSF_CRITERION).addJS("_\" + criterionID);");
		builder.addJS("	responseManager.sendRequest(url);");
		builder.addJS("};");

		// Changes the type of the block being edited, and removes a nested block with its fieldset.
		builder.addJS("function AJAXSimpleFilterLogicalBlockHandle(){").addJS("};");
		builder.addJS_cr("AJAXSimpleFilterLogicalBlockHandle.changeBlockType = function(url) {");
		// With a null element id, success removes nothing. A type change has no element to take
		// away.
		builder.addJS("	var responseManager = new AJAXSimpleFilterRemovedElementResponseManager(null);");
		builder.addJS("	responseManager.sendRequest(url);");
		builder.addJS("};");
		builder.addJS_cr("AJAXSimpleFilterLogicalBlockHandle.removeBlock = function(url, blockID) {");
		builder.addJS("	var responseManager = new AJAXSimpleFilterRemovedElementResponseManager(blockID);");
		builder.addJS("	responseManager.sendRequest(url);");
		builder.addJS("};");

		builder.addJS("AJAXSimpleFilterRemovedElementResponseManager = function(elementID) {");
		builder.addJS("	this.elementID = elementID;");
		builder.addJS("	this.handleAjaxResponseSuccess = function(responseContent) {");
		builder.addJS("		if (elementID == null) {");
		builder.addJS("			return;");
		builder.addJS("		}");
		builder.addJS("		var element = document.getElementById(elementID);");
		// An element that is already gone is ignored.
		builder.addJS("		if (element) {");
		builder.addJS("			element.parentNode.removeChild(element);");
		builder.addJS("		}");
		builder.addJS("	};");
		builder.addJS("	this.handleAjaxResponseFailed = function(responseContent) {");
		builder.addJS("		return false;");
		builder.addJS("	};");
		builder.addJS("};");
		builder.addJS("AJAXSimpleFilterRemovedElementResponseManager.prototype = new EBX_AJAXResponseHandler();");
	}

	/**
	 * Writes the simple search filter of the tabular view being configured. The filter is kept by
	 * the views configuration context; a new view gets an empty one in advanced mode.
	 */
	public static void addSimpleSearchFilterForCustomView(TNode aTableOccurrenceRootNode, ManagerContext managerContext, UIBuilder builder)
	{
		ViewsConfigurationContext viewsContext = managerContext.getViewsConfigurationContext();
		UISimpleSearchFilter uiSsf = viewsContext.getUiSsfForCustomView();
		// The filter is created on the first rendering and then kept by the context, so later
		// renderings show the same filter with its edits.
		if (uiSsf == null)
		{
			SimpleSearchFilterContext ssfContext = new SimpleSearchFilterContext(viewsContext.getViewKey(), new Label(),
					ViewsConfigurationContext.getViewFilterID(), true, managerContext);
			ssfContext.setAdvancedMode(true);
			uiSsf = new UISimpleSearchFilter(ssfContext);
			viewsContext.setUiSsfForCustomView(uiSsf);
		}
		uiSsf.addForEdit(aTableOccurrenceRootNode, builder);
	}

	/**
	 * Writes the simple search filter of a hierarchy level and returns it. The filter already kept
	 * for this level and table is reused; otherwise a new one is built from the level's predicate,
	 * which becomes its original state. The caller registers the returned filter for the level.
	 */
	public static UISimpleSearchFilter addSimpleSearchFilterForHriCustomView(XPsPredicateSpec aLevelPredicateSpec, String filterId, TNode aTableNode,
			DimensionLevel aLevel, ManagerContext managerContext, UIBuilder builder)
	{
		ViewsConfigurationContext viewsContext = managerContext.getViewsConfigurationContext();
		UISimpleSearchFilter uiSsf = viewsContext.getUiSsfForHierarchyLevel(aTableNode, aLevel);
		// A kept filter whose id differs from the one asked for is replaced, and the level
		// predicate is read again.
		if (uiSsf == null || !uiSsf.getFilterWrapperID().equals(filterId))
		{
			uiSsf = viewsContext.getNewUiSsfForHierarchyLevel();
			AdaptationTable linkTable = aLevel.getLinkTableIfAny();
			// The link table is used only when the node being edited is its table node. Otherwise
			// the level's own table is used.
			AdaptationTable table = (linkTable != null && linkTable.getTableNode() == aTableNode) ? linkTable : aLevel.getTable();
			SSFLogicalBlockWrapper rootWrapper = SSFRootWrapperSerializer.getInstance().read(table, aLevelPredicateSpec, uiSsf.getFilterWrapperID(),
					managerContext);
			uiSsf.getSimpleContext().setSsfWrapperRoot(rootWrapper);
			// The predicate just read becomes the state the filter is compared against later.
			uiSsf.setInOriginalSpecState(aLevelPredicateSpec);
		}
		// The filter is written for the occurrence root of the given table node, whether it was
		// reused or new.
		uiSsf.addForEdit((TNode) aTableNode.getTableOccurrenceRootNode(), builder);
		return uiSsf;
	}
}
