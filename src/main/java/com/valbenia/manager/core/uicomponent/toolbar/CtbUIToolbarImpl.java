/*
 * Builds a page toolbar from three ordered lists of elements (left, center and right) and writes
 * it out as HTML. Each element is a button, a callback that writes its own HTML, or a separator,
 * and all of them render through ToolbarElement.doResponse. Callers get an instance from a
 * factory, fill the lists through the add methods, then call doResponse, which reads the lists as
 * they stand at that moment. Output is either a flat run of elements or nested divs, followed by a
 * JavaScript call that registers the toolbar with a table when both the id and the table name are
 * non-empty.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.common.constants.UIQuickSearchConstants;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.uicomponent.utils.UIButtonUtils;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarHTMLChunk;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 *	Implementation of manager UI toolbars, with left, center and right tool areas.<br/><br/>
 *	Set id to <code>null</code> in order to disable toolbar registration into EBX.
 *
 */
public final class CtbUIToolbarImpl extends UIPageComponent implements CtbUIToolbar
{
	/**
	 * One toolbar entry; its constructors set at most one of button and htmlChunk, and an entry
	 * with neither set is a separator.
	 */
	private static final class ToolbarElement
	{
		private final UIButtonSpec button;

		private final Consumer<UIBuilder> htmlChunk;

		/**
		 * Leaves both fields null, which doResponse renders as a separator span.
		 */
		public ToolbarElement() { this(null, null); }
		
		public ToolbarElement(UIButtonSpec button) { this(button, null); }
		
		public ToolbarElement(Consumer<UIBuilder> htmlChunk) { this(null, htmlChunk); }
		
		private ToolbarElement(UIButtonSpec button, Consumer<UIBuilder> htmlChunk) {
			this.button = button;
			this.htmlChunk = htmlChunk;
		}
		
		/**
		 * Writes the entry: a button takes precedence over a chunk, and when both are null it
		 * writes an empty span with the separator CSS class.
		 */
		public void doResponse(UIBuilder builder)
		{
			if (this.button != null)
				builder.addButton(this.button);
			else if (this.htmlChunk != null)
				this.htmlChunk.accept(builder);
			else
				builder.add("<span class=\"").add(UICSSConstants.TOOLBAR.SPAN_TOOLBAR_SEPARATOR).add("\"></span>");
		}
	}
	
	/**
	 * Written as the outer div's id attribute and used in the JavaScript registration;
	 * createAsButtonList passes null, so that toolbar is never registered.
	 */
	private final String id;

	/**
	 * When true, doResponse writes the elements with no wrapping divs.
	 */
	private final boolean isSimpleButtonList;
	
	/**
	 * Optional; the title attribute is written only when this is non-null.
	 */
	private UserMessage tooltip = null;

	/**
	 * The constructors without a table name pass null here, so the value comes from the
	 * StringUtils.getOrDefault fallback.
	 */
	private final String tableName;

	private final List<String> additionalCSSClassNames;

	private final List<ToolbarElement> leftTools;
	
	private final List<ToolbarElement> centerTools;
	
	private final List<ToolbarElement> rightTools;
	
	public static final CtbUIToolbarImpl create(String id)
	{
		return new CtbUIToolbarImpl(id, false);
	}
	
	public static final CtbUIToolbarImpl create(String id, String tableName)
	{
		return new CtbUIToolbarImpl(id, false, tableName);
	}

	public static final CtbUIToolbarImpl createAsButtonList()
	{
		return new CtbUIToolbarImpl(null, true);
	}

	private CtbUIToolbarImpl(String id, boolean isSimpleButtonList) {
		this(id, isSimpleButtonList, null);
	}
	
	private CtbUIToolbarImpl(String id, boolean isSimpleButtonList, String tableName) {
		super();
		this.id = id;
		this.tableName = StringUtils.getOrDefault(tableName, "ebx_workspaceTable");
		this.additionalCSSClassNames = new ArrayList<>();
		this.leftTools = new ArrayList<>();
		this.centerTools = new ArrayList<>();
		this.rightTools = new ArrayList<>();
		this.isSimpleButtonList = isSimpleButtonList;
	}

	/**
	 * Add an additional CSS class
	 * @param additionalCSSClassName The CSS class.
	 */
	public final void addAdditionalCSSClassName(String additionalCSSClassName)
	{
		this.additionalCSSClassNames.add(additionalCSSClassName);
	}
	
	/**
	 * Set a simple tooltip on the div generated for the toolbar
	 * @param tooltip Tooltip
	 */
	public final void setTooltip(UserMessage tooltip) {
		this.tooltip = tooltip;
	}

	@Override
	public final boolean addToolToTheLeft(UIButtonSpec uiButton)
	{
		// A null button is rejected and false is returned; the plain HTML and chunk adders do no
		// such check.
		if (uiButton == null)
			return false;

		return this.leftTools.add(new ToolbarElement(uiButton));
	}

	@Override
	public final boolean addPlainHTMLToTheLeft(String plainHTML)
	{
		// CtbUIToolbarHTMLChunk is passed as a Consumer<UIBuilder>, so it is stored through the
		// chunk constructor and writes the given HTML when rendered.
		return this.leftTools.add(new ToolbarElement(new CtbUIToolbarHTMLChunk(plainHTML)));
	}

	/**
	 * Add a separator at the left of the toolbar.
	 * @return <code>true</code> if adding was successful.
	 */
	public boolean addSeparatorToTheLeft()
	{
		return this.leftTools.add(new ToolbarElement());
	}

	@Override
	public final boolean addButtonGroupStartToTheLeft()
	{
		// The caller must later add a matching group end on the same side, because the end writes
		// a bare closing div.
		return addPlainHTMLToTheLeft(UIButtonUtils.BUTTON_GROUP_START);
	}

	@Override
	public final boolean addButtonGroupEndToTheLeft()
	{
		return addPlainHTMLToTheLeft("</div>");
	}

	@Override
	public boolean addHTMLChunkToTheLeft(Consumer<UIBuilder> chunk)
	{
		return this.leftTools.add(new ToolbarElement(chunk));
	}

	@Override
	public boolean addLeftToolsAtTheBeginning(CtbUIToolbar anotherToolbar)
	{
		if (anotherToolbar == null)
			return false;
		
		// Inserts the other toolbar's left entries at index 0 in their order; the entries are
		// shared rather than copied, and a CtbUIToolbar of another class makes the cast throw
		// ClassCastException.
		return this.leftTools.addAll(0, ((CtbUIToolbarImpl)anotherToolbar).leftTools);
	}

	/**
	 * Adds the tools of another toolbar at the end of the current one
	 * @param anotherToolbar Another toolbar
	 * @return <code>true</code> if the tools has been added.
	 */
	public boolean addLeftToolsAtTheEnd(CtbUIToolbar anotherToolbar)
	{
		if (anotherToolbar == null)
			return false;

		// Same as the method above, but the other toolbar's entries follow the existing ones.
		return this.leftTools.addAll(((CtbUIToolbarImpl)anotherToolbar).leftTools);
	}

	@Override
	public boolean addToolToTheCenter(UIButtonSpec uiButton)
	{
		if (uiButton == null)
			return false;

		return this.centerTools.add(new ToolbarElement(uiButton));
	}

	@Override
	public boolean addHTMLChunkToTheCenter(Consumer<UIBuilder> chunk)
	{
		return this.centerTools.add(new ToolbarElement(chunk));
	}

	@Override
	public boolean addPlainHTMLToTheCenter(String plainHTML)
	{
		return this.centerTools.add(new ToolbarElement(new CtbUIToolbarHTMLChunk(plainHTML)));
	}

	@Override
	public final boolean addToolToTheRight(UIButtonSpec uiButton)
	{
		if (uiButton == null)
			return false;

		return this.rightTools.add(new ToolbarElement(uiButton));
	}

	@Override
	public final boolean addPlainHTMLToTheRight(String plainHTML)
	{
		return this.rightTools.add(new ToolbarElement(new CtbUIToolbarHTMLChunk(plainHTML)));
	}

	/**
	 * Add a separator at the right of the toolbar.
	 * @return <code>true</code> if adding was successful.
	 */
	public final boolean addSeparatorToTheRight()
	{
		return this.rightTools.add(new ToolbarElement());
	}

	@Override
	public final boolean addButtonGroupStartToTheRight()
	{
		return addPlainHTMLToTheRight(UIButtonUtils.BUTTON_GROUP_START);
	}

	@Override
	public final boolean addButtonGroupEndToTheRight()
	{
		return addPlainHTMLToTheRight("</div>");
	}

	@Override
	public final boolean addHTMLChunkToTheRight(Consumer<UIBuilder> chunk)
	{
		return this.rightTools.add(new ToolbarElement(chunk));
	}
	
	@Override
	public boolean addRightToolsAtTheBeginning(CtbUIToolbar anotherToolbar)
	{
		if (anotherToolbar == null)
			return false;
		
		// Same insert-at-front behaviour as addLeftToolsAtTheBeginning, applied to the right
		// lists.
		return this.rightTools.addAll(0, ((CtbUIToolbarImpl)anotherToolbar).rightTools);
	}

	/**
	 * Adds the tools of another toolbar at the end of the current one
	 * @param anotherToolbar Another toolbar
	 * @return <code>true</code> if the tools has been added.
	 */
	public boolean addRightToolsAtTheEnd(CtbUIToolbar anotherToolbar)
	{
		if (anotherToolbar == null)
			return false;
		
		return this.rightTools.addAll(((CtbUIToolbarImpl)anotherToolbar).rightTools);
	}

	@Override
	public final void doResponse(ManagerContext managerContext, UIBuilder builder)
	{
		if (this.isSimpleButtonList)
			doResponseAsButtonList(builder);
		else
			doResponseInDiv(builder);
		
		// Runs after either kind of markup. For example, id "tb" with the default table name
		// produces registerToolbar('ebx_workspaceTable', 'tb').
		if (StringUtils.isNotEmpty(this.id) && StringUtils.isNotEmpty(this.tableName))
		{
			// register the toolbar with its EBX table
			builder.addJS("EBX_AjaxTable.registerToolbar('"+this.tableName+"', '"+this.id+"');");
		}
	}


	private void doResponseAsButtonList(UIBuilder builder)
	{
		for (ToolbarElement leftTool : this.leftTools)
			leftTool.doResponse(builder);

		for (ToolbarElement rightTool : this.rightTools)
			rightTool.doResponse(builder);

		// Center entries come after the right ones here, unlike the div layout, where center sits
		// between left and right.
		for (ToolbarElement centerTool : this.centerTools)
			centerTool.doResponse(builder);
	}

	private void doResponseInDiv(UIBuilder builder)
	{
		// if no buttons, be nice and add no toolbar at all
		if (this.leftTools.isEmpty() && this.centerTools.isEmpty() && this.rightTools.isEmpty())
			return;
		
		builder.add_cr().add("<div");
		
		builder.addSafeAttribute("id", this.id);
		
		// Joins the base class and each added class with spaces; adding "a" and then "b" gives
		// DIV_TOOLBAR + " a b".
		String cssClassName = UICSSConstants.TOOLBAR.DIV_TOOLBAR;
		for(String additionalCSSClassName : additionalCSSClassNames)
		{
			cssClassName += (" "+additionalCSSClassName);
		}
		builder.addSafeAttribute("class", cssClassName);
		
		if (this.tooltip != null)
			builder.addSafeAttribute("title", this.tooltip);
		builder.add(">");

		// The left container is written even when leftTools is empty, so the left slot always
		// exists; the center and right containers appear only when they have entries.
		builder.add_cr().add("<div");
		builder.add(" class=\"").add(UICSSConstants.TOOLBAR.DIV_TOOLS_ALIGN_LEFT).add("\"");
		builder.add(">");

		if (!this.leftTools.isEmpty())
		{
			for (ToolbarElement leftTool : this.leftTools)
				leftTool.doResponse(builder);
		}
		
		builder.add_cr().add("</div>");
		
		if (!this.centerTools.isEmpty())
		{
			// The center and right containers take fixed ids from the layout constants, not ids
			// built from this toolbar's id.
			builder.add_cr().add("<div id=\"").add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR_CENTER).add("\" ");
			builder.add(" class=\"").add(UIQuickSearchConstants.STYLE.TOOLBAR_CENTER).add("\"");
			builder.add(">");
			
			for (ToolbarElement centerTool : this.centerTools)
				centerTool.doResponse(builder);
			
			builder.add_cr().add("</div>");
		}

		if (!this.rightTools.isEmpty())
		{
			builder.add_cr().add("<div id=\"").add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR_RIGHT).add("\" ");
			builder.add(" class=\"").add(UICSSConstants.TOOLBAR.DIV_TOOLS_ALIGN_RIGHT).add("\"");
			builder.add(">");

			for (ToolbarElement rightTool : this.rightTools)
				rightTool.doResponse(builder);
			
			builder.add_cr().add("</div>");
		}

		// Closes the outer div opened at the start of this method.
		builder.add_cr().add("</div>");
	}
}
