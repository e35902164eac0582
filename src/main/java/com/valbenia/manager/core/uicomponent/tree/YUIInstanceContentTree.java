/*
 * Builds the JSON for an Ajax navigation tree of the current instance's schema nodes, with either
 * the selected record's chain of nodes or the chain of hierarchy members placed under the selected
 * table. doResponse only emits the script call that starts the client tree, and node content is
 * produced by expandTreeLine, which reads the request parameters and answers with a hierarchy
 * branch or with the subtree for a schema node index. getNode recurses over displayed group and
 * table nodes, building children now only for nodes that are expanded or on the selection path,
 * and appends the record entry (getRecordInTree) or the hierarchy branch (getHriNode) under the
 * selected node. Both chains come from recursive helpers that consume an ancestor list from its
 * head, so each level nests exactly one child. All selection state is read from the ManagerContext
 * and its HesSessionSelection; the class declares no fields of its own.
 */
package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.validation.ValidationBridge;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.text.Severity;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UILabel;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.json.JsonDataBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.manager.core.uicomponent.utils.UIHierarchyUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.preferences.HierarchyDefinition;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UILabelRendererForHierarchyContextImpl;
import com.valbenia.ui.UILabelRendererForHierarchyHelper;
import com.valbenia.ui.UILabelRenderersHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonStructure;
import javax.json.JsonValue;

public final class YUIInstanceContentTree extends YUIAjaxTree
{
	public YUIInstanceContentTree(final String dataKey, final String id, final AjaxTreeLineRegister lineRegister)
	{
		super(dataKey, id, lineRegister);
	}

	/*
	 * current hierarchy node
	 */
	private JsonObject getHriNode(
		final ManagerContext context,
		final UIBuilder uiBuilder)
	{
		// Returns the hierarchy branch from just below the root down to the current hierarchy
		// member, as a chain of single-child JSON objects, or null when getHriNodeAncestorList
		// gives an empty list.
		TableManagerContext tableContext = context.getTableManagerContext();
		ViewsContext viewsContent = tableContext.getViewsContext();
		Member currentHriNode = viewsContent.getCurrentHierarchyNode();

		try
		{
			// Registration runs before the parent walk below; if it rejects the member with
			// IllegalArgumentException, the failure is logged with the table and perspective paths
			// and an error node is returned in place of the branch.
			viewsContent.registerCurrentNodeBranchIfNeeded(currentHriNode);
		}
		catch (final IllegalArgumentException e)
		{
			VM.log.kernelError("Error while displaying current hierarchy node in navigation pane. Table is ["
					+ context.getSelectedNodePath().format()
					+ "] and hierarchy is ["
					+ viewsContent.getHierarchyDefinition().getPerspectiveKey().format()
					+ "]", e, uiBuilder);
			return this.getErrorNode(UiMessages.get_UINavigationTree_DisplayNode_Error_Label(), context, uiBuilder);
		}

		// With members root R > A > B and B current, the list is [A, B]: the root is left out
		// unless it is itself the current member.
		List<Member> currentHriAncestorList = getHriNodeAncestorList(currentHriNode);

		return getHriNodeAncestor(currentHriAncestorList, context, uiBuilder);
	}

	/*
	 * current hierarchy node
	 */
	private JsonObject getHriNodeAncestor_recurse(
		final List<Member> hriNodeAncestorList,
		final ManagerContext context,
		final UIBuilder uiBuilder)
	{
		// Consumes the list from its head: each call removes one member, so the caller's list is
		// empty afterwards and the nesting depth equals its original size.
		Member ancestor = hriNodeAncestorList.get(0);
		hriNodeAncestorList.remove(0);
		// End of recursion
		final boolean terminal = hriNodeAncestorList.isEmpty();

		HierarchyDefinition hierarchyDefinition = getHierarchyDefinition(context);

		StringBuilder nodeLabelLine = new StringBuilder();

		UILabelRendererForHierarchyHelper ancestorLabelHelper = new UILabelRendererForHierarchyHelper(ancestor);

		String nodeCssClasses = "";
		String ancestorCssClasses = ancestorLabelHelper.getCSSClasses(uiBuilder);

		UIRichComponentAppender uiRichLabel = new UIRichComponentAppender();
		UILabelRendererForHierarchyContextImpl labelHandler =
			new UILabelRendererForHierarchyContextImpl(ancestor, uiBuilder, uiRichLabel, false);

		// Root members take the hierarchy definition's root label instead of their own; it is set
		// before appendLabel renders the label into uiRichLabel.
		if (ancestor.isRoot())
			labelHandler.setRootHriNodeLabel(hierarchyDefinition.getRootNodeLabel());

		ancestorLabelHelper.appendLabel(false, labelHandler);

		// Renderer-supplied CSS classes are used as they are; without them the node is marked as
		// icon-less and, when the label handler asks for the default icon, a computed icon's HTML
		// is written into nodeLabelLine ahead of the label HTML appended below.
		if (!StringUtils.isEmpty(ancestorCssClasses))
			nodeCssClasses += " " + ancestorCssClasses;
		else
		{
			nodeCssClasses += " " + UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON;
			if (labelHandler.isDisplayDefaultIcon())
			{
				UIHierarchyUtils.buildComputedIcon(ancestor, nodeLabelLine, uiBuilder);
			}
		}

		// Only the last member, the current hierarchy node, gets the selected styling plus the
		// session's brightness class for selected items on the main background.
		if (terminal)
		{
			nodeCssClasses += " " + UICSSCatalog.SELECTED + " " + UICSSClasses.COLORED_BACKGROUND;
			nodeCssClasses += " " + context.getSessionSettings()
				.getErgonomicSettings()
				.getIconsBrightnessSettings()
				.getSelectedItemWithMainBackgroundCSS();
		}

		nodeLabelLine.append(uiRichLabel.getHTML());
		String nodeLabel = nodeLabelLine.toString();

		// An empty link leaves the label as plain HTML; otherwise the whole label, icon included,
		// is wrapped in one anchor.
		String hriNodeLabelLink = YUIHierarchy.getRequestLinkToSelectHriNode(ancestor, context, uiBuilder);
		if (!StringUtils.isEmpty(hriNodeLabelLink))
		{
			nodeLabel = "<a href=\""
					+ hriNodeLabelLink
					+ "\">"
					+ nodeLabel
					+ "</a>";
		}

		JsonObjectBuilder currentNode = Json.createObjectBuilder();
		// The node id is the formatted member path, the same form expandHriNode parses with
		// MemberPath.parse; only the current member is flagged as a leaf, and every entry is
		// flagged as a hierarchy node.
		currentNode
			.add(
				"data",
				new JsonDataBuilder(ancestor.getPath().format(), nodeCssClasses, this.getTreeName()).withHTML(nodeLabel)
					.withJS(uiRichLabel.getJS())
					.isLeaf(terminal)
					.isHriNode(true)
					.build());

		// Each level nests exactly one child, the next member in the list, built by the recursive
		// call.
		if (!hriNodeAncestorList.isEmpty())
		{
			JsonArrayBuilder children = Json.createArrayBuilder();
			children.add(getHriNodeAncestor_recurse(hriNodeAncestorList, context, uiBuilder));
			currentNode.add("children", children);
		}

		return currentNode.build();
	}

	private JsonObject getHriNodeAncestor(
		final List<Member> ancestorList,
		final ManagerContext context,
		final UIBuilder uiBuilder)
	{
		// An empty list, as when there is no current member or the member to expand is the current
		// one itself, yields null rather than a JSON object; every caller checks for null.
		if (ancestorList.size() <= 0)
		{
			return null;
		}

		return getHriNodeAncestor_recurse(ancestorList, context, uiBuilder);
	}

	private HierarchyDefinition getHierarchyDefinition(final ManagerContext context)
	{
		ViewsContext viewsContext = context.getTableManagerContext().getViewsContext();
		HierarchyDefinition hierarchyDefinition = viewsContext.getHierarchyDefinition();
		return hierarchyDefinition;
	}

	@Override
	public void doResponse(final ManagerContext context, final UIBuilder uiBuilder)
	{
		// Only emits the client call that creates the tree inside its container div; no node data
		// is written here, node content comes from expandTreeLine.
		uiBuilder.addJS_cr("ebx_startNewInstanceContentTree('")
			.addJS(this.getTreeName())
			.addJS("', '")
			.addJS(this.getContainerDivID())
			.addJS("');");

	}

	/**
	 * Builds the data part of a schema node: a label linked to the node's path in the selected
	 * dataset, CSS from the field type and the highest validation severity on the node, and the
	 * node's index in the tree as id, the same index expandTreeLineTNode resolves with
	 * getNodeForIndex.
	 */
	private JsonObject getNodeDataContent(
		final TNode aNode,
		final CfContent currentContent,
		final boolean isSelectedRecordOrNode,
		final boolean isLeaf,
		final ManagerContext contextManager,
		final UIBuilder uiBuilder)
	{
		// The node holder from the context's content holder gives the value path the UILabel
		// renders.
		CfNodeHolder currentNodeHolder = contextManager.getContentHolder().getNodeHolder(aNode.getPathInAdaptation());
		HesSessionSelection hesSessionSelection = contextManager.getHesSessionSelection();

		HesLinkFactory linkFactory = uiBuilder.getLinkFactory();

		String selectionLink =
			linkFactory.getLink(hesSessionSelection.getFunctionalCategory(), hesSessionSelection.getDataSpaceKey(),
				hesSessionSelection.getDataSetReference(), hesSessionSelection.getDataSetContentType(), aNode
					.getPathInAdaptation()
					.format());
		UILabel currentLabel =
			new UILabel(currentNodeHolder.getAbsolutePathToActualValue(), uiBuilder.getValidationContext(), true,
				selectionLink);
		currentLabel.enableAjaxOnInfoPanel();
		UIRichComponentAppender uiRichMessageLabel = new UIRichComponentAppender();
		currentLabel.doResponse(uiBuilder, uiRichMessageLabel);

		String cssClass =
			UICSSCatalog.FORM.FIELD_TYPE.getClassName(aNode, ValidationBridge.getHigherSeverityOnNode(false,
				aNode, currentContent, false));

		// Selected styling is added only when the node itself is the selection, not a record or
		// hierarchy member shown under it.
		if (isSelectedRecordOrNode)
		{
			cssClass += " " + UICSSCatalog.SELECTED + " " + UICSSClasses.COLORED_BACKGROUND;

			cssClass += " " + contextManager.getSessionSettings()
				.getErgonomicSettings()
				.getIconsBrightnessSettings()
				.getSelectedItemWithMainBackgroundCSS();
		}

		return new JsonDataBuilder(String.valueOf(aNode.getIndexInTree()), cssClass, this.getTreeName())
			.isLeaf(isLeaf)
			.withUIRichComponentAppender(uiRichMessageLabel)
			.build();
	}

	/**
	 * Returns an object with data and children for a displayed group or table node, a bare array
	 * of its children when the node is a canonical root with no visible field, or null when the
	 * node is not shown or currentContent is not the selected instance.
	 */
	private JsonStructure getNode(
		final TNode aNode,
		final CfContent currentContent,
		final ManagerContext contextManager,
		final UIBuilder uiBuilder)
	{
		final CfContent theCurrentContent = contextManager.getCurrentInstance();

		// If no instance selected:
		if (theCurrentContent == null)
			return null;

		// If another instance is selected.
		if (!theCurrentContent.equalsToAdaptation(currentContent))
			return null;

		// Plain terminal fields never become tree entries here; only groups and table nodes pass,
		// and a null node yields null.
		if (aNode != null && (!aNode.isTerminalValue() || aNode.isTableNode()))
		{
			if (!UINodeDisplayUtils.isDisplayingTNode(aNode, true, contextManager))
				return null;

			HesSessionSelection hesSessionSelection = contextManager.getHesSessionSelection();
			// The ancestor test below is a substring check on formatted paths: if the selection
			// formats as /root/a/b, the node /root/a matches and so does /root/a/b itself, while
			// /root/c does not.
			Path selectionNodePath = hesSessionSelection.getNodePath();

			// If current TNode is selected, or ancestor of the current selection.
			final boolean isSelectedNodeOrAncestorOfCurrentSelection =
				(selectionNodePath) != null && selectionNodePath.format().indexOf(aNode.getPathInAdaptation().format()) != -1;

			final boolean isSelectedNode =
					(selectionNodePath) != null && (selectionNodePath).equals(aNode.getPathInAdaptation());

			// isSelectedNodeOrRecord drops when a record is selected or being created, or when a
			// hierarchy member is selected, because the record entry or the last hierarchy member
			// then carries the selected styling under this node.
			boolean isSelectedNodeOrRecord = isSelectedNode && !hesSessionSelection.isRecordSelectedOrCreatingNew();

			boolean isSelectedHriNode = isSelectedNode && hesSessionSelection.isHriNodeSelected();
			if (isSelectedHriNode)
			{
				isSelectedNodeOrRecord = false; // record or node no more selected
			}

			boolean hasActiveRecord = isSelectedNode && hesSessionSelection.isRecordSelectedOrCreatingNew();

			List<TNode> childrenList = getNodeChildrenExceptTerminalsAndNotDisplaying(aNode, contextManager);

			// Update if node isTerminal or not.
			boolean isLeaf = true;
			// A node that will receive a record or hierarchy child is never a leaf, even with no
			// schema children; otherwise only a non-terminal node with at least one displayed
			// group or table child is a branch.
			if (hasActiveRecord || isSelectedHriNode)
			{
				isLeaf = false;
			}
			else if (!aNode.isTerminalValue() && childrenList.size() > 0)
			{
				isLeaf = false;
			}

			boolean displayParentNode = true;

			// The root node is only displayed if one of its primitive value children is displayed
			if (aNode.isRootInCanonicalSchema()
					&& !hasAnyVisiblePrimitiveValueChild(aNode, contextManager))
			{
				displayParentNode = false;
			}

			// Processing sub child nodes.
			JsonArrayBuilder children = Json.createArrayBuilder();
			// Children are built now only when the node is expanded by its default view mode, lies
			// on the selection path, has its own row suppressed, or is the root; otherwise
			// children stays empty while isLeaf may be false, and expandTreeLineTNode can produce
			// them from this node's index.
			boolean isExpanded =
					aNode.getDefaultViewProperties().getNodeDisplayModeOnDisplayMode().isExpandedMode()
							|| isSelectedNodeOrAncestorOfCurrentSelection
							|| !displayParentNode
							|| aNode.isRoot();

			if (isExpanded && childrenList.size() > 0)
			{
				// For each TNode children
				Iterator<TNode> itChildren = childrenList.iterator();
				while (itChildren.hasNext())
				{
					TNode currentNodeChild = itChildren.next();

					// Add only if not hidden
					if (!currentNodeChild.getDefaultViewProperties().isHidden())
					{
						// Same content on each level; children for which getNode returns null,
						// being undisplayed or plain fields, are skipped.
						JsonStructure child = getNode(currentNodeChild, currentContent, contextManager, uiBuilder);
						if (child != null)
						{
							children.add(child);
						}
					}
				}
			}

			// Manage active selected record.
			if (hasActiveRecord)
			{
				// The record entry and the hierarchy branch are added after the schema children,
				// so they come last among this node's children.
				JsonValue record = this.getRecordInTree(contextManager, uiBuilder);
				if (record != null)
				{
					children.add(record);
				}
			}

			// Manage hierarchy node.
			if (isSelectedHriNode)
			{
				JsonValue hriNode = this.getHriNode(contextManager, uiBuilder);
				if (hriNode != null)
				{
					children.add(hriNode);
				}
			}

			if (displayParentNode)
			{
				// Prepares current node information features.
				JsonObjectBuilder node = Json.createObjectBuilder();
				node.add("data", getNodeDataContent(aNode, currentContent, isSelectedNodeOrRecord, isLeaf, contextManager, uiBuilder));
				node.add("children", children);
				return node.build();
			}

			// A suppressed canonical root gives back only its children array, with no data entry
			// of its own.
			return children.build();
		}

		return null;
	}

	/**
	 * Builds the entry for the selected or new record under its table; when a node inside the
	 * record is selected, the chain of nodes from the record down to that node is its single
	 * child.
	 */
	private JsonValue getRecordInTree(
		final ManagerContext contextManager,
		final UIBuilder uiBuilder)
	{
		// Without a table context or a content holder there is no record entry, and getNode then
		// adds nothing for the record.
		TableManagerContext tableManagerContext = contextManager.getTableManagerContext();
		if (tableManagerContext == null)
		{
			return null;
		}

		CfContentHolder selectedRecordContentHolder = tableManagerContext.getContentHolder();
		if (selectedRecordContentHolder == null)
		{
			return null;
		}

		CfNodeHolder selectedNode = tableManagerContext.getSelectedRecordNodeHolder();

		// The record entry itself is the selected leaf when no node inside the record is selected
		// or the selected node is the record's root; otherwise it is a link to the record and the
		// node chain is shown below it.
		boolean terminalNode = selectedNode == null || selectedNode.isRootInAdaptation();
		String nodeContent;
		String cssClass;
		String datasetLink = null;

		// Future record
		cssClass = UICSSCatalog.MODEL.RECORD;
		// These defaults remain for a record being created, which has no occurrence yet: the
		// localized new-occurrence label and the plain record CSS class.
		nodeContent = uiBuilder.getMessageLocalized(UiMessages.get_UITableEditor_Value_Occurrence_New());

		if (!selectedRecordContentHolder.isForCreate())
		{
			CfOccurrence currentRecord = tableManagerContext.getContentOccurrence();

			// Add record label.
			UIRichComponentAppender uiRichLabel = new UIRichComponentAppender();
			UILabelRenderersHelper.getInstance().appendOccurrenceLabel(currentRecord, uiBuilder, uiRichLabel);
			// The label's JS is kept and attached to the node data further down.
			datasetLink = uiRichLabel.getJS();

			if (terminalNode)
			{
				// As the selected leaf, the label HTML passes through formatToSafeHTML; as a
				// branch, the rendered HTML is placed inside a link to the record's XPath
				// expression.
				nodeContent = TextUtils.formatToSafeHTML(uiRichLabel.getHTML());
			}
			else
			{
				HesLinkFactory linkFactory = uiBuilder.getLinkFactory();
				HesSessionSelection hesSessionSelection = contextManager.getHesSessionSelection();
				String recordLinkUrl =
					linkFactory.getLink(hesSessionSelection.getFunctionalCategory(),
						hesSessionSelection.getDataSpaceKey(), hesSessionSelection.getDataSetReference(),
						hesSessionSelection.getDataSetContentType(), currentRecord.toXPathExpression());
				nodeContent = "<a href=\"" + recordLinkUrl + "\">" + uiRichLabel.getHTML() + "</a>";
			}

			// For an existing record the CSS comes from the record's table node and the highest
			// validation severity on the occurrence, replacing the default record class.
			cssClass = UICSSCatalog.FORM.FIELD_TYPE.getClassName(currentRecord.getTNode(),
					ValidationBridge.getHigherSeverityOnNode(false, currentRecord.getTNode(), currentRecord, true));
		}

		if (terminalNode)
		{
			cssClass += " " + UICSSCatalog.SELECTED + " " + UICSSClasses.COLORED_BACKGROUND;

			cssClass += " " + contextManager.getSessionSettings()
				.getErgonomicSettings()
				.getIconsBrightnessSettings()
				.getSelectedItemWithMainBackgroundCSS();
		}

		// Prepares current record node features.
		JsonObjectBuilder currentNode = Json.createObjectBuilder();
		// The id is a new unique id from the builder, not a schema index or member path.
		JsonDataBuilder jsonData = new JsonDataBuilder(uiBuilder.getNewUniqueId(), cssClass, this.getTreeName())
			.isLeaf(terminalNode)
			.withHTML(nodeContent);

		if (datasetLink != null)
		{
			jsonData.withJS(datasetLink);
		}

		currentNode
			.add("data", jsonData.build());

		// Prepares child record node features.
		if (!terminalNode)
		{
			JsonArrayBuilder children = Json.createArrayBuilder();

			// Passing false makes each level show its own node's label; the result is null only
			// when selectedNode is the record root, a case terminalNode already excludes.
			JsonValue recordNodes = getRecordNodesInTree(selectedNode, false, contextManager, uiBuilder);
			if (recordNodes != null)
			{
				children.add(recordNodes);
			}

			currentNode.add("children", children);
		}

		return currentNode.build();
	}

	/**
	 * Like the hierarchy recursion, it removes the head of ancestorList on each call and nests the
	 * next node as the only child, ending with the selected node as the selected leaf.
	 */
	private JsonValue getRecordNodesInTree_recurse(
		final List<CfNodeHolder> ancestorList,
		final CfNodeHolder aNode,
		final boolean displayOnlyRootNode,
		final ManagerContext contextManager,
		final UIBuilder uiBuilder)
	{
		CfNodeHolder ancestorNode = ancestorList.get(0);
		ancestorList.remove(0);

		// If no more ancestor, this is the leaf.
		boolean terminal = ancestorList.isEmpty();

		JsonObjectBuilder currentNode = Json.createObjectBuilder();

		HesLinkFactory linkFactory = uiBuilder.getLinkFactory();
		HesSessionSelection hesSessionSelection = contextManager.getHesSessionSelection();

		String htmlLabel = null;

		String datasetLink = null;

		// if display only root node
		if (displayOnlyRootNode)
		{
			// In displayOnlyRootNode mode every level is labelled with aNode's schema label rather
			// than the ancestor's, and only non-terminal levels are links; the only call in this
			// class passes false.
			if (terminal)
				htmlLabel =
						contextManager.getDisplayPolicy().getSchemaNodeLabelOrName(aNode.getTNode());
			else
			{
				String recordXpath =
					XPathUtils.buildXPath(hesSessionSelection.getNodePath(),
						hesSessionSelection.getRecordPredicate(), ancestorNode.getPathInAdaptation());

				String recordLinkUrl =
					linkFactory.getLink(hesSessionSelection.getFunctionalCategory(),
						hesSessionSelection.getDataSpaceKey(), hesSessionSelection.getDataSetReference(),
						hesSessionSelection.getDataSetContentType(), recordXpath);

				htmlLabel =
					"<a href=\"" + recordLinkUrl + "\">"
							+ contextManager
								.getDisplayPolicy()
								.getSchemaNodeLabelOrName(aNode.getTNode()) + "</a>";
			}
		}
		else
		// Display the label of the ancestor node
		{
			String selectionLink = null;

			if (!terminal)
			{
				// The link target XPath combines the selected table path, the record predicate and
				// the ancestor's path inside the record, so each ancestor links to itself within
				// the same record; the terminal node, the current selection, gets a null link.
				String recordXpath =
					XPathUtils.buildXPath(hesSessionSelection.getNodePath(),
						hesSessionSelection.getRecordPredicate(), ancestorNode.getPathInAdaptation());

				selectionLink =
					linkFactory.getLink(hesSessionSelection.getFunctionalCategory(),
						hesSessionSelection.getDataSpaceKey(), hesSessionSelection.getDataSetReference(),
						hesSessionSelection.getDataSetContentType(), recordXpath);
			}
			UIRichComponentAppender uiRichMessageLabel = new UIRichComponentAppender();
			UILabel currentLabel =
				new UILabel(ancestorNode.getAbsolutePathToActualValue(), uiBuilder.getValidationContext(), true,
					selectionLink);
			currentLabel.enableAjaxOnInfoPanel();
			currentLabel.doResponse(uiBuilder, uiRichMessageLabel);

			htmlLabel = uiRichMessageLabel.getHTML();
			datasetLink = uiRichMessageLabel.getJS();
		}

		Severity severity = null;
		// Severity is looked up only when the ancestor's holder is an update holder; for any other
		// holder it stays null and getClassName receives a null severity.
		if (CfContentHolderForUpdate.class.isInstance(ancestorNode.getContentHolder()))
		{
			CfContentHolderForUpdate contentHolderForUpdate = (CfContentHolderForUpdate) ancestorNode.getContentHolder();
			severity =
				ValidationBridge.getHigherSeverityOnNode(false, ancestorNode.getTNode(),
					contentHolderForUpdate.getContent(), true);
		}
		String css = UICSSCatalog.FORM.FIELD_TYPE.getClassName(ancestorNode.getTNode(), severity);

		if (terminal)
		{
			css += " " + UICSSCatalog.SELECTED + " " + UICSSClasses.COLORED_BACKGROUND;

			css += " " + contextManager.getSessionSettings()
				.getErgonomicSettings()
				.getIconsBrightnessSettings()
				.getSelectedItemWithMainBackgroundCSS();
		}

		// The id is the ancestor's index in the tree and the label's JS travels with the HTML.
		currentNode
			.add(
				"data",
				new JsonDataBuilder(String.valueOf(ancestorNode.getIndexInTree()), css, this.getTreeName())
					.isLeaf(terminal)
					.withHTML(htmlLabel)
					.withJS(datasetLink)
					.build());

		if (!ancestorList.isEmpty())
		{
			JsonArrayBuilder children = Json.createArrayBuilder();
			children.add(getRecordNodesInTree_recurse(ancestorList, aNode, displayOnlyRootNode, contextManager, uiBuilder));

			currentNode.add("children", children);
		}

		return currentNode.build();
	}

	/**
	 * Returns null when the ancestor list is empty, which happens when aNode is the record root.
	 */
	private JsonValue getRecordNodesInTree(
		final CfNodeHolder aNode,
		final boolean displayRootNode,
		final ManagerContext contextManager,
		final UIBuilder uiBuilder)
	{
		List<CfNodeHolder> ancestorList = new ArrayList<CfNodeHolder>();
		populateRecordsNodeAncestorsList(ancestorList, aNode);
		if (ancestorList.size() <= 0)
		{
			return null;
		}

		return getRecordNodesInTree_recurse(ancestorList, aNode, displayRootNode, contextManager, uiBuilder);
	}

	@Override
	public void expandTreeLine(
		final AjaxResponseDocumentBuilder responseBuilder,
		final ManagerContext contextManager,
		final UIBuilder uiBuilder)
	{
		// A non-empty selHriNodePath takes precedence over the node index; a present but empty
		// dataSetNodePath still reaches expandTreeLineTNode and means the initial display from the
		// starting root.
		String id = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.dataSetNodePath.getName()); // node index
		String hriPath = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.selHriNodePath.getName());

		if (!StringUtils.isEmpty(hriPath))
		{
			expandHriNode(hriPath, responseBuilder, contextManager, uiBuilder);
			return;
		}

		if (id != null)
		{
			final CfContent theCurrentContent = contextManager.getCurrentInstance();
			expandTreeLineTNode(id, theCurrentContent, responseBuilder, contextManager, uiBuilder);
			return;
		}

		// With neither parameter the response is an error document.
		responseBuilder.setErrorDocument("Can not expand node : ID parameter is missing", true, uiBuilder.getUserSession());
		uiBuilder.add(responseBuilder.getDocumentAsString());
	}

	private void expandHriNode(
		final String hriNodePath,
		final AjaxResponseDocumentBuilder responseBuilder,
		final ManagerContext contextManager,
		final UIBuilder uiBuilder)
	{
		// Each failure path logs, writes a localized error document and returns; JSON is produced
		// only with a table context, an applied hierarchy and a current member.
		TableManagerContext tableManagerContext = contextManager.getTableManagerContext();
		if (tableManagerContext == null)
		{
			VM.log.kernelError(
				"Error building navigation tree : context is not consistent (no table selected)", uiBuilder.getUserSession());
			responseBuilder.setErrorDocument(uiBuilder.getMessageLocalized(UiMessages.get_Json_Error()), false, uiBuilder.getUserSession());
			uiBuilder.add(responseBuilder.getDocumentAsString());
			return;
		}
		ViewsContext viewsContext = tableManagerContext.getViewsContext();

		if (viewsContext != null
				&& viewsContext.isHierarchyApplied())
		{
			// retrieve member to expand
			Member hriNodeToExpand = viewsContext.retrieveNode(MemberPath.parse(hriNodePath));

			// exit if current node has not been set
			Member currentHriNode = viewsContext.getCurrentHierarchyNode();
			if (currentHriNode == null)
			{
				VM.log
					.kernelError(
						"Error building navigation tree : context is not consistent (no hierarchy node selected)",
						uiBuilder.getUserSession());
				responseBuilder.setErrorDocument(uiBuilder.getMessageLocalized(UiMessages.get_Json_Error()), false,
					uiBuilder.getUserSession());
				uiBuilder.add(responseBuilder.getDocumentAsString());
				return;
			}

			// The branch covers the members strictly below the expanded one down to the current
			// one: expanding A with R > A > B > C and C current gives [B, C]; expanding the
			// current member itself gives an empty list, so the response carries an empty string.
			List<Member> hriNodeAncestorList = getHriNodeAncestorList(hriNodeToExpand, currentHriNode);
			JsonObject hriNode = getHriNodeAncestor(hriNodeAncestorList, contextManager, uiBuilder);
			String hriNodeStr = "";
			if (hriNode != null)
				hriNodeStr = hriNode.toString();

			responseBuilder.setJSONResponseDocument(hriNodeStr, this.getTreeName());
			uiBuilder.add(responseBuilder.getDocumentAsString());
		}
		else
		{
			VM.log.kernelError(
				"Error building navigation tree : context is not consistent (no hierarchy applied)", uiBuilder
					.getUserSession());
			responseBuilder.setErrorDocument(uiBuilder.getMessageLocalized(UiMessages.get_Json_Error()), false, uiBuilder.getUserSession());
			uiBuilder.add(responseBuilder.getDocumentAsString());

		}

	}

	/**
	 * Answers one expansion request on the schema tree: the tree from the starting root when id is
	 * empty, otherwise the children of the node at that index, or the hierarchy branch when that
	 * node is the selected table.
	 */
	private void expandTreeLineTNode(
		final String id,
		final CfContent theCurrentContent,
		final AjaxResponseDocumentBuilder responseBuilder,
		final ManagerContext contextManager,
		final UIBuilder uiBuilder)
	{
		// Nothing selected
		if (theCurrentContent == null)
		{
			responseBuilder.setErrorDocument("No instance selected", true, uiBuilder.getUserSession());
			uiBuilder.add(responseBuilder.getDocumentAsString());
			return;
		}

		JsonStructure jsonObj = null;
		// Initial tree display, starting from the root node
		if (StringUtils.isEmpty(id))
		{
			// Is root node in manager context has been set correctly (depends of selected node in context)
			TNode rootNode = contextManager.getStartingRootTNode();

			// A missing or hidden starting root returns without adding any document to the
			// response, unlike the error cases around it.
			if (rootNode == null)
			{
				return;
			}

			// Hidden root node
			if (rootNode.getDefaultViewProperties().isHidden())
				return;

			jsonObj = getNode(rootNode, theCurrentContent, contextManager, uiBuilder);
			if (jsonObj == null)
			{
				// An empty JSON object is sent when the root itself yields nothing.
				jsonObj = Json.createObjectBuilder().build();
			}
		}
		else
		{
			// Find selected node
			TNode origNode = (TNode) contextManager.getCurrentInstance().getSchemaNode();
			// id must be the decimal index written by getNodeDataContent, since a non-numeric
			// value makes Integer.parseInt throw NumberFormatException; the index is resolved
			// against the current instance's schema node.
			TNode aNode = origNode.getNodeForIndex(Integer.parseInt(id));

			if (aNode == null)
			{
				responseBuilder.setErrorDocument(
					uiBuilder.getMessageLocalized(UiMessages.get_Instance_Node_NotFound()),
					false,
					uiBuilder.getUserSession());
				uiBuilder.add(responseBuilder.getDocumentAsString());
				return;
			}

			// All children go to getNode, which drops plain fields and undisplayed nodes itself;
			// with no children jsonObj stays null and the response document is built from null.
			TNodeChild[] children = aNode.getChildren();
			// Node with children
			if (children.length > 0)
			{
				// Add children of the node
				JsonArrayBuilder jsonObjBuilder = Json.createArrayBuilder();
				for (int i = 0; i < children.length; i++)
				{
					TNode currentNodeChild = children[i];
					if (!currentNodeChild.getDefaultViewProperties().isHidden())
					{
						JsonStructure jsonChildren = getNode(currentNodeChild, theCurrentContent, contextManager, uiBuilder);
						if (jsonChildren != null)
						{
							jsonObjBuilder.add(jsonChildren);
						}
					}
				}
				jsonObj = jsonObjBuilder.build();
			}

			// Display hierarchy node of the selected table
			if (aNode.isTableNode() && contextManager.getSelectedNodeOrNull() != null
					&& aNode.equals(contextManager.getSelectedNodeOrNull().getTNode()))
			{
				// When the expanded node is the selected table with an applied hierarchy and a
				// current member, the hierarchy branch replaces the children array entirely rather
				// than being added to it.
				TableManagerContext tableManagerContext = contextManager.getTableManagerContext();
				if (tableManagerContext != null)
				{
					ViewsContext viewsContext = tableManagerContext.getViewsContext();
					if (viewsContext != null
							&& viewsContext.isHierarchyApplied())
					{
						// retrieve current hri node
						Member currentHriNode = viewsContext.getCurrentHierarchyNode();

						if (currentHriNode != null)
						{
							JsonObject hriNode = getHriNode(contextManager, uiBuilder);
							if (hriNode != null)
							{
								jsonObj = hriNode;
							}
						}
					}
				}
			}
		}

		responseBuilder.setJSONResponseDocument(jsonObj != null ? jsonObj.toString() : null, this.getTreeName());
		uiBuilder.add(responseBuilder.getDocumentAsString());
	}

	// -------------------------- Utils --------------------------

	private boolean hasAnyVisiblePrimitiveValueChild(
		final TNode aNode,
		final ManagerContext contextManager)
	{
		// Only terminal, non-table children are considered, and the first displayed one returns
		// true; the canonical root's own row is shown only if one of those fields is displayed.
		for (SchemaNode schemaChild : aNode.getNodeChildren())
		{
			TNode nodeChild = (TNode) schemaChild;
			if (!nodeChild.isTerminalValue()
					|| nodeChild.isTableNode())
			{
				continue;
			}

			// Returns true as soon as one field is displayed.
			if (UINodeDisplayUtils.isDisplayingTNode(nodeChild, true, contextManager))
			{
				return true;
			}
		}
		return false;
	}

	private List<TNode> getNodeChildrenExceptTerminalsAndNotDisplaying(final TNode aNode, final ManagerContext contextManager)
	{
		// Keeps, in schema order, the displayed children that are groups or tables, the same
		// filter getNode applies on entry; the result drives both the leaf decision and the
		// recursion.
		List<TNode> result = new ArrayList<TNode>();

		TNodeChild[] childrenList = aNode.getChildren();
		if (childrenList.length > 0)
		{
			for (int i = 0; i < childrenList.length; i++)
			{
				TNode currentNodeChild = childrenList[i];
				if (!currentNodeChild.isTerminalValue() || currentNodeChild.isTableNode())
				{
					boolean displayingTNode = UINodeDisplayUtils.isDisplayingTNode(currentNodeChild, true, contextManager);
					if (displayingTNode)
					{
						result.add(currentNodeChild);
					}
				}
			} // for
		} // if(childrenList.length >0)

		return result;
	}

	private List<Member> getHriNodeAncestorList(
		final Member currentHriNode)
	{
		// A null member to expand means the walk goes up to the root.
		return getHriNodeAncestorList(null, currentHriNode);
	}

	/*
	 * current hri node must be a descendant of hri node to expand
	 */
	private List<Member> getHriNodeAncestorList(
		final Member hriNodeToExpand,
		final Member currentHriNode)
	{
		// Builds the list top-down by inserting each member at the head while climbing parents;
		// the walk stops before the member to expand, excluding it, or at the root, which is added
		// only when the start member is the root itself, and a null start gives an empty list.
		List<Member> hriNodeAncestors = new ArrayList<Member>();
		if (currentHriNode == null)
		{
			return hriNodeAncestors;
		}

		Member currentNode = currentHriNode;
		while (hriNodeToExpand == null || !currentNode.getPath().equals(hriNodeToExpand.getPath()))
		{
			hriNodeAncestors.add(0, currentNode);

			currentNode = currentNode.getParent();
			if (currentNode == null || currentNode.isRoot())
			{
				break;
			}
		}

		return hriNodeAncestors;
	}

	private void populateRecordsNodeAncestorsList(
		final List<CfNodeHolder> ancestorList,
		final CfNodeHolder aNode)
	{
		if (ancestorList == null)
		{
			return;
		}

		if (aNode.isRootInAdaptation())
		{
			return;
		}

		// Recurses to the top first and appends on the way back, so the list runs from the
		// record's top-level node down to aNode without the record root: root R > group G > field
		// F gives [G, F].
		if (!aNode.getContainer().isRootInAdaptation())
		{
			populateRecordsNodeAncestorsList(ancestorList, aNode.getContainer());
		}

		ancestorList.add(aNode);
	}

}
