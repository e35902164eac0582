/*
 * Renders a record form as HTML table rows plus JavaScript registrations, splitting it into tabs
 * when more than one start node is kept. Subclasses supply the start nodes, each node's display
 * mode, whether a node shows an input, and whether that input is editable. The NodeUI trees are
 * built lazily and only once, by whichever of doResponse or hasInputFieldDisplayedInForm runs
 * first, and then cached. Building also sets the form-level input flag. doResponse then writes the
 * tab strip, one pane per tree, and the JSON and JS used for the tab view and for collapsible
 * groups.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolderChildrenIterator;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UILabel;
import com.onwbp.core.ui.component.UIReadOnlyWithForcedValue;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueAccessExceptionHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.UIFormNodeDocumentationUtils;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.uicomponent.utils.UIObjectTree;
import com.valbenia.manager.core.uicomponent.utils.UIObjectTreeUtils;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.PaneUtils;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

/**
 * Instances are stateful: the cached trees and the input flag are kept after the first build, so a
 * later call with a different manager or validation context reuses the earlier result.
 */
public abstract class UITreeForm 
{
	/** A node in a tree. */
	private static final class NodeUI 
	{
		/** Represents the node in the UI. */
		private final CfNodeHolder cfNodeHolder;

		/** <code>true</code> input field must be displayed for this node, <code>false</code> otherwise. */
		private final boolean isInputFieldMustBeDisplayed;

		/** The display mode of this node. */
		private final UITreeFormNodeDisplayMode nodeDisplayMode;

		/** <code>true</code> if node in edition mode, <code>false</code> otherwise. */
		private final boolean isNodeInEditionMode;

		/** Error message. could be <code>null</code>. */
		private final UserMessage validationMessage;

		/**
		 * Edition mode is asked of the subclass only when an input is displayed, so
		 * isNodeInEditionMode implies isInputFieldMustBeDisplayed. Building a NodeUI may also set
		 * the form-level input flag on aUiTreeForm.
		 */
		public NodeUI(final UITreeForm aUiTreeForm, final CfNodeHolder cfNodeHolder, final ManagerContext managerContext, final UITreeFormNodeDisplayMode nodeDisplayMode, final UserMessage validationMessageWrapper) 
		{
			this.cfNodeHolder = cfNodeHolder;
			this.isInputFieldMustBeDisplayed = aUiTreeForm.isInputFieldMustBeDisplayed(cfNodeHolder);
			if (this.isInputFieldMustBeDisplayed)
				this.isNodeInEditionMode = aUiTreeForm.isNodeInEditionMode(cfNodeHolder, managerContext);
			else
				this.isNodeInEditionMode = false;

			// An editable node means the whole form has at least one input field.
			if (this.isNodeInEditionMode)
				aUiTreeForm.setInputFieldDisplayedInForm();

			final CfContentHolder recordContentHolder = cfNodeHolder.getContentHolder();
			// An auto-increment node in a record being created or duplicated also counts as an
			// input for the form, even when it is not in edition mode.
			if (this.cfNodeHolder.getTNode().isAutoIncrement() 
					&& (recordContentHolder.isForCreate() || recordContentHolder.isForDuplicate()))
				aUiTreeForm.setInputFieldDisplayedInForm();

			this.nodeDisplayMode = nodeDisplayMode;
			this.validationMessage = validationMessageWrapper;
		}
	}

	/**
	 * Decides which leaves UIObjectTreeUtils.cleanLeaves may drop. It keeps terminal values that
	 * are not table nodes and SIMPLE_LINK nodes, and returns true for every other node. For
	 * example, a group left with no children, or a terminal table node without SIMPLE_LINK mode,
	 * is removable.
	 */
	private final class NodeUIRemoveCondition implements UIObjectTreeUtils.RemoveLeafCondition<NodeUI> 
	{
		@Override
		public boolean isToRemove(final NodeUI nodeUI) 
		{
			// A terminal table node does not return here; it survives only through the SIMPLE_LINK
			// test below.
			if (nodeUI.cfNodeHolder.isTerminalValue() && !nodeUI.cfNodeHolder.getTNode().isTableNode())
				return false;
			if (nodeUI.nodeDisplayMode == UITreeFormNodeDisplayMode.SIMPLE_LINK)
				return false;
			return true;
		}
	}

	/**
	 * Only ever set to true, by NodeUI construction during the build, and never reset.
	 */
	private boolean hasInputFieldInForm = false;

	/**
	 * Null means not built yet. After the build it may be empty, and doResponse then writes
	 * nothing.
	 */
	private List<UIObjectTree<NodeUI>> rootNodeUITrees = null;

	private List<UIObjectTree<NodeUI>> getNodeUITrees(final ManagerContext managerContext, final ValidationContext validationContext) 
	{
		initNodeUITreesIfNecessary(managerContext, validationContext);
		return this.rootNodeUITrees;
	}

	private void initNodeUITreesIfNecessary(final ManagerContext managerContext, final ValidationContext validationContext) 
	{
		if (this.rootNodeUITrees == null)
			initNodeUITrees(managerContext, validationContext);
	}

	/**
	 * Each start node becomes the root of its own tree with mode DEEP_EXPANDED. Its validation
	 * message is read from the validation context at its absolute path. Its descendants are added
	 * recursively and the leaves are pruned. The root is kept only if children remain or it is
	 * itself a terminal value. For example, a group start node whose children were all pruned
	 * yields no tree and therefore no tab.
	 */
	private void initNodeUITrees(final ManagerContext managerContext, final ValidationContext validationContext) 
	{
		final CfNodeHolder[] startNodes = getStartNodes(managerContext);
		this.rootNodeUITrees = new ArrayList<UIObjectTree<NodeUI>>(startNodes.length);
		for (CfNodeHolder startNode : startNodes)
		{
			final UIObjectTree<NodeUI> rootNodeUITree = new UIObjectTree<NodeUI>();
			// The message is computed per node at build time and stored, so the labels later show
			// the state of this validation context.
			final UserMessage validationMessage = validationContext.getValueWrapper(startNode.getAbsolutePathToActualValue()).computeValidationMessage();
			rootNodeUITree.setValue(new NodeUI(this, startNode, managerContext, UITreeFormNodeDisplayMode.DEEP_EXPANDED, validationMessage));
			addChildren(startNode, managerContext, validationContext, rootNodeUITree);
			UIObjectTreeUtils.cleanLeaves(rootNodeUITree, new NodeUIRemoveCondition());
			// A terminal start node is kept even with no children; addPaneContent then renders it
			// as a single input instead of a table.
			if (rootNodeUITree.hasChildren() || startNode.isTerminalValue())
				this.rootNodeUITrees.add(rootNodeUITree);
		}
	}

	/**
	 * Writes the outer div, opens a JS function, writes the tab header and every pane, closes the
	 * function, then writes the tab-view JSON and registers a loader task. The JS produced while
	 * panes render ends up inside initWorkspaceFormTreeComponents, which is why the pane loop sits
	 * between the opening and closing JS lines.
	 */
	public final void doResponse(final ManagerContext managerContext, final UIBuilder builder) 
	{
		final List<UIObjectTree<NodeUI>> nodeUITrees = getNodeUITrees(managerContext, builder.getValidationContext());
		// With no kept trees nothing is emitted at all: no div, no JS function and no loader task.
		if (nodeUITrees.isEmpty())
			return;

		builder.add_cr().add("<div");
		builder.add(" id=\"").add(UICSSCatalog.FORM.DIV_TREE_ID).add("\"");
		builder.add(">");

		builder.addJS_cr("EBX_Form.initWorkspaceFormTreeComponents = function() {");
		builder.setV4ManagerCompatibility(false);

		// Tabs appear only with two or more trees; a single tree is rendered directly inside the
		// div.
		final boolean enableTabMode = nodeUITrees.size() > 1;
		// The subclass returning 0 is treated as no choice and falls back to the first tree's node
		// index. For example, with the default 0 and a first tree whose node index is 5, tab 5 is
		// selected. Any other value is compared to each tree's getIndexInTree.
		int selectedTabNodeIndex = getSelectedTabNodeIndex(managerContext);
		if (selectedTabNodeIndex == 0)
			selectedTabNodeIndex = nodeUITrees.get(0).getValue().cfNodeHolder.getIndexInTree();
		if (enableTabMode)
		{
			builder.add_cr().add("<div");
			builder.add(" class=\"yui-navset\"");
			builder.add(" id=\"").add(UICSSCatalog.FORM.TABS.DIV_TABVIEW).add("\"");
			builder.add(">");

			builder.add("<div class='"+UICSSCatalog.FORM.TABS.DIV_TABVIEW_HEADER+"'>");
			builder.add_cr().add("<ul");
			builder.add(" id=\"").add(UICSSCatalog.FORM.TABS.UL_TABVIEW_TABS).add("\"");
			builder.add(" class=\"yui-nav\"");
			builder.add(">");
			// The tabs follow the order of the trees, which is the order of getStartNodes after
			// pruning.
			for (UIObjectTree<NodeUI> nodeUITree : nodeUITrees) {
				int tabNodeIndex = nodeUITree.getValue().cfNodeHolder.getIndexInTree();
				addPaneTab(nodeUITree.getValue(), selectedTabNodeIndex == tabNodeIndex, tabNodeIndex, managerContext, builder);
			}
			builder.add_cr().add("</ul>");

			addTabScroller(builder);

			builder.add_cr().add("</div>");

			builder.add_cr().add("<div");
			builder.add(" id=\"").add(UICSSCatalog.FORM.TABS.DIV_TABVIEW_CONTENTS).add("\"");
			builder.add(" class=\"yui-content\"");
			builder.add(">");
		}

		for (UIObjectTree<NodeUI> nodeUITree : nodeUITrees)
		{
			// The selection flag here must use the same index as addPaneTab so that the selected
			// header and the visible pane match.
			addPaneContent(nodeUITree, enableTabMode, selectedTabNodeIndex == nodeUITree.getValue().cfNodeHolder.getIndexInTree(), managerContext, builder);
		}
		builder.setV4ManagerCompatibility(true);
		builder.addJS_cr("};");

		// Closes the contents div opened in tab mode and then the navset div; the header div was
		// already closed after the tab scroller.
		if (enableTabMode)
		{
			builder.add_cr().add("</div>");
			builder.add_cr().add("</div>");


			builder.addJS_cr().addJS("EBX_Form.initWorkspaceFormTreeTabview = true;");

			// Builds {"children": [tab ids]} in tab order with the same ids used for the header
			// anchors and pane divs, and stores it under the tab view id in EBX_Form.tabViews.
			JsonObjectBuilder tabView = Json.createObjectBuilder();
			JsonArrayBuilder children = Json.createArrayBuilder();

			Iterator<UIObjectTree<NodeUI>> nodeUITreesIterator = nodeUITrees.iterator();
			while (nodeUITreesIterator.hasNext())
			{
				UIObjectTree<NodeUI> nodeUITree = nodeUITreesIterator.next();
				final NodeUI nodeUI = nodeUITree.getValue();
				children.add(computeFormTabId(nodeUI));
			}			

			tabView.add("children", children);

			builder.addJS_cr().addJS("EBX_Form.tabViews[\"" + UICSSCatalog.FORM.TABS.DIV_TABVIEW + "\"] = ").addJS(tabView.build().toString()).addJS(";");
		}

		builder.add_cr().add("</div>");

		// Schedules EBX_Form.initWorkspaceFormTreeTask on the EBX_Loader before the
		// DestroyLoadingLayer task, using the Workspace_Form id.
		builder.addJS_cr().addJS("EBX_Loader.addDynamicallyTaskBeforeTaskId(\"").addJS("DestroyLoadingLayer").addJS("\", \"").addJS("Workspace_Form")
		.addJS("\", null, EBX_Loader.states.onStarting, EBX_Form.initWorkspaceFormTreeTask, EBX_Utils.returnTrue);");
	}

	/**
	 * A tree with no children is a lone terminal node and is shown as a single input. The
	 * validation header is skipped when that node is an association. Otherwise the header is
	 * written, followed by a field table with one row per descendant and a closing bedrock row.
	 */
	private final void addPaneContent(final UIObjectTree<NodeUI> nodeUITree, final boolean enableTabMode, final boolean isTabSelected, final ManagerContext managerContext, final UIBuilder builder) 
	{
		NodeUI node = nodeUITree.getValue();
		if (enableTabMode)
		{
			builder.add_cr().add("<div");
			builder.add(" id=\"").add(computeFormTabId(node)).add("\"");
			String cssClass = UICSSCatalog.FORM.TABS.TAB + " " + UICSSCatalog.FORM.TABS.TAB_CONTENT + " " + UICSSCatalog.FORM.TABS.TAB_CONTENT_WITH_PADDING + " " + UICSSCatalog.FORM.HIDING_CONTAINER.HIDING_CONTAINER;
			// Unselected panes get the hidden class as well, so only the selected tab's content is
			// shown at first.
			if (!isTabSelected)
				cssClass += " " + UICSSCatalog.FORM.HIDING_CONTAINER.HIDING_CONTAINER_HIDDEN;
			builder.addSafeAttribute("class", cssClass);
			builder.add(">");
		}
		if (!nodeUITree.hasChildren())
		{
			if (!node.cfNodeHolder.getTNode().isAssociationNode())
				addHeader(managerContext, builder);
			displaySingleInputInTab(node, managerContext, builder);
		}
		else
		{
			addHeader(managerContext, builder);
			builder.add_cr().add("<table");
			builder.add(" class=\"").add(UICSSCatalog.FORM.FIELD_LIST).add("\"");
			builder.add(">");

			// The deepest level of the tree sets the table's column count, and both the row
			// colspans and the bedrock row depend on it.
			final int maxDepthRecursive = nodeUITree.getMaxDepthRecursive();
			// The root's children start at depth 1 with an empty ancestor stack. The root itself
			// is never written as a row, because the tab label or header stands in for it.
			displayNodeChildren(1, maxDepthRecursive, nodeUITree, new Stack<NodeUI>(), managerContext, builder);
			addBedrockLine(builder, maxDepthRecursive);

			builder.add_cr().add("</table>");
		}
		if (enableTabMode)
		{
			PaneUtils.addWorkspaceFormBottomBarSpacer(builder);
			builder.add_cr().add("</div>");
		}
	}

	private static final void addHeader(final ManagerContext managerContext, UIBuilder builder)
	{
		final UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, builder);
		writer.addFormValidationReportHeader();
	}

	/**
	 * Writes maxDepth + 2 empty cells, which equals the cell count of every row. A row at depth d
	 * has the label cell, the infos cell, d-1 indentation cells and an input colspan of
	 * maxDepth-d+1, with the expand cell taking one column from that colspan. For example,
	 * maxDepth 3 gives 5 cells, and a depth-2 group has label, infos, 1 indent, expand and input
	 * colspan 1.
	 */
	private static final void addBedrockLine(final UIBuilder builder, int maxDepthRecursive)
	{
		builder.add_cr().add("<tr");
		builder.add(" class=\"").add(UICSSCatalog.FORM.FIELD_LIST_BEDROCK).add("\"");
		builder.add(">");
		int tdNb = maxDepthRecursive + 2; 	// 1 for label and 1 for infos
		while (tdNb-- > 0)
			builder.add("<td></td>");
		builder.add("</tr>");
	}

	/**
	 * The node with tree index 0 gets the root tab id and the main tab label, or the default
	 * message when the subclass supplies none. Other tabs show the node's label and register the
	 * node path against its tab index in JS.
	 */
	private final void addPaneTab(NodeUI node, boolean isTabSelected, int tabNodeIndex, ManagerContext managerContext, UIBuilder builder)
	{
		builder.add_cr().add("<li");
		if (node.cfNodeHolder.getIndexInTree() == 0)
			builder.add(" id=\"").add(UICSSCatalog.FORM.TABS.LI_ROOT_TAB).add("\"");
		if (isTabSelected)
			builder.add(" class=\"selected\"");
		builder.add(">");

		String tabId = computeFormTabId(node);

		builder.add_cr().add("<a");
		builder.add(" href=\"#").add(tabId).add("\"");
		// Focusing a tab link asks the client script to scroll the tab strip so that this tab is
		// visible.
		builder.add(" onfocus=\"EBX_Form.scrollTabViewForTab(this.parentNode);\"");
		builder.add(">");

		builder.add("<em>");
		if (node.cfNodeHolder.getIndexInTree() == 0)
		{
			UserMessage mainTabLabel = getMainTabLabel(managerContext);
			if (mainTabLabel != null)
				builder.add(mainTabLabel);
			else
				builder.add(UiMessages.get_UITreeForm_MainTab());
		}
		else
		{
			UILabel label = new UILabel(
					node.cfNodeHolder.getAbsolutePathToActualValue(),
					builder.getValidationContext(),
					true);
			label.enableAjaxOnInfoPanel();
			label.doResponse(builder);

			addJSFormNodeIndexTab(node, tabNodeIndex, managerContext, builder);
		}
		builder.add("</em>");

		builder.add("</a>");
		builder.add_cr().add("</li>");
	}

	/**
	 * Writes the left and right scroll buttons beside the tab list. Each button forwards mouse
	 * over, down, up and out events to the matching EBX_Form tabViewScroll handler.
	 */
	private static void addTabScroller(UIBuilder builder)
	{
		builder.add_cr();
		builder.add("<div");
		builder.add(" id=\"").add(UICSSCatalog.FORM.TABS.DIV_TABVIEW_TAB_SCROLLER).add("\"");
		builder.add(">");

		builder.add("<div");
		builder.add(" id=\"").add(UICSSCatalog.FORM.TABS.DIV_TABVIEW_TAB_SCROLLER_BORDER).add("\"");
		builder.add(">");

		builder.add("<div");
		builder.add(" id=\"").add(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_LEFT).add("\"");
		builder.add(" class=\"").add(UICSSCatalog.BUTTON.BUTTON).add("\"");
		builder.add(" onmouseover=\"EBX_Form.tabViewScrollLeftMouseOver();\"");
		builder.add(" onmousedown=\"EBX_Form.tabViewScrollLeftMouseDown();\"");
		builder.add(" onmouseup=\"EBX_Form.tabViewScrollLeftMouseUp();\"");
		builder.add(" onmouseout=\"EBX_Form.tabViewScrollLeftMouseOut();\"");
		builder.add(">");
		builder.add("<div");
		builder.add(" class=\"").add(UICSSCatalog.BUTTON.ICON).add("\"");
		builder.add(">");
		builder.add("</div>");
		builder.add("</div>");

		builder.add("<div");
		builder.add(" id=\"").add(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_RIGHT).add("\"");
		builder.add(" class=\"").add(UICSSCatalog.BUTTON.BUTTON).add("\"");
		builder.add(" onmouseover=\"EBX_Form.tabViewScrollRightMouseOver();\"");
		builder.add(" onmousedown=\"EBX_Form.tabViewScrollRightMouseDown();\"");
		builder.add(" onmouseup=\"EBX_Form.tabViewScrollRightMouseUp();\"");
		builder.add(" onmouseout=\"EBX_Form.tabViewScrollRightMouseOut();\"");
		builder.add(">");
		builder.add("<div");
		builder.add(" class=\"").add(UICSSCatalog.BUTTON.ICON).add("\"");
		builder.add(">");
		builder.add("</div>");
		builder.add("</div>");
		builder.add("</div>");

		builder.add("</div>");
	}

	/**
	 * Builds a disabled, flat, icon-only button carrying the waiting-for-approval message and a
	 * fixed id. A new spec is created on each call.
	 */
	public static UIButtonSpec getStatusFlagButton() {
		final UIButtonSpec ret = new UIButtonSpecDisabled(ComponentsMessages.get_Form_WaitingForAPV());
		ret.setId(UILayoutConstants.WORKSPACE.FORM.BUTTON_FORM_STATUS_FLAG);
		ret.setButtonLayout(UIButtonLayout.ICON_ONLY);
		ret.setRelief(UIButtonRelief.FLAT);
		return ret;
	}

	/**
	 * Adds one subtree per child that is not in NONE mode, so a NONE child hides its whole branch.
	 * Group modes may be replaced by the collapsed state saved in the session. Only DEEP_EXPANDED
	 * and DEEP_COLLAPSED children are walked further; any other mode leaves the child as a leaf.
	 * The validation message is computed even for children that are then skipped.
	 */
	private void addChildren(final CfNodeHolder cfNodeHolder, final ManagerContext managerContext, final ValidationContext validationContext, final UIObjectTree<NodeUI> nodeUITree)
	{
		final CfNodeHolderChildrenIterator iter = cfNodeHolder.getChildrenIterator();
		while (iter.hasNext())
		{
			final CfNodeHolder cfNodeHolderChild = iter.next();
			final UserMessage validationMessage = validationContext.getValueWrapper(cfNodeHolderChild.getAbsolutePathToActualValue()).computeValidationMessage();
			UITreeFormNodeDisplayMode nodeDisplayMode = getNodeDisplayMode(cfNodeHolderChild, validationContext, managerContext);
			if (nodeDisplayMode == UITreeFormNodeDisplayMode.NONE)
				continue;
			// The tree passed here is the parent's, so a DEEP_COLLAPSED child always consults the
			// session settings, while a DEEP_EXPANDED child does so only once the parent already
			// holds an earlier child.
			if (isGroup(nodeUITree, nodeDisplayMode))
				nodeDisplayMode = loadSettingGroupState(nodeDisplayMode, cfNodeHolderChild, managerContext);
			final UIObjectTree<NodeUI> nodeUIChildTree = new UIObjectTree<NodeUI>();
			nodeUIChildTree.setValue(new NodeUI(this, cfNodeHolderChild, managerContext, nodeDisplayMode, validationMessage));
			if (nodeDisplayMode == UITreeFormNodeDisplayMode.DEEP_EXPANDED || nodeDisplayMode == UITreeFormNodeDisplayMode.DEEP_COLLAPSED)
				addChildren(cfNodeHolderChild, managerContext, validationContext, nodeUIChildTree);
			nodeUITree.addChild(nodeUIChildTree);
		}
	}

	/**
	 * A stored TRUE gives DEEP_COLLAPSED and FALSE gives DEEP_EXPANDED. With no stored value,
	 * keyed by the node's path in the adaptation, the mode chosen by the subclass is kept.
	 */
	private UITreeFormNodeDisplayMode loadSettingGroupState(
			UITreeFormNodeDisplayMode defaultState, CfNodeHolder cfNodeHolder,
			ManagerContext managerContext) {
		FormSettings settings = managerContext.getSession().getFormSettings();
		Boolean isCollapsed = settings.getGroupIsCollapsed(cfNodeHolder.getPathInAdaptation());
		if (isCollapsed != null) {
			return isCollapsed ? UITreeFormNodeDisplayMode.DEEP_COLLAPSED : UITreeFormNodeDisplayMode.DEEP_EXPANDED;
		}
		return defaultState;
	}

	/**
	 * && binds tighter than ||, so the result is (has children and DEEP_EXPANDED) or
	 * DEEP_COLLAPSED. A collapsed node counts as a group even with no children.
	 */
	private boolean isGroup(final UIObjectTree<NodeUI> nodeUITree, final UITreeFormNodeDisplayMode nodeDisplayMode) {
		final boolean displayExpandCollapseButton = nodeUITree.hasChildren() && nodeDisplayMode == UITreeFormNodeDisplayMode.DEEP_EXPANDED || nodeDisplayMode == UITreeFormNodeDisplayMode.DEEP_COLLAPSED;
		return displayExpandCollapseButton;
	}

	/**
	 * Forces the build first so that every NodeUI has had the chance to set the flag. If this runs
	 * before doResponse, its validation context is the one the cached trees use.
	 */
	protected final boolean hasInputFieldDisplayedInForm(final ManagerContext managerContext, final ValidationContext validationContext)
	{
		initNodeUITreesIfNecessary(managerContext, validationContext);
		return this.hasInputFieldInForm;
	}

	private void setInputFieldDisplayedInForm() 
	{
		this.hasInputFieldInForm = true;
	}

	/**
	 * Walks the tree depth-first in pre-order, writing each row before its descendants so that the
	 * rows read in document order. Only nodes that have children are pushed, so the stack holds
	 * the chain of row ancestors and never contains the root.
	 */
	private void displayNodeChildren(final int depth, final int maxDepth, final UIObjectTree<NodeUI> nodeUITree, Stack<NodeUI> parents, final ManagerContext managerContext, final UIBuilder builder) 
	{
		for (final UIObjectTree<NodeUI> nodeUIChildTree : nodeUITree)
		{
			displayNode(depth, maxDepth, depth == 0 && !nodeUITree.hasGrandChildren(), nodeUIChildTree, parents, managerContext, builder);
			if (nodeUIChildTree.hasChildren())
			{
				parents.push(nodeUIChildTree.getValue());
				displayNodeChildren(depth + 1, maxDepth, nodeUIChildTree, parents, managerContext, builder);
				// Popping after the recursion restores the stack for the next sibling; without it,
				// siblings would inherit the previous branch's ancestors.
				parents.pop();
			}
		}
	}
	
	/**
	 * Row ids are derived from the node's index in the tree. The trChildrenIds and trParentIds
	 * maps and the collapse calls all refer to rows through this id.
	 */
	private static String computeTRId(NodeUI nodeUI)
	{
		return UILayoutConstants.WORKSPACE.FORM.TR_NODE_PREFIX + nodeUI.cfNodeHolder.getIndexInTree();
	}

	private static String computeFormTabId(NodeUI nodeUI)
	{
		return UILayoutConstants.WORKSPACE.FORM.FORM_TAB_PREFIX + nodeUI.cfNodeHolder.getIndexInTree();
	}

	/**
	 * Writes one table row: label, infos (primary-key, mandatory and documentation flags),
	 * indentation, an optional expand and collapse cell, and the input cell. It then records the
	 * row's ancestor ids in JS.
	 */
	private void displayNode(final int depth, final int maxDepth, final boolean parentIsRootAndHasNotGrandChildren, final UIObjectTree<NodeUI> nodeUITree, Stack<NodeUI> parents, final ManagerContext managerContext, final UIBuilder builder)
	{
		final NodeUI nodeUI = nodeUITree.getValue();
		final CfNodeHolder cfNodeHolder = nodeUI.cfNodeHolder;
		final boolean displayExpandCollapseButton = isGroup(nodeUITree, nodeUI.nodeDisplayMode);

		// For example, with maxDepth 3 a leaf at depth 1 gets colspan 3, and a group at depth 1
		// gets 2 because its expand cell fills one column.
		int inputColspan = maxDepth - depth +1;
		if (displayExpandCollapseButton)
			inputColspan --;

		builder.add_cr().add("<tr");

		String trId = computeTRId(nodeUI);
		// The JS registration is emitted before the id attribute is written; it goes to the JS
		// output, not into the tr tag.
		addJSFormNodeIndexFormLine1stLevel(nodeUI, trId, managerContext, builder);
		builder.addSafeAttribute("id", trId);

		String trCssClass = UICSSCatalog.FORM.FIELD;
		trCssClass += " " + UICSSCatalog.FORM.FIELD_TYPE.getClassNamePKOnly(cfNodeHolder.getTNode(), null);

		// Any group ancestor makes the row part of a hiding container. Any collapsed ancestor, at
		// any depth, also hides the row at first through both the class and an inline
		// display:none.
		if (isOneOfMyParentsAGroup(parents))
			trCssClass += " " + UICSSCatalog.FORM.HIDING_CONTAINER.HIDING_CONTAINER;
		if (isOneOfMyParentsIsCollapsed(parents))
			trCssClass += " " + UICSSCatalog.FORM.HIDING_CONTAINER.HIDING_CONTAINER_HIDDEN;
		builder.addSafeAttribute("class", trCssClass);
		if (isOneOfMyParentsIsCollapsed(parents))
			builder.addSafeAttribute("style", "display: none;");

		builder.add(">");

		// label
		builder.add("<td");
		builder.addSafeAttribute("class", UICSSCatalog.FORM.LABEL);
		builder.add(">");		
		// One generated id ties together the label element, its JS registration and the
		// documentation button.
		final String labelId = builder.getNewUniqueId();
		final UILabel label = buildLabel(cfNodeHolder, nodeUI.validationMessage, nodeUI.nodeDisplayMode, managerContext, builder);
		label.setId(labelId);

		label.setMandatoryDisplayedByDecorator(false); // the mandatory flag is displayed in the infos cell
		
		label.doResponse(builder);

		builder.add("</td>");

		Path path = cfNodeHolder.getAbsolutePathToActualValue();
		builder.addJS_cr(JavaScriptFormNodesRegistery.buildLabelIdForNode(labelId, path));

		// INFOS
		builder.add("<td");
		builder.addSafeAttribute("class", UICSSCatalog.FORM.FIELD_INFOS);
		builder.add(">");

		// primary key flag		
		if (cfNodeHolder.getTNode().isPrimaryKey())
		{
			builder.add("<span");
			builder.addSafeAttribute("class", UICSSCatalog.FORM.FIELD_ICON);
			builder.add(">");
			builder.add("<span");
			builder.addSafeAttribute("class", UICSSCatalog.BUTTON.ICON);
			builder.add(">");
			builder.add("</span>");
			builder.add("</span>");
		}

		// mandatory flag
		if (label.shouldDisplayMandatoryFlag())
		{
			builder.add(FormLabelSpecUtils.getMandatoryFlag());
		}

		// documentation flag
		final UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(cfNodeHolder.getTNode().getPathInSchema(), true);
		final UIRichComponentAppender rca = new UIRichComponentAppender();
		UIFormNodeDocumentationUtils.getInstance().addDocumentationButton(builder, documentationPane, rca, labelId);
		builder.add(rca);

		builder.add("</td>");

		// indentation cells
		for (int i = 0;i < depth -1 ;i++) {
			String classString = UICSSCatalog.FORM.FIELD_INDENTATION;
			if (i==0)
				classString += " " + UICSSCatalog.FORM.FIELD_INDENTATION_FIRST_FLAG;
			builder.add("<td");
			builder.addSafeAttribute("class",classString);
			builder.add("></td>");
		}

		if (displayExpandCollapseButton)
		{
			builder.add("<td");
			builder.addSafeAttribute("class", UICSSCatalog.FORM.FIELD_EXPANDCOLLAPSE);			
			builder.add(">");

			// The switch calls collapse or expand on this row's id. Its id is the node's parameter
			// name, and it starts in its second state when the node is DEEP_COLLAPSED. The row id
			// is also mapped to the node's adaptation path in JS.
			final UIButtonSpecJSActionSwitch expandCollapse = new UIButtonSpecJSActionSwitch(EbxMessages.get__general_Collapse(), EbxMessages.get__general_Expand(), "EBX_GroupHavingChildren.collapse(\""+trId+"\")", "EBX_GroupHavingChildren.expand(\""+trId+"\")");
			builder.addJS("EBX_GroupHavingChildren.mapIdToPath['"+trId+"'] = '"+cfNodeHolder.getPathInAdaptation().format()+"';");       
			
			expandCollapse.setId(managerContext.getUIPolicy().getParameterName(cfNodeHolder).getName());
			
			expandCollapse.setCssClass(UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_COLLAPSE);
			expandCollapse.setCssClass2(UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_EXPAND);
			expandCollapse.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
			expandCollapse.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
			if (nodeUI.nodeDisplayMode == UITreeFormNodeDisplayMode.DEEP_COLLAPSED)
				expandCollapse.setInitialState(true);
			builder.addButton(expandCollapse);

			// Only the direct children's row ids are listed; deeper rows are reached through
			// trParentIds.
			JsonArrayBuilder childrenIds = Json.createArrayBuilder();
			for (UIObjectTree<NodeUI> child : nodeUITree)
				childrenIds.add(computeTRId(child.getValue()));
			builder.addJS("EBX_GroupHavingChildren.trChildrenIds[\"").addJS(trId).addJS("\"] = ").addJS(childrenIds.build().toString()).addJS(";");

			builder.add("</td>");
		}

		// input
		builder.add("<td");
		builder.addSafeAttribute("class", UICSSCatalog.FORM.INPUT);
		// Colspan is written only when it exceeds 1, which is the cell's default.
		if (inputColspan > 1)
			builder.addSafeAttribute("colspan", inputColspan);
		builder.add(">");
		// Group rows get an empty input cell. Since displayNodeChildren is only entered at depth
		// 1, the depth test passed in is false, so the input appears only for non-group rows that
		// the subclass allows.
		if ((parentIsRootAndHasNotGrandChildren || !displayExpandCollapseButton) && nodeUI.isInputFieldMustBeDisplayed)
			displayInputFieldSafe(nodeUI, managerContext, builder);
		builder.add("</td>");

		builder.add("</tr>");

		// The stack iterates from bottom to top, so the listed ancestor ids run from the outermost
		// to the nearest.
		if (!parents.empty()) {
			JsonArrayBuilder parentIds = Json.createArrayBuilder();
			for (NodeUI parent : parents)
				parentIds.add(computeTRId(parent));
			builder.addJS("EBX_Form.trParentIds[\"").addJS(trId).addJS("\"] = ").addJS(parentIds.build().toString()).addJS(";");
		}
	}

	/**
	 * Registers the node path against the index of the tab that shows it.
	 */
	private void addJSFormNodeIndexTab(final NodeUI nodeUI, final int tabNodeIndex, final ManagerContext managerContext, final UIBuilder builder) 
	{
		Path path = nodeUI.cfNodeHolder.getAbsolutePathToActualValue();
		builder.addJS_cr(JavaScriptFormNodesRegistery.buildJSFormNodeTab(path, tabNodeIndex));
	}

	/**
	 * The choice between a terminal and a non-terminal line follows isInputFieldMustBeDisplayed,
	 * not isTerminalValue; only the terminal variant receives the input's parameter name.
	 */
	private void addJSFormNodeIndexFormLine1stLevel(NodeUI nodeUI, String trId, ManagerContext managerContext, UIBuilder builder)
	{
		Path path = nodeUI.cfNodeHolder.getAbsolutePathToActualValue();
		if (nodeUI.isInputFieldMustBeDisplayed)
			builder.addJS_cr(JavaScriptFormNodesRegistery.buildJSFormNodeTerminalLine(path, trId, UICSSCatalog.FORM.FIELD_TYPE.getClassName(nodeUI.cfNodeHolder.getTNode()), managerContext.getUIPolicy().getParameterName(nodeUI.cfNodeHolder).getName()));
		else
			builder.addJS_cr(JavaScriptFormNodesRegistery.buildJSFormNodeNotTerminalLine(path, trId, UICSSCatalog.FORM.FIELD_TYPE.getClassName(nodeUI.cfNodeHolder.getTNode())));
	}

	/**
	 * A parent counts as a group by its mode alone, whether or not it has children.
	 */
	private static boolean isOneOfMyParentsAGroup(Stack<NodeUI> parents) {
		if (parents.empty())
			return false;
		for (NodeUI parent : parents) {
			if (parent.nodeDisplayMode == UITreeFormNodeDisplayMode.DEEP_COLLAPSED || parent.nodeDisplayMode == UITreeFormNodeDisplayMode.DEEP_EXPANDED)
				return true;
		}
		return false;
	}

	/**
	 * Any collapsed ancestor hides the row, even when the nearer ancestors are expanded.
	 */
	private static boolean isOneOfMyParentsIsCollapsed(Stack<NodeUI> parents) {
		if (parents.empty())
			return false;
		for (NodeUI parent : parents) {
			if (parent.nodeDisplayMode == UITreeFormNodeDisplayMode.DEEP_COLLAPSED)
				return true;
		}
		return false;
	}

	/**
	 * Unlike table rows, the lone input of a single-node pane is rendered without checking
	 * isInputFieldMustBeDisplayed.
	 */
	private void displaySingleInputInTab(final NodeUI nodeUI, final ManagerContext managerContext, final UIBuilder builder) 
	{
		builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
		builder.add_cr().add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
		displayInputFieldSafe(nodeUI, managerContext, builder);
		builder.add_cr().add("</div>");
		builder.add_cr().add("</div>");
	}

	/**
	 * Only SIMPLE_LINK nodes get a sub-node link from the subclass; others pass null. The label is
	 * bound to the input by the node's parameter name, the same name the input widgets use.
	 */
	private UILabel buildLabel(final CfNodeHolder cfNodeHolder, final UserMessage validationMessage, UITreeFormNodeDisplayMode nodeDisplayMode, final ManagerContext managerContext, final UIBuilder builder)
	{
		String subNodeLink = null;
		if (nodeDisplayMode == UITreeFormNodeDisplayMode.SIMPLE_LINK)
			subNodeLink = buildSubNodeLink(cfNodeHolder, managerContext, builder);
		final UILabel label = new UILabel(cfNodeHolder.getAbsolutePathToActualValue(), builder.getValidationContext(), false, subNodeLink);
		label.setValidationMessage(validationMessage);
		label.setBoundInputId(managerContext.getUIPolicy().getParameterName(cfNodeHolder).getName());
		return label;
	}

	/**
	 * Any exception from rendering one field is handed to ValueAccessExceptionHelper for that node
	 * and is not rethrown, so the remaining rows are still written.
	 */
	private void displayInputFieldSafe(final NodeUI nodeUI, final ManagerContext managerContext, final UIBuilder builder) {
		try
		{
			displayInputField(nodeUI, managerContext, builder);
		}
		catch(final Exception e)
		{
			ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(nodeUI.cfNodeHolder, e, builder);
		}
	}

	/**
	 * Three cases are checked in order: a prevalued read-only node in a table context shows its
	 * forced value; a node in edition mode gets an activable editor; any other node gets the UI
	 * policy's read-only display.
	 */
	private void displayInputField(final NodeUI nodeUI, final ManagerContext managerContext, final UIBuilder builder)
	{
		// prevalued read-only nodes are displayed read-only with their forced value
		final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		if (tableManagerContext != null && tableManagerContext.isPrevaluedReadOnlyNode(nodeUI.cfNodeHolder.getTNode()))
		{
			new UIReadOnlyWithForcedValue(
					managerContext.getUIPolicy().getParameterName(nodeUI.cfNodeHolder),
					UICommonAdaptationUtils.getPathToCNodeActualValue(nodeUI.cfNodeHolder),
					"",
					builder.getValidationContext()).doResponse(builder);
			return;
		}

		if (nodeUI.isNodeInEditionMode)
		{
			final ValueWrapper valueWrapper = builder.getValueWrapper(nodeUI.cfNodeHolder.getAbsolutePathToActualValue());
			// A field is treated as mandatory when null is not proposed as a possible value, and
			// the editor receives the opposite flag, which allows null.
			final boolean isMandatory = !valueWrapper.shallProposeNullAsPossibleValues();

			UICommonAdaptationUtils.addUIActivableValueEditor(
					nodeUI.cfNodeHolder, 
					managerContext.getUIPolicy().getParameterName(nodeUI.cfNodeHolder), 
					nodeUI.cfNodeHolder.getAbsolutePathToActualValue(), 
					!isMandatory, 
					managerContext, 
					builder);
		}
		else
		{
			managerContext.getUIPolicy().getUIDisplay(
					nodeUI.cfNodeHolder.getTNode(), 
					managerContext.getUIPolicy().getParameterName(nodeUI.cfNodeHolder), 
					UICommonAdaptationUtils.getPathToCNodeActualValue(nodeUI.cfNodeHolder), 
					"",
					null,
					builder
					).doResponse(builder);
		}
	}

	// API
	// ---------

	protected abstract CfNodeHolder getFormRoot(final ManagerContext managerContext);

	/**
	 * Each returned node becomes the root of one tree, and their order gives the tab order. Nodes
	 * whose trees end up empty and that are not terminal are dropped.
	 */
	protected abstract CfNodeHolder[] getStartNodes(final ManagerContext managerContext);

	/**
	 * Returning null makes the tab with tree index 0 show the default main tab message.
	 */
	protected UserMessage getMainTabLabel(final ManagerContext managerContext)
	{
		return null;
	}
	
	/**
	 * Returning 0 selects the first kept tree; other values are matched against the node index of
	 * each tree.
	 */
	protected int getSelectedTabNodeIndex(final ManagerContext managerContext)
	{
		return 0;
	}

	/**
	 * NONE excludes the node and its branch, DEEP_EXPANDED and DEEP_COLLAPSED make it a group
	 * whose children are added, and SIMPLE_LINK keeps it as a leaf with a link label.
	 */
	protected abstract UITreeFormNodeDisplayMode getNodeDisplayMode(CfNodeHolder cfNodeHolder, ValidationContext validationContext, ManagerContext managerContext);

	/**
	 * Called only for SIMPLE_LINK nodes while their label is built.
	 */
	protected abstract String buildSubNodeLink(final CfNodeHolder cfNodeHolder, final ManagerContext managerContext, final UIBuilder builder);

	/**
	 * Decides both whether a row shows an input and whether edition mode is asked at all.
	 */
	protected abstract boolean isInputFieldMustBeDisplayed(final CfNodeHolder cfNodeHolder);

	/**
	 * Called only when an input is displayed; returning true marks the form as having an input
	 * field.
	 */
	protected abstract boolean isNodeInEditionMode(final CfNodeHolder cfNodeHolder, final ManagerContext managerContext);
}
