package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.pane.UIAdvancedSearchPaneImpl;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.uicomponent.main.UITableNode;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;

import java.util.List;
import java.util.Map;

/**
 * Abstract component that corresponds to the structure of the workspace area.
 * <p/>
 * This area can mainly be decomposed logically between two areas:
 * <ul>
 * <li>a "header" area that is optional and containing tools that apply to the main area of the workspace.</li>
 * <li>the main area of the workspace.</li>
 * </ul>
 * The main area of workspace is described page {@link UILayoutConstants.WORKSPACE}.
 */
public abstract class UIAbstractComponentInWorkspace extends UIPageComponent
{
    /** Indicates whether the layout button is displayed. */
    protected boolean isDisplayingLayoutButton()
    {
        return true;
    }
    
    /** Indicates if the page is a "Layout" handled by LayoutManager in JavaScript. */
    protected boolean isALayout(ManagerContext aContext)
    {
        return false;
    }

    protected boolean isWorkspaceContentRelative()
    {
        return false;
    }

    /** Indicates if the workspace content is replacing the current workspace content (like popups do). */
    protected boolean isReplacingWorkspace()
    {
        return false;
    }
    
    /** Indicates if the header should be displayed or not. */
    protected boolean isDisplayingWorkspaceHeader()
    {
        return true;
    }

	protected boolean isDisplayingLockedHomeInformation()
	{
		return false;
	}

	protected java.util.List<UIFormLabelSpec> getBreadcrumb(ManagerContext aContext, UIBuilder aBuilder)
    {
        return null;
    }

    /** Returns the title of the current view. */
	protected abstract UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean userCanModifyCurrentNode);
	
	protected final UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder)
    {
	    return getTitle(aContext, aBuilder, true);
    }

    /** Build the header pane. */
	protected void doResponseHeader(ManagerContext aContext, UIBuilder aBuilder)
    {
        // The breadcrumb is fetched once and reused below, so the wrapping div opened here is
        // closed only when the same non-empty list is seen again after the title.
        java.util.List<UIFormLabelSpec> breadcrumb = getBreadcrumb(aContext, aBuilder);
        if (breadcrumb != null && !breadcrumb.isEmpty())
        {
            // The scroll arrows come before the breadcrumb container; their handlers refer to
            // these ids, so renaming them breaks scrolling.
            aBuilder.add("<div").addSafeAttribute("id", "ebx_TitleBreadcrumbScroll").add(">");
            aBuilder.add("<div");
            aBuilder.addSafeAttribute("id", "ebx_TitleBreadcrumbScrollLeft");
            aBuilder.addSafeAttribute("class", "fa fa-caret-left");
            aBuilder.addSafeAttribute("onmousedown", "EBX_LayoutManager.breadcrumbScrollLeftMouseDown();");
            aBuilder.addSafeAttribute("onmouseup", "EBX_LayoutManager.breadcrumbScrollLeftMouseUp();");
            aBuilder.addSafeAttribute("onmouseout", "EBX_LayoutManager.breadcrumbScrollLeftMouseOut();");
            aBuilder.add(">");
            aBuilder.add("</div>");
            aBuilder.add("<div");
            aBuilder.addSafeAttribute("id", "ebx_TitleBreadcrumbScrollRight");
            aBuilder.addSafeAttribute("class", "fa fa-caret-right");
            aBuilder.addSafeAttribute("onmousedown", "EBX_LayoutManager.breadcrumbScrollRightMouseDown();");
            aBuilder.addSafeAttribute("onmouseup", "EBX_LayoutManager.breadcrumbScrollRightMouseUp();");
            aBuilder.addSafeAttribute("onmouseout", "EBX_LayoutManager.breadcrumbScrollRightMouseOut();");
            aBuilder.add(">");
            aBuilder.add("</div>");
            aBuilder.add("</div>");
            
            // This div stays open across the title so that the h2 sits inside the breadcrumb
            // strip; it is closed after the title.
            aBuilder.add("<div").addSafeAttribute("id", "ebx_TitleBreadcrumb").add(">");
            buildBreadcrumb(breadcrumb, aBuilder);
        }
        
        // The h2 is always written, with or without a breadcrumb, so the header keeps its height
        // even when no title is given.
        aBuilder.add("<h2>");
		UIFormLabelSpec title = getTitle(aContext, aBuilder);
        if (title != null)
        {
            aBuilder.add(title);
        }
        else
        {
            // A non-breaking space keeps the empty h2 from collapsing when the title is null.
            aBuilder.add("&nbsp;");
        }
        aBuilder.add("</h2>");
        
        // Same test as above; it must match exactly, or the div opened before the title is left
        // unclosed or closed twice.
        if (breadcrumb != null && !breadcrumb.isEmpty())
        {
            aBuilder.add("</div>");          

            aBuilder.add("<div").addSafeAttribute("id", "ebx_TitleBreadcrumbScrollShadowRight").add(">");
            aBuilder.add("</div>");
        }
    }

    /**
     * Writes one div per label, left to right, and then registers the client-side initialisation
     * task for the breadcrumb.
     */
    private void buildBreadcrumb(List<UIFormLabelSpec> breadcrumb, UIBuilder aBuilder) {
        
        // Left to right
        // Build the breadcrumb link items and their z-index
        int zIndex = breadcrumb.size();
        // zIndex starts at the list size and is decremented after each use, while the loop runs
        // over every label.
        // With 4 labels it writes items 0 to 3 with z-index 4 down to 1.
        for (int i = 0 ; i < breadcrumb.size(); i++) 
        {
            UIFormLabelSpec label = breadcrumb.get(i);
            boolean hasHref = UIFormLabelSpecBridge.hasHref(label);
            
            aBuilder.add("<div");
            String cssClasses = "ebx_TitleBreadcrumbItem";
            if (hasHref)
                cssClasses += " ebx_TitleBreadcrumbItemWithLink";
            // The extra class is always appended with a leading space, so an empty result still
            // leaves a trailing space in the attribute.
            cssClasses += " " +getBreadcrumbItemAdditionalCssClass(i);
            aBuilder.addSafeAttribute("class", cssClasses);
            // Post-decrement: the current value is written, then lowered, so earlier items stack
            // above later ones.
            aBuilder.addSafeAttribute("style", "z-index: " + zIndex-- + ";");
            if (hasHref)
            {
                // Only items that carry a link get the click handler; plain labels stay inert.
                aBuilder.addSafeAttribute("onclick", "EBX_LayoutManager.breadcrumbItemClickOnLink(this, event);");
            }
            aBuilder.add(">");
            aBuilder.add(label);
            // Append arrow
            appendBreadcrumbItemSeparator(aBuilder);
            aBuilder.add("</div>");
        }

        // Finally, initialize breadcrumb component
        aBuilder.addJS_cr("EBX_Loader.addDynamicallyTaskAfterTaskId(\"").addJS("Layout_Workspace").addJS("\", \"").addJS("Title_Breadcrumb").addJS("\", null, EBX_Loader.states.onStarting, EBX_LayoutManager.initTitleBreadcrumb, EBX_Utils.returnTrue);");
    }

    /**
     * Hook for subclasses to style an item by its index; the default adds nothing.
     */
    protected String getBreadcrumbItemAdditionalCssClass(int aLabelIndex)
    {
        return "";
    }

    /**
     * Written inside each item div after its label, including the last one.
     */
    protected void appendBreadcrumbItemSeparator(UIBuilder aBuilder)
    {
        aBuilder.add("<i class=\"fa fa-angle-right\"></i>");
    }

	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aContext)
	{
		return null;
	}

    protected boolean isDisplayingContextualHelp(ManagerContext aContext) 
    {

    	// Follows the global help-button setting unless a subclass overrides it.
    	return VM.getHelpButtonProperties().isContextualHelpEnabled();
    }

	protected String getContextSensitiveHelpURL(ManagerContext aContext)
	{
		return null;
	}

	protected void doResponseBreadcrumb(ManagerContext aContext, UIBuilder aBuilder)
	{
		// Do nothing
	}

	protected CtbUIToolbarImpl getToolbar(String aToolbarId, ManagerContext aContext, UIBuilder aBuilder)
	{
		return null;
	}

	protected UIAdvancedSearchPaneImpl createAdvancedSearchPane(ManagerContext aContext, UIBuilder aBuilder)
	{
		return null;
	}

    /** Returns the component defining the form to filter elements. */
    protected UIPageComponent getFilter(ManagerContext aContext, UIBuilder aBuilder)
    {
        return null;
    }
    
    /**
     * Override this if you want to force the workspace layout.
     * */
    protected boolean renderWorkspaceLayout(ManagerContext aContext, UIBuilder aBuilder)
    {
		return false;
    }
	
	protected void doResponseInCornerTools(CtbUIToolbar aCornerToolbar, ManagerContext aContext, UIBuilder aBuilder)
	{
		// Do nothing
	}

	protected EventName getLogoutEventName()
    {
        return MainEventNames.EventName_logOut;
    }

    protected Map<ParameterName, String> getLogoutEventParameters()
    {
        return null;
    }

	protected void doResponseLogoutButton(CtbUIToolbar aAdditionalToolbar, ManagerContext aContext, UIBuilder aBuilder)
	{
        // The logout button is flat and takes the event name and parameters from the overridable
        // getters; the parameters may be null.
        UIHeaderDisplay.addLogoutButton(UIButtonRelief.FLAT, false, true, aAdditionalToolbar, aContext, aBuilder, getLogoutEventName(), getLogoutEventParameters());
	}
	
	protected abstract void doResponseInWorkspaceContent(ManagerContext aContext, UIBuilder aBuilder);

    protected void doResponseAfterWorkspaceContent(ManagerContext aContext, UIBuilder aBuilder)
    {
        // Do nothing by default
    }
    
	/**
     * Writes the workspace content area in the stream of the current HTML response.
     * <p>
     * The following methods are called:
     * <ul>
     * <li>{@link #getFilter} for the filter pane (optional).</li>
     * <li>{@link #doResponseInWorkspaceContent} for the scrollable main area (mandatory, will always be called, may be empty).</li>
     * <li>{@link #doResponseAfterWorkspaceContent} after the content area is closed.</li>
     * </ul>
     */
    @Override
    public void doResponse(ManagerContext aContext, UIBuilder aBuilder)
    {
        TableManagerContext t = aContext.getTableManagerContext();
        // Hierarchy styling applies only to table nodes whose table context has a views context
        // with a hierarchy applied; any null along the way turns it off.
        boolean isHierarchyApplied = this instanceof UITableNode && t != null &&
                t.getViewsContext() != null && t.getViewsContext().isHierarchyApplied();

        // Open the scrollable content area
        aBuilder.add_cr().add("<div");
        aBuilder.add(" id=\"").add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CONTENT_AREA).add("\"");
        // Each class is added with a leading space, so the attribute may start with a space or be
        // empty.
        String classes = "";
        if (renderWorkspaceLayout(aContext, aBuilder))
        {
        	classes += " ebx_renderWorkspaceLayout";
        }
        if (isHierarchyApplied) {
            classes += " ebx_workspaceHierarchyTree";
        }
        if(UIExtensionWebComponent.isInExtensionFrame(aBuilder))
        {
            classes += " " + UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_CONTENT_AREA;
        }
        
        aBuilder.addSafeAttribute ("class", classes);
        aBuilder.add(">");
        
        UIPageComponent filterPane = getFilter(aContext, aBuilder);
        // The filter pane is written only if a subclass supplies one and the table context asks
        // for the old filter pane; without a table context it is skipped.
        if (filterPane != null && t != null && t.doDisplayOldPaneFilter())
        {
            filterPane.doResponse(aContext, aBuilder);
            // The filter initialisation is queued after the workspace layout task, so it runs only
            // once that layout has started.
            aBuilder.addJS_cr("EBX_Loader.addDynamicallyTaskAfterTaskId(\"").
            addJS("Layout_Workspace").
            addJS("\", \"").
            addJS("Workspace_Filters").
            addJS("\", null, EBX_Loader.states.onStarting, ebx_initFilter, EBX_Utils.returnTrue);");
        }
        
        // Always called, even with no filter, and always inside the content area div.
        doResponseInWorkspaceContent(aContext, aBuilder);
        
        // Close the scrollable content area
        aBuilder.add_cr().add("</div>");
        // Runs after the content area is closed, so anything written here lies outside the
        // scrollable area.
        doResponseAfterWorkspaceContent(aContext, aBuilder);
    }

}
