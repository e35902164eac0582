/*
 * Builds and serves a cached tree of search targets for a structured-search line. The tree has a
 * branch for the table's searchable fields and, outside history datasets, a branch for validation
 * message and severity. getRoots builds the tree once per instance from the manager context's
 * table, and getNodesById flattens it into an id map on first use. fillResponseChildrenOf answers
 * tree-expansion requests by listing the roots or a node's children, filtered by a
 * case-insensitive label pattern. getInfosAbout looks ids up in the same map. Only childless nodes
 * that are not force-disabled are offered as enabled choices.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.schema.instance.Context;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.onwbp.core.ui.component.modelelement.ExtraInfos;
import com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public final class QSATargetField
	extends UIBaseModelElementSelector
{

	/**
	 * Tree element keyed by a formatted path id; labelLowerCase is computed once so that matches()
	 * does not lowercase the label on each call.
	 */
	private static final class Node
	{

		private final String id;

		private final String label;

		private final String labelLowerCase;

		private final UIFormLabelSpec.DocumentationPane documentationPane;

		private final List<Node> children;

		/**
		 * Set only on the placeholder built when no field is searchable, so that a childless node
		 * can still be made unselectable.
		 */
		private boolean forceDisabled;

		private Node(String id, String label, UIFormLabelSpec.DocumentationPane documentationPane)
		{
			super();
			this.children = new LinkedList<>();
			this.forceDisabled = false;
			this.id = id;
			this.label = label;
			this.labelLowerCase = label.toLowerCase();
			this.documentationPane = documentationPane;
		}

		/**
		 * The caller must pass an already lowercased pattern. A node matches when the pattern is
		 * null or empty, when its label contains the pattern, or when any descendant matches, so
		 * ancestors of a hit stay visible. For example, pattern "nam" keeps the fields branch if
		 * one child is labeled "Name".
		 */
		boolean matches(String patternLowerCase)
		{
			if(StringUtils.isEmpty(patternLowerCase))
			{
				return true;
			}
			if(this.labelLowerCase.contains(patternLowerCase))
			{
				return true;
			}
			if(this.children != null)
			{
				return this.children.stream().anyMatch(node -> node.matches(patternLowerCase));
			}
			return false;
		}

		String getId()
		{
			return id;
		}

		String getLabel()
		{
			return label;
		}

		UIFormLabelSpec.DocumentationPane getDocumentationPane()
		{
			return this.documentationPane;
		}

		List<Node> getChildren()
		{
			return this.children;
		}

		void setForceDisabled(boolean forceDisabled)
		{
			this.forceDisabled = forceDisabled;
		}

		// Only leaves can be selected, unless explicitly disabled
		boolean isEnabled()
		{
			if(this.forceDisabled)
			{
				return false;
			}
			return this.children.isEmpty();
		}

		/**
		 * Null is ignored because createFieldNode returns null for fields that cannot be targeted,
		 * which lets callers add its result directly.
		 */
		void addChild(Node node)
		{
			if(node != null)
			{
				this.children.add(node);
			}
		}

		boolean hasChildren()
		{
			return !this.children.isEmpty();
		}
	}

	/**
	 * Built on first use and kept for the life of this component; later calls return it regardless
	 * of the context and locale they pass.
	 */
	private List<Node> roots;

	/**
	 * Every node reachable from roots, at any depth, indexed by id; derived from roots on first
	 * use.
	 */
	private Map<String, Node> nodesById;

	public QSATargetField(ParameterName pName, Context context, MdwWidget aWidget)
	{
		super(pName, context, aWidget);
	}

	public QSATargetField(Context context, MdwWidget aWidget)
	{
		super(context, aWidget);
	}

	/***
	 * @see com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector#resolveValueForPrevalidation(java.lang.String, java.lang.String, com.onwbp.core.ui.UIBuilder, com.onwbp.base.validation.ValidationContext)
	 */
	@Override
	public String resolveValueForPrevalidation(
		String id,
		String label,
		UIBuilder builder,
		ValidationContext context)
	{
		// Selected values are node ids, so the id is returned unchanged and the label plays no
		// part.
		return id;
	}

	public void fillResponseChildrenOf(
		String rootId,
		String pattern,
		Map<String, String> extrasParameters,
		AJAXResponseSpec aResponse,
		ValueContext aValueContext,
		UIBuilder builder)
	{
		final ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		final Locale locale = builder.getLocale();
		final List<Node> nodes;
		// A null rootId asks for the top level; otherwise rootId is looked up among all nodes, so
		// it must be an id this tree produced.
		if(rootId == null)
		{
			nodes = this.getRoots(managerContext, locale);
		}
		else
		{
			final Node node = this.getNodesById(managerContext, locale).get(rootId);
			nodes = node.getChildren();
		}

		// Lowercased once here because Node.matches compares against lowercased labels; a null
		// pattern stays null and matches every node.
		final String patternLowerCase =
			Optional.ofNullable(pattern).map(String::toLowerCase).orElse(null);
		for(Node node : nodes)
		{
			if(!node.matches(patternLowerCase))
			{
				continue;
			}
			this.fillResponse(aResponse, builder, node);
		}
	}

	private void fillResponse(AJAXResponseSpec aResponse, UIBuilder builder, Node node)
	{
		// The leaf flag follows the children, but enablement also honors forceDisabled, so the
		// empty-fields placeholder is sent as a disabled leaf.
		final ResponseItem responseItem = ResponseItem.create(node.getId(), node.getLabel());
		final UIFormLabelSpec.DocumentationPane documentationPane = node.getDocumentationPane();
		responseItem.setDocumentationPane(documentationPane, builder);
		responseItem.setIsLeaf(!node.hasChildren());
		responseItem.setIsEnabled(node.isEnabled());
		responseItem.setIsExpanded(true);
		aResponse.addItem(responseItem);
	}

	@Override
	public ExtraInfos getInfosAbout(String anItemId, UIBuilder aBuilder)
	{
		final ManagerContext managerContext = ManagerContext.getManagerContext(aBuilder);
		final Locale locale = aBuilder.getLocale();
		final Node node = this.getNodesById(managerContext, locale).get(anItemId);
		// An unknown id still yields an ExtraInfos carrying only the id; label, validity and
		// documentation are set only for known nodes.
		final ExtraInfos info = new ExtraInfos(anItemId);
		if(node != null)
		{
			info.setLabel(node.getLabel());
			info.setValid(true);
			final UIFormLabelSpec.DocumentationPane documentationPane = node.getDocumentationPane();
			if(documentationPane != null)
			{
				info.setDocumentation(documentationPane);
			}
		}
		return info;
	}

	/***
	 * @see com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector#addExtraJS(com.onwbp.core.ui.UIBuilder)
	 */
	@Override
	public void addExtraJS(UIBuilder builder)
	{
	}

	/**
	 * The new instance gets its widget from MdwBestMatchingWidget for the given path and starts
	 * with empty caches.
	 */
	public UIComponentOnOneAspect instantiateNew(ParameterName pName, Path path, ValidationContext context)
	{
		return new QSATargetField(pName, context, MdwBestMatchingWidget.newInstance(path));
	}

	private List<Node> getRoots(ManagerContext managerContext, Locale locale)
	{
		if(this.roots == null)
		{
			final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
			final TblTable table = tableManagerContext.getTable();
			final List<Node> roots = new LinkedList<>();
			// The fields branch always comes first and is always present, possibly as a disabled
			// placeholder; the validation branch follows only when createValidationNode returns
			// one.
			roots.add(this.createFieldsNode(managerContext, locale));
			final Node validationNode = this.createValidationNode(table, locale);
			if(validationNode != null)
			{
				roots.add(validationNode);
			}
			this.roots = roots;
		}
		return this.roots;
	}

	private Map<String, Node> getNodesById(ManagerContext managerContext, Locale locale)
	{
		if(this.nodesById == null)
		{
			final Map<String, Node> nodesById = new HashMap<>();
			for(Node node : this.getRoots(managerContext, locale))
			{
				this.fillInNodeAndChildren(nodesById, node);
			}
			this.nodesById = nodesById;
		}
		return this.nodesById;
	}

	/**
	 * Walks depth-first, so a node's id enters the map before its descendants' ids.
	 */
	private void fillInNodeAndChildren(Map<String, Node> nodesById, Node node)
	{
		nodesById.put(node.getId(), node);
		final List<Node> children = node.getChildren();
		if(children != null)
		{
			for(Node child : children)
			{
				this.fillInNodeAndChildren(nodesById, child);
			}
		}
	}

	/**
	 * The schema root's own node is discarded and its surviving children are moved under a
	 * category node labeled with the field-target message, so the branch starts at the table's
	 * top-level fields.
	 */
	private Node createFieldsNode(ManagerContext managerContext, Locale locale)
	{
		final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		final TblTable table = tableManagerContext.getTable();
		final Node node =
			new Node(Path.ROOT.add(QSAObject.Category.FIELD).format(), EbxMessages.get_Filter_Target_Field()
				.formatMessage(locale), null);
		final Node rootNode = this.createFieldNode((TNode)table.getTableNode()
			.getTableOccurrenceRootNode(), managerContext);
		if(rootNode != null)
		{
			for(Node child : rootNode.getChildren())
			{
				node.addChild(child);
			}
		}
		// When no field survives, a force-disabled placeholder with the same id and label is
		// returned instead, carrying the empty-fields message as documentation; a childless node
		// would otherwise count as a selectable leaf.
		if(!node.hasChildren())
		{
			final UIFormLabelSpec.DocumentationPane documentationPane =
				new UIFormLabelSpec.DocumentationPane(EbxMessages.get_Filter_Target_Field_Empty());
			final Node emptyNode =
				new Node(Path.ROOT.add(QSAObject.Category.FIELD).format(), EbxMessages.get_Filter_Target_Field()
					.formatMessage(locale), documentationPane);
			emptyNode.setForceDisabled(true);
			return emptyNode;
		}
		return node;
	}

	/**
	 * Returns null for anything that cannot be targeted: unsearchable nodes, complex nodes with no
	 * usable descendant, resource-typed leaves, locale leaves that are not enumerated, and leaves
	 * with no operator.
	 */
	private Node createFieldNode(TNode tNode, ManagerContext managerContext)
	{
		if(!UISimpleFilterHelper.isSearchable(tNode, false, managerContext))
		{
			return null;
		}
		final DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();
		final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		final TblTable table = tableManagerContext.getTable();

		final UIFormLabelSpec.DocumentationPane doc =
			UIFormLabelSpecBridge.createDocumentationPane(table.getTableHome().getKey(),
				table.getDatasetReference(), table.getContentType(), tableManagerContext
					.getTableName(), tNode.getPathInSchema(), true);
		// The id is the root path plus the FIELD category plus the node's path in the adaptation,
		// so ids of nested fields mirror their schema nesting.
		final Node node =
			new Node(Path.ROOT.add(QSAObject.Category.FIELD).add(tNode.getPathInAdaptation()).format(),
				displayPolicy.getSchemaNodeLabelOrName(tNode), doc);
		if(tNode.isComplex())
		{
			for(TNodeChild child : tNode.getChildren())
			{
				node.addChild(this.createFieldNode(child, managerContext));
			}
			if(!node.hasChildren())
			{
				return null;
			}
			return node;
		}
		else
		{
			if(SchemaTypeName.OSD_RESOURCE.equals(tNode.getXsTypeName()))
			{
				return null;
			}
			else if(SchemaTypeName.OSD_LOCALE.equals(tNode.getXsTypeName()))
			{
				if(!QSAStructuredSearch.isEnumerated(tNode))
				{
					return null;
				}
			}
			// A leaf is kept only if QSAStructuredSearch offers at least one operator for it.
			if(!QSAStructuredSearch.getOperators(tNode).findAny().isPresent())
			{
				return null;
			}
			return node;
		}
	}

	/**
	 * Returns null for history datasets. Otherwise the branch always holds the message and
	 * severity leaves, which remain selectable. When the table has not been validated, the branch
	 * node carries the not-validated message as documentation.
	 */
	private Node createValidationNode(AdaptationTable table, Locale locale)
	{
		if(table.getContainerAdaptation().isHistory())
		{
			return null;
		}
		final UIFormLabelSpec.DocumentationPane documentationPane =
			AdaptationTableBridge.hasBeenValidated(table) ? null : new UIFormLabelSpec.DocumentationPane(
				ComponentsMessages.get_Table_Search_Severity_TableNotValidated());
		final Node node =
			new Node(Path.ROOT.add(QSAObject.Category.VALIDATION).format(), EbxMessages
				.get_Filter_Target_Validation().formatMessage(locale), documentationPane);
		node.addChild(new Node(Path.ROOT.add(QSAObject.Category.VALIDATION).add(QSAObject.Category.Validation.MESSAGE)
			.format(), EbxMessages.get_Filter_Target_Validation_Message().formatMessage(locale),
			null));
		node.addChild(new Node(Path.ROOT.add(QSAObject.Category.VALIDATION).add(QSAObject.Category.Validation.SEVERITY)
			.format(), EbxMessages.get_Filter_Target_Validation_Severity().formatMessage(locale),
			null));
		return node;
	}

	@Override
	public UserMessage getCustomNullValueMessage()
	{
		return UiMessages.get_UIPredicateEditor_Service_AddCriterion();
	}
}
