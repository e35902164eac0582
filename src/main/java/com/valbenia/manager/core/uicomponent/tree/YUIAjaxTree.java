package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegisteredLine;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.ui.UICSSCatalog;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public abstract class YUIAjaxTree extends UIPageComponent
{
	private final String                   treeName;
	private final String                   containerDivID;
	/**
	 * This may be null, in which case the lookup and registration methods below return null
	 * instead of failing.
	 */
	private final AjaxTreeLineRegister lineRegister;

	/**
	 * Constructor with an explicit line register.
	 * 
	 * @param treeName
	 *        : the tree name
	 * @param containerDivId
	 *        : the container div id used in the library ui code to identify the container.
	 * @param lineRegister
	 *        : the line register of the tree (may be <code>null</code>)
	 */
	public YUIAjaxTree(final String treeName,
                       final String containerDivId,
                       final AjaxTreeLineRegister lineRegister)
	{
		super();
		this.treeName = treeName;
		this.containerDivID = containerDivId;
		this.lineRegister = lineRegister;
	}

	/**
	 * Constructor by tree name. The line register is looked up in the {@link ManagerContext}.
	 */
	public YUIAjaxTree(final String treeName,
                       final String containerDivId,
                       final ManagerContext context)
	{
		super();
		this.treeName = treeName;
		this.containerDivID = containerDivId;
		// The register is found by tree name, so the name must be assigned before this lookup.
		this.lineRegister = context.getAjaxTreeRegister().getTreeLineRegister(this.treeName);
	}

	/**
	 * Expands a tree line.
	 * 
	 * @param aDocumentBuilder
	 *        the document builder used to extend tree.
	 * @param aUIContext
	 *        the current UI Context use to render form.
	 * @param aUIBuilder
	 *        the current UI building context.
	 */
	public abstract void expandTreeLine(AjaxResponseDocumentBuilder aDocumentBuilder,
	                                    ManagerContext aUIContext,
	                                    UIBuilder aUIBuilder);

	protected final String getContainerDivID()
	{
		return this.containerDivID;
	}

	protected final AjaxTreeLineRegister getLineRegister()
	{
		return this.lineRegister;
	}

	/**
	 * Get the registered line at a given line index.
	 * @param aLineIndex
	 * @return the registered line, or <code>null</code> if there is no line register
	 */
	public final AjaxTreeRegisteredLine getRegisteredLine(final String aLineIndex)
	{
		// With no register there is no line to find, so callers must handle a null result.
		if (this.lineRegister == null)
		{
			return null;
		}
		return this.lineRegister.getRegisteredLineAtIndex(aLineIndex);
	}

	protected final String getTreeName()
	{
		return this.treeName;
	}

	/**
	 * Get an error node.
	 * 
	 * @return return the {@link JsonObject} representing a node with message as label.
	 */
	protected final JsonObject getErrorNode(final UserMessage message,
	                                        final ManagerContext aUIContext,
	                                        final UIBuilder aUIBuilder)
	{
		// The node is wrapped under a "data" key in an outer object.
		final JsonObjectBuilder rootErrorNodeBuilder = Json.createObjectBuilder();

		final JsonObjectBuilder nodeBuilder = Json.createObjectBuilder();
		nodeBuilder.add("ebx_treeName", this.getTreeName());
		// A fresh unique id is used for each error node so that it never collides with the ids of
		// real lines.
		nodeBuilder.add("id", aUIBuilder.getNewUniqueId());
		nodeBuilder.add("html", aUIBuilder.getMessageLocalized(message));
		nodeBuilder.add("className", UICSSCatalog.ERROR);
		// The error node is marked as a leaf so that the tree does not try to expand it.
		nodeBuilder.add("isLeaf", true);

		rootErrorNodeBuilder.add("data", nodeBuilder);

		return rootErrorNodeBuilder.build();
	}

	/**
	 * Registers the line in the line register if needed.
	 * 
	 * @param lineInternalKey
	 * @param parentLineIndex
	 * @return the line index, or <code>null</code> if there is no line register
	 */
	protected final String registerLineIfNeeded(final Object lineInternalKey,
	                                            final String parentLineIndex)
	{
		// Without a register nothing is recorded and the line gets no index.
		if (this.lineRegister == null)
		{
			return null;
		}
		// The register decides whether the key is already known; "if needed" implies that
		// registering the same key again returns its existing index.
		return this.lineRegister.registerLineIfNeeded(lineInternalKey, parentLineIndex);
	}
}
