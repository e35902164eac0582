/*
 * Renders a navigation page as nested HTML regions: a header div, an optional sub-header with its
 * toolbar, and a scrolling content pane wrapping the navigation tree. doResponse is a template
 * method that writes the fixed markup and calls the subclass hooks in a fixed order (header,
 * header toolbar, sub-header, sub-header toolbar, tree), so each hook's output lands inside the
 * right div. By default the page is not deprecated, the sub-header is present and neither toolbar
 * exists. The comparator state is checked twice: once to hide the header content and once to give
 * the tree a different CSS class.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;

public abstract class UIAbstractNavigationComponent extends UIPageComponent 
{
	
	// ================================================================
	// PUBLIC METHODS

	public boolean isDeprecated(ManagerContext context, UIBuilder wb)
	{
		return false;
	}
	
	@Override
	public void doResponse(
		ManagerContext context, 
		UIBuilder wb)
    {
		// prepare AJAX selector
		wb.addJS_cr("var ebx_selector = new EBX_AjaxSelectorObject();");
		
		// navigation header
		wb.add_cr().add("<div");
		wb.addSafeAttribute("id",UILayoutConstants.NAVIGATION.DIV_NAVIGATION_HEADER);
		wb.addSafeAttribute("class",context.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSecondHeaderExtraCSS());
		wb.add(">");
		
		// display the "deprecated" alert if necessary
		if(this.isDeprecated(context,wb))
			wb.add_cr().add("<div style=\"color:red\">##&nbsp;ERROR&nbsp;##</div>");

		// navigation header, hidden in the comparator
		boolean displayNavigationHeader=!((Object) wb.getNewStateVertex().getStatePath()).equals(MainFsmStates.sp_comparator_main);
		// The header div is always written and the toolbar still goes in it. Only the subclass
		// header content is skipped, and only when the new state's path equals the comparator main
		// path.
		if(displayNavigationHeader)
		{
			this.addNavigationHeader(context, wb);
		}
		// navigation header toolbar
		CtbUIToolbarImpl toolbar=this.getHeaderToolbar(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_HEADER_TOOLBAR,context,wb);
		// The toolbar is written before the header div is closed, so it sits inside the header. A
		// null result leaves the header without a toolbar.
		if(toolbar!=null)
		{
			toolbar.doResponse(context, wb);
		}
		wb.add_cr().add("</div>");
		
		
		if(this.hasSubHeader(context, wb))
		{
			// navigation subheader
			wb.add_cr().add("<div id=\"").add(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_SUB_HEADER).add("\">");
			this.addNavigationSubHeader(context, wb);
			wb.add_cr().add("</div>");
			
			// subheader toolbar 
			toolbar=this.getSubHeaderToolbar(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_SUB_HEADER_TOOLBAR,context, wb);
			// This toolbar is written after the sub-header div has closed, so it sits beside the
			// sub-header rather than inside it. It is only requested when hasSubHeader is true.
			if(toolbar!=null)
			{
				toolbar.doResponse(context, wb);
			}
		}
		
		// navigation pane
		wb.add_cr().add("<div");
		wb.add(" id=\"").add(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_CONTENT).add("\"");
		wb.add(" class=\"").add(UICSSConstants.SCROLLING_PANE).add("\"");
		wb.add(">");
		// navigation tree
		wb.add_cr().add("<div");
		wb.add(" id=\"").add(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE).add("\"");
		// The tree gets the DMA class in two cases: when the selected category is DMA modeling, or
		// when the page is in the same comparator state that hides the header content.
		if(context.getSelectedFunctionalCategory().isModelingDMA() || ((Object) MainFsmStates.sp_comparator_main).equals(wb.getNewStateVertex().getStatePath()))//TODO replace this characteristic in css by a jquery method
			wb.add(" class=\"").add(UICSSConstants.NAVIGATION.NAVIGATION_TREE_FOR_DMA).add("\"");
		wb.add(">");
		this.addNavigationTree(context, wb);
		wb.add_cr().add("</div>");
		// Closes the scrolling content pane; the tree div inside it was closed just before.
		wb.add_cr().add("</div>");
    }
	
	
	// ================================================================
	// INTERNAL METHODS
	
	protected abstract void addNavigationHeader(
		ManagerContext context, 
		UIBuilder wb);
	
	protected abstract void addNavigationSubHeader(
		ManagerContext context, 
		UIBuilder wb);

	protected abstract void addNavigationTree(
		ManagerContext context, 
		UIBuilder wb);
	
	/**
	 * Returns true by default, so every subclass gets a sub-header div unless it overrides this.
	 */
	protected boolean hasSubHeader(ManagerContext context, UIBuilder wb)
	{
		return true;
	}
	
	/**
	 * The id passed in is the header toolbar div constant. The default null means no header
	 * toolbar is rendered.
	 */
	protected CtbUIToolbarImpl getHeaderToolbar(String toolbarId, ManagerContext context, UIBuilder wb)
	{
		return null;
	}

	protected CtbUIToolbarImpl getSubHeaderToolbar(String toolbarId,ManagerContext context, UIBuilder wb)
	{
		return null;
	}
}
