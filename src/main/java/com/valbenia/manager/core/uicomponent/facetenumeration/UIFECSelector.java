/*
 * Renders the body of the facet enumeration selector popup as plain HTML plus script hooks,
 * without loading any values on the server side. It writes a list box that starts empty, a hidden
 * wait area, a search field with its button, and four paging buttons, each wired to an
 * EBX_FacetEnumeration client function. The emitted script waits for the workspace content area,
 * then initialises the selector and issues the first Ajax call that fills the list.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInPopup;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;

/*******************************************************************************************************************
 * The part of the component responsible of searching relevant records and displaying them. This is used from the FEC
 * selector popup.
 *******************************************************************************************************************/
public class UIFECSelector extends UIAbstractComponentInPopup
{
	/**
	 * The search button and the input's focus and blur handlers both refer to this id, so the two
	 * uses must stay equal.
	 */
	private static final String SEARCH_BUTTON_ID = UICSSCatalog.globalPrefix + "FacetEnum_SearchButton";
	@Override
	protected void doResponseHeader(ManagerContext managerContext, UIBuilder out)
	{
		// The header gets only an empty div with the facet-enum title class, and no title text is
		// written from Java.
		out.add("<div class=\"").add(UICSSConstants.WIDGETS.SEARCH_FIELD.FACET_ENUM_TITLE).add("\"></div>");
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean aEscapeHTML)
	{
		// Returning null supplies no form label for the popup's title.
		return null;
	}

	@Override
	protected void doResponseInWorkspaceContent(ManagerContext managerContext, UIBuilder out)
	{
		/*--------- List of values ------------*/
		out.add_cr().add("<div id=\"ebx_FacetEnumerationSelectorValuesDivWrap\">");
			out.add_cr().add("  <div id=\"on_valuesDiv\">");
				// Eleven rows are visible and no options are written here, so the list stays empty
				// until script fills it. Double-click submits the selection, and key-up uses the
				// same handler as the search input.
				out.add_cr().add("    <select style=\"width: 100%;\" ondblclick=\"EBX_FacetEnumeration.selector_submit();\" onkeyup=\"EBX_FacetEnumeration.selector_listKeyUp(event, this);\" size=\"11\" id=\"on_values\"></select>");
			out.add_cr().add("  </div>");
			// The wait block starts hidden with display none.
			out.add_cr().add("  <div id=\"on_waitDiv\" style=\"display: none; text-align: center;\">");
				out.add_cr().add("    <div class=\"ebx_waitAnimDiv\" style=\"height: 100px;\"></div>");
				out.add_cr().add("    <div id=\"on_waitDivText\"></div>");
			out.add_cr().add("  </div>");
		out.add_cr().add("</div>");

		/*--------- Search zone ------------*/
		out.add("<div class=\"").add(UICSSConstants.WIDGETS.SEARCH_FIELD.SEARCH_FIELD_CONTAINER).add("\">");
			out.add("<input type=\"text\" id=\"on_display\" class=\"").add(UICSSConstants.WIDGETS.SEARCH_FIELD.SEARCH_FIELD_INPUT).add("\"");
				out.add(" onkeyup=\"EBX_FacetEnumeration.selector_listKeyUp(event, this);\"");
				// While the input has focus, the search button gets the default-button class, and
				// the blur handler below removes it again. Both look the button up by
				// SEARCH_BUTTON_ID.
				out.add(" onfocus=\"EBX_Utils.addCSSClass(document.getElementById('").add(SEARCH_BUTTON_ID).add("'), '").add(UICSSCatalog.BUTTON.DEFAULT_BUTTON).add("');\"");
				out.add(" onblur=\"EBX_Utils.removeCSSClass(document.getElementById('").add(SEARCH_BUTTON_ID).add("'), '").add(UICSSCatalog.BUTTON.DEFAULT_BUTTON).add("');\"");
			out.add(" />");
			// The localized "Search" text is passed as the label, though the button is laid out as
			// an icon only.
			UIButtonSpecJSAction submitSearch = new UIButtonSpecJSAction(CommonMessages.get__general_Search(), "EBX_FacetEnumeration.selector_search()");
			submitSearch.setId(SEARCH_BUTTON_ID);
			submitSearch.setButtonLayout(UIButtonLayout.ICON_ONLY);
			submitSearch.setButtonIcon(UIButtonIcon.SEARCH);
			submitSearch.setCssClass(UICSSConstants.WIDGETS.SEARCH_FIELD.SEARCH_FIELD_BUTTON);
			out.addButton(submitSearch);
		out.add("</div>");

		/*--------- Buttons for paging ------------*/
		UIButtonSpecJSAction firstPage = new UIButtonSpecJSAction(CommonMessages.get__general_Page_First(), "EBX_FacetEnumeration.selector_firstPage()");
		// Unlike the search button, the paging ids are fixed literals without the global CSS
		// prefix.
		firstPage.setId("onFacetEnum_FirstPageIcon");
		firstPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
		firstPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_FIRST_BUTTON);
		out.addButton(firstPage);

		UIButtonSpecJSAction previousPage = new UIButtonSpecJSAction(CommonMessages.get__general_Page_Previous(), "EBX_FacetEnumeration.selector_previousPage()");
		previousPage.setId("onFacetEnum_PreviousPageIcon");
		previousPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
		previousPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_PREVIOUS_BUTTON);
		out.addButton(previousPage);

		UIButtonSpecJSAction nextPage = new UIButtonSpecJSAction(CommonMessages.get__general_Page_Next(), "EBX_FacetEnumeration.selector_nextPage()");
		nextPage.setId("onFacetEnum_NextPageIcon");
		nextPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
		nextPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_NEXT_BUTTON);
		out.addButton(nextPage);

		UIButtonSpecJSAction lastPage = new UIButtonSpecJSAction(CommonMessages.get__general_Page_Last(), "EBX_FacetEnumeration.selector_lastPage()");
		lastPage.setId("onFacetEnum_LastPageIcon");
		lastPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
		lastPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_LAST_BUTTON);
		out.addButton(lastPage);
		
		// Waiting for the content area to be ready means the select and buttons written above
		// exist before selector_init runs. The init call comes before the initial Ajax call.
		out.addJS_cr("YAHOO.util.Event.onContentReady(\"").addJS(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CONTENT_AREA).addJS("\", function () {EBX_FacetEnumeration.selector_init(); EBX_FacetEnumeration.selector_initialAjaxCall();});");
	}

}
