/*
 * Renders the current perspective's navigation pane as nested HTML lists, with matching JavaScript
 * that registers the group hierarchy with the EBX_Perspective client script. doResponse first
 * stores the context's current menu item in a field. It then writes a pane toggle and two scroll
 * controls, and calls addSections. Each section's items are filtered by filterItems and rendered
 * by addSubMenuItems, which calls addGroup for groups and addAction for actions; addGroup recurses
 * back into addSubMenuItems for its own children. The stored current item decides which groups
 * start expanded, which titles are marked selected and which items get the hidden class.
 */
package com.valbenia.manager.core.perspectives;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.ICfContent;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaInModuleName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.session.EndUserBrowser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractNavigationComponent;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.workflow.utils.UIWorkflowUtils;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.javascript.JS;
import com.valbenia.ui.perspective.Perspective;
import com.valbenia.ui.perspective.PerspectiveActionItem;
import com.valbenia.ui.perspective.PerspectiveGroupItem;
import com.valbenia.ui.perspective.PerspectiveIcon;
import com.valbenia.ui.perspective.PerspectiveIconType;
import com.valbenia.ui.perspective.PerspectiveItem;
import com.valbenia.ui.perspective.PerspectiveItemType;
import com.valbenia.ui.perspective.PerspectiveItemWithIcon;
import com.valbenia.ui.perspective.PerspectiveSectionItem;
import com.valbenia.ui.perspective.internal.PerspectiveActionExtended;
import com.valbenia.ui.perspective.internal.PpvPerspective;
import com.valbenia.ui.perspective.internal.PpvServiceAction;
import com.valbenia.ui.service.definition.UsdConfirmationOnServiceLaunch;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.workflow.WorkflowView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

/**
 * Component to display the navigation pane items in the menu.
 *
 */
final class UIPerspectivesNavigation extends UIAbstractNavigationComponent
{

	/**
	 * Always false, so doResponse writes no red marker ahead of the sections.
	 */
	@Override
	public boolean isDeprecated(ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		return false;
	}

	/**
	 * Set at the start of each doResponse call and read by addGroup and addAction. When it is
	 * null, nothing is marked selected, no group starts expanded and no item gets the hidden
	 * class.
	 */
	private PerspectiveItem currentPerspectiveMenuItemOrNull = null;

	@Override
	protected void addNavigationHeader(ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		// Not used
	}
	
	@Override
	protected void addNavigationSubHeader(ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		// Not used
	}

	@Override
	protected void addNavigationTree(ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		// Not used
	}

	@Override
	public void doResponse(ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		// This must be assigned before addSections runs, because every group and action rendered
		// below reads it. Otherwise a stale item from an earlier response, or null, would drive
		// the expansion and highlighting.
		currentPerspectiveMenuItemOrNull = aManagerContext.getCurrentPerspectiveMenuItemOrNull();
		// The toggle control is written before the scrolling content div, so it sits outside the
		// pane's scrolling area.
		addReduceController(aBuilder);
		aBuilder.add("<div");
		aBuilder.addSafeAttribute("id", UILayoutConstants.NAVIGATION.DIV_NAVIGATION_CONTENT);
		aBuilder.addSafeAttribute("class", UICSSConstants.SCROLLING_PANE);
		aBuilder.add(">");
		if (isDeprecated(aManagerContext, aBuilder))
			aBuilder.add_cr().add("<div style=\"color:red\">##&nbsp;ERROR&nbsp;##</div>");
		addScrollControllers(aBuilder);
		addSections(aManagerContext, aBuilder);
		aBuilder.add("</div>");
	}

	/**
	 * Writes the element that calls EBX_Perspective.toggleNavigationPaneReduced when clicked,
	 * holding an empty bars icon. It uses no instance state, so it is static.
	 */
	private static void addReduceController(UIBuilder aBuilder)
	{
		aBuilder.add("<div");
		aBuilder.addSafeAttribute("id", UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_TOGGLE_REDUCED);
		aBuilder.addSafeAttribute("onclick", "EBX_Perspective.toggleNavigationPaneReduced();");
		aBuilder.add(">");
		aBuilder.add("<div");
		aBuilder.addSafeAttribute("class", "fa fa-bars");
		aBuilder.add(">");
		aBuilder.add("</div>");
		aBuilder.add("</div>");
	}

	/**
	 * Writes two controls, one with the top scroll id and one with the bottom scroll id. Pressing
	 * the mouse on either starts a client-side scroll, and releasing the button or leaving the
	 * control stops it. Each control holds only an empty small icon div.
	 */
	private static void addScrollControllers(UIBuilder aBuilder)
	{
		// Scroll control at the top of the navigation pane
		aBuilder.add("<div");
		aBuilder.addSafeAttribute("id", UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_SCROLL_TOP);
		aBuilder.addSafeAttribute("class", "ebx_NavigationPaneScrollControl");
		aBuilder.addSafeAttribute("onmousedown", "EBX_Perspective.scrollNavigationPaneDownMouseDown();");
		// stop scroll on mouse up
		aBuilder.addSafeAttribute("onmouseup", "EBX_Perspective.stopScrollNavigationPane();");
		aBuilder.addSafeAttribute("onmouseout", "EBX_Perspective.stopScrollNavigationPane();");
		aBuilder.add(">");
		aBuilder.add("<div");
		aBuilder.addSafeAttribute("class", UICSSCatalog.BUTTON.SMALL_ICON);
		aBuilder.add(">");
		aBuilder.add("</div>");
		aBuilder.add("</div>");

		// Scroll control at the bottom of the navigation pane
		aBuilder.add("<div");
		aBuilder.addSafeAttribute("id", UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_SCROLL_BOTTOM);
		aBuilder.addSafeAttribute("class", "ebx_NavigationPaneScrollControl");
		aBuilder.addSafeAttribute("onmousedown", "EBX_Perspective.scrollNavigationPaneUpMouseDown();");
		// stop scroll on mouse up
		aBuilder.addSafeAttribute("onmouseup", "EBX_Perspective.stopScrollNavigationPane();");
		aBuilder.addSafeAttribute("onmouseout", "EBX_Perspective.stopScrollNavigationPane();");
		aBuilder.add(">");
		aBuilder.add("<div");
		aBuilder.addSafeAttribute("class", UICSSCatalog.BUTTON.SMALL_ICON);
		aBuilder.add(">");
		aBuilder.add("</div>");
		aBuilder.add("</div>");
	}
    
    /**
     * Looks up the perspective by the name held in the session selection. Each section becomes one
     * list entry.
     */
    private final void addSections(ManagerContext aManagerContext, UIBuilder aBuilder)
    {
    	String perspectiveName = aManagerContext.getHesSessionSelection().getPerspectiveName();    	
        Perspective aPerspective = PpvPerspective.getInstance(perspectiveName,aManagerContext.getSession(),aBuilder.getRepository());
        List<PerspectiveSectionItem> sections = aPerspective.getSectionItems();
        // An empty perspective writes nothing at all, not even an empty list.
        if (sections.isEmpty())
            return;

        aBuilder.add("<ul class=\"ebx_perspectiveSections\">");
        for (PerspectiveSectionItem section : sections)
        	addSection( section, aManagerContext, aBuilder);
        aBuilder.add("</ul>");
    }
    
    /**
     * The section title goes in an h2. A section flagged with a top separator also gets the extra
     * separator class.
     */
    private final void addSection(PerspectiveSectionItem section, ManagerContext aManagerContext, UIBuilder aBuilder)
    {
    	String sectionCSSClass = "ebx_perspectiveSection";
		if (section.hasTopSeparator())
			sectionCSSClass += " ebx_perspectiveSectionWithSeparator";
		aBuilder.add("<li");
		aBuilder.addSafeAttribute("class", sectionCSSClass);
		aBuilder.add(">");
		aBuilder.add("<h2>");
		addLabel(section, aBuilder);
		aBuilder.add("</h2>");// end of  </h2> 
		// Items are passed with a null parent group id and isFirstLevel set to true. Groups
		// directly under a section therefore carry no parentGroup in their client record and get
		// the first-level hover listeners.
		addSubMenuItems(null,filterItems(section.getItems()), true, aManagerContext, aBuilder);
		aBuilder.add("</li>");    
    }
    
	/**
	 * Writes the item label in a span, adding a title tooltip when the item has a description. The
	 * description is localized, and its double quotes are replaced so it cannot end the quoted
	 * title attribute early.
	 */
	private void addLabel(PerspectiveItem aMenuItem, UIBuilder aBuilder)
	{
		UserMessage description = aMenuItem.getDescription();
		aBuilder.add("<span");
		if (description != null)
		{
			String descriptionEscaped=TextUtils.replaceDoubleQuoteByHtmlQuote(aBuilder.getMessageLocalized(description));
			aBuilder.add(" title=\"").add(descriptionEscaped).add("\"");
		}
		aBuilder.add("> ");
		// The label goes through addSafeInnerHTML, while the tooltip above is appended with add
		// after its own quote replacement.
		aBuilder.addSafeInnerHTML(aMenuItem.getLabel(aBuilder.getLocale()));
		aBuilder.add("</span>");// closing <span>
	}

	/**
	 * groupId, chosen by the caller, identifies the li element and the client record.
	 * displayPartId is a new unique id for the collapsible block. The toggle button id is derived
	 * from it: for a display part id X, it is X_ExpandCollapse.
	 */
	private final void addGroup(String parentGroupId,String groupId, PerspectiveGroupItem group, boolean isFirstLevel, ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		String displayPartId = aBuilder.getNewUniqueId();
		// The  button near the group label: collapse expand only
		String toggleButtonId = displayPartId+"_ExpandCollapse";
		
		// A group contains the current item when it is one of that item's ancestors. This sets the
		// selected title class and, unless the pane is reduced, the initial expansion.
		boolean isAncestorOfCurrentMenuItem;
		if (currentPerspectiveMenuItemOrNull != null)
			isAncestorOfCurrentMenuItem = group.isAncestorOf(currentPerspectiveMenuItemOrNull);
		else
			isAncestorOfCurrentMenuItem = false;
		// In a reduced pane every group starts collapsed, even the one that holds the current
		// item.
		boolean initiallyExpanded;
		// if navigation pane is reduced, the collapsibles transforms to buttons
		if (aManagerContext.isCurrentNavigationPaneReduced())
			initiallyExpanded = false;
		else
			initiallyExpanded = isAncestorOfCurrentMenuItem;
		
		// Determine if one of the group's parent's sibling should be collapsed
		boolean isOneOfMySiblingsIsGroupAndInitiallyExpanded = false; 
		
		// A group outside the current branch is hidden when its parent is a group on that branch
		// but not the current item's direct parent. Example: with section S > G1 > G2 > current
		// action A, a group G3 under G1 is hidden. G2 is not, because it is an ancestor of A.
		// Nothing directly under S is hidden, because its parent is a section.
		if (currentPerspectiveMenuItemOrNull != null && !aManagerContext.isCurrentNavigationPaneReduced() && !isAncestorOfCurrentMenuItem)
		{
			PerspectiveItem parentOfCurrentPerspectiveMenuItem = currentPerspectiveMenuItemOrNull.getParent();
			if (parentOfCurrentPerspectiveMenuItem != null)
			{
				PerspectiveItem parent = group.getParent();
				if (parent != null 
						&& parent.getType() != PerspectiveItemType.section
						&& !parentOfCurrentPerspectiveMenuItem.equals(parent)
						&& parent.isAncestorOf(currentPerspectiveMenuItemOrNull))
				{
					isOneOfMySiblingsIsGroupAndInitiallyExpanded = true; 
				}
			}
		}		
		List<PerspectiveItemWithIcon> groupItems = group.getItems();
		// The filtered list drives both the rendered children and childrenCount, so actions
		// removed by filterItems are not counted.
		List<PerspectiveItemWithIcon> filteredItems = filterItems( groupItems); 		
		aBuilder.add("<li");
		aBuilder.addSafeAttribute("id", groupId);
		String cssClass = "ebx_perspectiveGroup" ; 
		if (initiallyExpanded){
			cssClass += " ebx_PerspectiveGroupExpanded";
		}
		if (isOneOfMySiblingsIsGroupAndInitiallyExpanded){
			cssClass += " ebx_perspectiveItemHidden";
		}
		aBuilder.addSafeAttribute("class",cssClass);
			
		aBuilder.add(">");

		aBuilder.add("<a");
		aBuilder.addSafeAttribute("href", "#");
		// The whole group link forwards its click to the expand/collapse button through
		// toggleButtonId. That is why the button below must receive exactly this id.
		aBuilder.addSafeAttribute("onclick", "document.getElementById('" + toggleButtonId + "').click();");
		if (isFirstLevel)
		{
			// First-level groups get hover listeners. Firefox before version 10 gets mouseover and
			// mouseout; every other browser gets mouseenter and mouseleave.
			EndUserBrowser browser = aBuilder.getEndUserTechnicalSettings().getBrowser();
			if (browser.isFirefox() && !browser.isFirefoxVersionOrHigher(10))
			{
				// For compatibility
				aBuilder.addSafeAttribute("onmouseover", "EBX_Perspective.mouseenterItemFirstLevelListener(this)");
				aBuilder.addSafeAttribute("onmouseout", "EBX_Perspective.mouseleaveItemFirstLevelListener(this)");
			}
			else
			{
				aBuilder.addSafeAttribute("onmouseenter", "EBX_Perspective.mouseenterItemFirstLevelListener(this)");
				aBuilder.addSafeAttribute("onmouseleave", "EBX_Perspective.mouseleaveItemFirstLevelListener(this)");
			}
		}
		aBuilder.add(">");// close the <a> 
	
		aBuilder.add("<h3");
		if (isAncestorOfCurrentMenuItem)
			aBuilder.addSafeAttribute("class", "ebx_perspectiveTitleSelected");

		aBuilder.add(">");// close the <h3>
		PerspectiveIcon icon = group.getIcon();
		String iconCSSClass = UICSSCatalog.BUTTON.ICON;
		// A css icon adds "fa" and the icon reference to the class list, and a url icon becomes an
		// inline background image. With no icon, or another icon type, only the base icon class is
		// written.
		if (icon != null && icon.getType() == PerspectiveIconType.css)
			iconCSSClass += " fa " + icon.getReference();
		aBuilder.add("<span");
		aBuilder.addSafeAttribute("class", iconCSSClass);
		if (icon != null && icon.getType() == PerspectiveIconType.url)
			aBuilder.addSafeAttribute("style", "background-image: url(" + icon.getReference() + ");");
		aBuilder.add(">");// close <span> with group icon
		aBuilder.add("</span>");// closing <span> with group icon

		// The wrapper span opened here for first-level groups is closed after the label, further
		// down, under the same condition.
		if (isFirstLevel)
		{
			aBuilder.add("<span");// opening <span>, containing group first level label
			aBuilder.addSafeAttribute("class","ebx_PerspectiveGroupLabelWithButtonFirstLevel ebx_PerspectiveGroupLabelFirstLevelFloatingClosedTransitionEnd");
			aBuilder.add(">");// close <span> with expand/collapse the group
		}
			
		// The  button near the group label: collapse expand only (opening <div>)
		UIButtonSpecJSActionSwitch expandCollapse = new UIButtonSpecJSActionSwitch(EbxMessages.get__general_Collapse(),
				EbxMessages.get__general_Expand(), "EBX_Perspective.collapseGroup(\"" + displayPartId + "\")",
				"EBX_Perspective.expandGroup(\"" + displayPartId + "\")");
		// the group link clicks this button through its id
		expandCollapse.setId(toggleButtonId);
		expandCollapse.setCssClass(UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_COLLAPSE);
		expandCollapse.setCssClass2(UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_EXPAND);
		expandCollapse.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
		expandCollapse.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
		expandCollapse.setExcludedFromTabFocus(true);
		// The initial state is set only when the group starts collapsed; an expanded group keeps
		// the switch's default state. This matches the collapsed class put on the block below.
		if (!initiallyExpanded)
			expandCollapse.setInitialState(true);
		aBuilder.addButton(expandCollapse);
				
		// Only an expanded first-level group is recorded as the client's button for collapsing the
		// current root group, so at most the group on the current branch is stored there.
		if (isFirstLevel && initiallyExpanded)
			aBuilder.addJS("EBX_Perspective.buttonToClickToCollapseCurrentGroupRoot = document.getElementById(\"").addJS(toggleButtonId).addJS("\");");
		
		// label
		String labelCSSClass = "ebx_PerspectiveLabel";
		if (isFirstLevel)
			labelCSSClass += " ebx_PerspectiveGroupLabelFirstLevel";
		
		aBuilder.add("<span");
		aBuilder.addSafeAttribute("class", labelCSSClass);
		aBuilder.add(">");
		addLabel(group, aBuilder);
		aBuilder.add("</span>");// closing <span>
		
		
		if (isFirstLevel)
			aBuilder.add("</span>");// closing <span>, containing group first level label
		
		aBuilder.add("</h3>");//label of group 
		aBuilder.add("</a>");//Link of group
		
		//Opening Div of group i.e. one level of parent. 
		aBuilder.add("<div");
		aBuilder.add(" id=\"").add(displayPartId).add("\"");
		// The collapsed class here must agree with initiallyExpanded, which also decides the
		// switch's initial state above. A mismatch would show a collapsed block next to an
		// "expanded" switch.
		if (initiallyExpanded)
			aBuilder.add(" class=\"").add(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK).add("\"");
		else
			aBuilder.add(" class=\"").add(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK).add(" ").add(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK_COLLAPSED)
					.add("\"");
		aBuilder.add(">");// closing <div>
		
		aBuilder.add("<div");
	
		aBuilder.add(" class=\"").add(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK_CONTENT).add("\"");
		aBuilder.add(">");// closing <div>
		// Children are written inside the content div, with this group's id as their parent id.
		// The returned list holds the ids of the child groups only, in display order.
		List<String> childrenIds = addSubMenuItems(groupId,filteredItems,false, aManagerContext, aBuilder);
		aBuilder.add("</div>");// closing <div>
		aBuilder.add("</div>");// closing <div>
		
		//Closing Li		
		aBuilder.add("</li>");
		
		// register the group hierarchy for the client script
		JsonObjectBuilder jsonGroupBuilder = Json.createObjectBuilder();
		// Example: a group with three filtered items, one of them a group with id c, under a
		// parent with id p, produces {"childrenCount":3,"parentGroup":"p","childrenGroup":["c"]}.
		// This script is added after the children are rendered, so the records of the descendants
		// come before the parent's.
		jsonGroupBuilder.add("childrenCount", filteredItems.size());
		if (parentGroupId != null)
			jsonGroupBuilder.add("parentGroup", parentGroupId);
		if (!childrenIds.isEmpty())
			jsonGroupBuilder.add("childrenGroup", Json.createArrayBuilder(childrenIds));
		aBuilder.addJS("EBX_Perspective.group[\"").addJS(groupId).addJS("\"] = ").addJS(jsonGroupBuilder.build().toString()).addJS(";");
	}

	/**
	 * Returns a new list and leaves the input unchanged. Groups and other non-action items are
	 * kept; an action is kept only when its extended action reports being a service. Action items
	 * are cast on the assumption that they are PerspectiveActionItem instances wrapping a
	 * PerspectiveActionExtended; any other kind would throw ClassCastException.
	 */
	private List<PerspectiveItemWithIcon> filterItems(List<PerspectiveItemWithIcon> groupItems)
	{
		List<PerspectiveItemWithIcon> filteredItems = groupItems.stream().filter((PerspectiveItemWithIcon aParam)-> {
			if (aParam.getType() ==  PerspectiveItemType.action){
				// only displays service actions
				PerspectiveActionItem perspectiveActionItem = (PerspectiveActionItem) aParam;
				PerspectiveActionExtended action  = (PerspectiveActionExtended)perspectiveActionItem.getAction();
					return action.isService(); // is service action					
			}
			return true; // we keep group and sections
		}).collect(Collectors.toList());
		return filteredItems;
	}

	/**
	 * Wraps the children in one ul and returns the ids generated for the child groups. Every group
	 * gets a fresh unique id here, and the caller's parentGroupId is passed down to it as that
	 * group's parent.
	 */
	private List<String> addSubMenuItems(String parentGroupId,List<PerspectiveItemWithIcon> children, boolean isFirstLevel, ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		ArrayList<String> ret = new ArrayList<String>();
		aBuilder.add("<ul class=\"ebx_perspectiveGroups\">");// opening <ul>
		// An empty list still renders one placeholder entry, with a null action, so the user sees
		// the "no action" message instead of an empty block.
		if (children.isEmpty())
			addAction(null, isFirstLevel, aManagerContext, aBuilder);
		else
		{
			for (PerspectiveItemWithIcon subMenuItem : children)
			{
				if (PerspectiveItemType.action == subMenuItem.getType() )
				{
					addAction((PerspectiveActionItem) subMenuItem, isFirstLevel, aManagerContext, aBuilder);
				}
				else
				{
					String childGroupId = aBuilder.getNewUniqueId();
					addGroup(parentGroupId,childGroupId,(PerspectiveGroupItem) subMenuItem, isFirstLevel, aManagerContext, aBuilder);
					ret.add(childGroupId);
				}
			}
		}
		aBuilder.add("</ul>");			// closing </ul>
		return ret;
	}

	/**
	 * A null actionMenuItem is the empty-list placeholder. It is never hidden or selected, gets no
	 * href, icon or workflow indicator, and shows the "no action" message in the not-defined text
	 * style.
	 */
	private final void addAction(PerspectiveActionItem actionMenuItem, boolean isFirstLevel, ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		// Determine if one of the action's parent's sibling should be collapsed
		boolean isOneOfMySiblingsIsGroupAndInitiallyExpanded = false; 
		
		// Uses the same hiding rule as addGroup, without the ancestor check. In the S > G1 > G2 >
		// A example, actions under G1 are hidden, while A and its siblings under G2 stay visible.
		if (actionMenuItem != null && currentPerspectiveMenuItemOrNull != null && !aManagerContext.isCurrentNavigationPaneReduced())
		{
			PerspectiveItem parentOfCurrentPerspectiveMenuItem = currentPerspectiveMenuItemOrNull.getParent();
			if (parentOfCurrentPerspectiveMenuItem != null)
			{
				PerspectiveItem parent = actionMenuItem.getParent();
				if (parent != null 
						&& parent.getType() != PerspectiveItemType.section
						&& !parentOfCurrentPerspectiveMenuItem.equals(parent)
						&& parent.isAncestorOf(currentPerspectiveMenuItemOrNull))
				{
					isOneOfMySiblingsIsGroupAndInitiallyExpanded = true; 
				}
			}
		}			
		aBuilder.add("<li");
		String cssClass = "ebx_perspectiveAction";
		if (isOneOfMySiblingsIsGroupAndInitiallyExpanded){
			cssClass += " ebx_perspectiveItemHidden";
		}
		aBuilder.addSafeAttribute("class", cssClass);
		aBuilder.add(">");// close the li
		
		aBuilder.add("<a");
		
		// For actions, the link is the href of the action
		String hrefOfAction;
		PerspectiveActionExtended action;
		if (actionMenuItem != null)
		{
			// The link is null when the context has no current perspective. In that case the
			// anchor below is written with no href and no onclick.
			hrefOfAction = getLinkForPerspectiveAction(actionMenuItem, aManagerContext, aBuilder);
			action= (PerspectiveActionExtended) actionMenuItem.getAction();
		}
		else
		{
			hrefOfAction = null;
			action = null ;
		}
		
		if (!StringUtils.isEmpty(hrefOfAction) && action != null)
		{		
			// Create confirmation message for services
			String confirmationMessage = getConfirmationMessage( aManagerContext,action);
			// Without a confirmation message the link is a plain href. With one, href becomes "#"
			// and the confirm dialog navigates only on yes. The URL's quotes are escaped because
			// it is embedded in a single-quoted JavaScript string.
			if (StringUtils.isEmpty(confirmationMessage)){
				aBuilder.addSafeAttribute("href", hrefOfAction);
			}else{
				// prevent XSS 
				String jsAction = JS.ebx_confirm(JS.Ebx_ConfirmParam.newInstance()
				.question(confirmationMessage)
				.jsCommandYes("window.location.href='" + UICommonUtils.escapeQuotesCharacters(hrefOfAction) + "'"));
				aBuilder.addSafeAttribute("href", "#");
				aBuilder.addSafeAttribute("onclick", jsAction);
			}
		}

		// Same first-level hover listeners as in addGroup, with the same Firefox version split.
		if (isFirstLevel)
		{
			EndUserBrowser browser = aBuilder.getEndUserTechnicalSettings().getBrowser();
			if (browser.isFirefox() && !browser.isFirefoxVersionOrHigher(10))
			{
				// For compatibility
				aBuilder.addSafeAttribute("onmouseover", "EBX_Perspective.mouseenterItemFirstLevelListener(this)");
				aBuilder.addSafeAttribute("onmouseout", "EBX_Perspective.mouseleaveItemFirstLevelListener(this)");
			}
			else
			{
				aBuilder.addSafeAttribute("onmouseenter", "EBX_Perspective.mouseenterItemFirstLevelListener(this)");
				aBuilder.addSafeAttribute("onmouseleave", "EBX_Perspective.mouseleaveItemFirstLevelListener(this)");
			}
		}
		
		aBuilder.add(">");// close the link
		aBuilder.add("<h4");
		// Uses equals against the stored current item, so only the matching action's h4 is marked
		// selected.
		if (actionMenuItem != null && actionMenuItem.equals(currentPerspectiveMenuItemOrNull))
			aBuilder.addSafeAttribute("class", "ebx_perspectiveTitleSelected");

		aBuilder.add(">");// close the <h4>
		PerspectiveIcon icon = actionMenuItem==null? null: actionMenuItem.getIcon();
		String iconCSSClass = UICSSCatalog.BUTTON.ICON;
		if (icon != null && icon.getType() == PerspectiveIconType.css)
			iconCSSClass += " fa " + icon.getReference();
		aBuilder.add("<span");
		aBuilder.addSafeAttribute("class", iconCSSClass);
		if (icon != null && icon.getType() == PerspectiveIconType.url)
			aBuilder.addSafeAttribute("style", "background-image: url(" + icon.getReference() + ");");
		aBuilder.add(">");// close the square with icon
		if (action!=null)
		{
			ServiceKey serviceKey = action.getServiceKey();
			// For the workflow service, the workflow view parameter is read. A missing or empty
			// value means the inbox.
			if(ServiceKey.WORKFLOW.equals(serviceKey))
			{
				String aFormattedWorkflowView = (String) action.getParameters().get( UIHttpConstants.PNAME_WORKFLOW_VIEW);
				WorkflowView workflowView;
				
				if(StringUtils.isEmpty(aFormattedWorkflowView))
				{
					workflowView=WorkflowView.INBOX;
				}
				else
				{
					workflowView=WorkflowView.parse(aFormattedWorkflowView);	
				}
								
				// parse may yield null for an unrecognised value; then no indicator is added. The
				// indicator is placed inside the icon span, before the label.
				if (workflowView!=null &&  workflowView.isInbox()  )
				{
					aBuilder.add(UIWorkflowUtils.getWorkflowIndicator(aBuilder, UIWorkflowUtils.WorkflowInfoDisplay.ALL));	
				}
				
			}
		}
		
		aBuilder.add("</span>");// close the square with icon

		// Add label
		String labelCSSClass = "ebx_PerspectiveLabel";
		if (isFirstLevel)
			labelCSSClass += " ebx_PerspectiveActionLabelFirstLevel";
		if (actionMenuItem == null)
			labelCSSClass+=" "+UICSSClasses.TEXT.VALUE_ND;
		aBuilder.add("<span");
		aBuilder.addSafeAttribute("class", labelCSSClass);
		aBuilder.add(">");
		if(actionMenuItem == null)
		{
			aBuilder.add(UiMessages.get_Perspectives_Action_None());
		}
		else
		{
			addLabel(actionMenuItem, aBuilder);// item label
		}
		aBuilder.add(
				"</span>");// closing <span>
		
		
		
		aBuilder.add("</h4>");
		aBuilder.add("</a>");
		aBuilder.add("</li>");
	}
	
	/**
	 * Returns null when the action has no declaration key, when the schema cannot be resolved,
	 * when no service is found, or when the service's confirmation is missing or disabled.
	 * Otherwise it returns the display policy's confirmation text. The cast to PpvServiceAction
	 * relies on this being called only for actions that passed filterItems.
	 */
	private String getConfirmationMessage( ManagerContext aManagerContext, PerspectiveActionExtended anAction)
	{
		PpvServiceAction action= (PpvServiceAction) anAction;
	    JBSServiceDeclarationKey serviceDeclarationKey = action.getServiceDeclarationKey();
	    if (serviceDeclarationKey == null)
	      return null;
	    ServiceKey serviceKey = serviceDeclarationKey.getServiceKey();
	    
	    UsdService service;
	    UsdServiceManager serviceManager = aManagerContext.getServiceManager();
	    // Built-in services, and services whose identifier is not in the data model, are looked up
	    // by key alone, without a schema.
	    if(serviceKey.isBuiltInService() || !serviceKey.isIdentifierInDataModel())
	    {
	    	// no schema to find because the service identifier is not defined into the data model
	    	service = serviceManager.findService(serviceKey);
	    }
	    else
	    { 
	    	// the service identifier is defined into the data model, we need to find out the unique schema 
	    	// on which the service is available

	    	Schema schema;
	    	// A declared schema name is resolved in the repository. Otherwise the schema comes
	    	// from the data set selected in the action's own parameters, and with no such schema
	    	// there is no confirmation.
	    	SchemaInModuleName schemaInModuleName = serviceDeclarationKey.getSchemaInModuleName();
	    	if(schemaInModuleName != null)
	    	{
	    		// this data model service applies only on one schema
	    		schema = schemaInModuleName.lookupSchemaInRepository(aManagerContext.getRepository());
	    	}
	    	else
	    	{
	    		// this data model service applies on several schemas of the same module
	    		// look for the unique schema we are working on
	    		HesSelectionSpec hesSelectionSpec= HesSelectionSpec.buildFromParameterMap(action.getParameters());
	    		schema=getSchema(hesSelectionSpec,aManagerContext.getRepository());
	    		if (schema==null)
	    			return null;
	    	}
	    	service = serviceManager.findService(schema,serviceKey);
	    }

	    if (service == null)
	    	return null;

	    UsdConfirmationOnServiceLaunch confirmation = service.getConfirmation();
	    if (confirmation == null || confirmation.isConfirmationDisabled())
	    	return null;

	    // Create confirmation message
	    return aManagerContext.getDisplayPolicy().getServiceConfirmation(service);
	}
	/**
	 * Follows selection, then home key, then data space, then data set. Any missing step returns
	 * null. The data set found is cast to ICfContent to read its schema.
	 */
	private Schema getSchema(HesSelectionSpec aSelection, Repository aRepository)
	{
		if (!aSelection.isInstanceSelected())
			return null;
		
		HomeKey homeKey = aSelection.getHomeKey();
		
		if (homeKey == null)
			return null;
		
		AdaptationHome dataSpace = aRepository.lookupHome(homeKey);
		if (dataSpace == null) 
			return null;
		
		Adaptation dataSet = dataSpace.findAdaptationOrNull(aSelection.getInstanceReference());
		if (dataSet == null)
			return null;
		
		ICfContent iCfContent= (ICfContent)dataSet;
		return iCfContent.getSchema();
	}

	/**
	 * Uses the context's current perspective, a separate lookup from the name-based one in
	 * addSections. It converts the item id to a string and builds the request link that selects it
	 * within that perspective.
	 */
	private String getLinkForPerspectiveAction(PerspectiveActionItem action,ManagerContext aManagerContext,UIBuilder aBuilder)
	{
		PpvPerspective perspective=aManagerContext.getCurrentPerspectiveOrNull();
		if (perspective == null) // no valid perspective has been found (wrong name, wrong user ...)
			return null;
		
		return PpvPerspective.getRequestLinkToSelectPerspective(""+ action.getId(),perspective.getName() ,  aBuilder);
	}

}
