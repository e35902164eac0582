/*
 * Renders a table's advanced search pane as HTML and registers its parts with client-side
 * JavaScript. The build step fills two ordered lists of deferred render callbacks. The left list
 * gets the apply button. The right list gets save, load, the activate-all checkbox and a scroll
 * compensation div. doResponse then opens a form and runs those callbacks inside the actions
 * container. It writes a hidden messages container and the structured search component taken from
 * the table's QSA object, closes the form, and calls registerPane with the element ids it wrote.
 * The build step must run before doResponse, or both sides of the criterion line render as empty
 * divs.
 */
package com.valbenia.manager.core.filters.advancedSearch.pane;

import static com.valbenia.ui.javascript.JS.AdvancedSearchComponents.registerMessageContainer;
import static com.valbenia.ui.javascript.JS.AdvancedSearchComponents.registerPane;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.Request;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.MenuItemWithActionBridge;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.FSMFilters.EVENTS;
import com.valbenia.manager.core.filters.FSMFilters.PARAMETERS;
import com.valbenia.manager.core.filters.advancedSearch.common.constants.UIAdvancedSearchConstants.ID;
import com.valbenia.manager.core.filters.advancedSearch.common.constants.UIAdvancedSearchConstants.STYLE;
import com.valbenia.manager.core.filters.advancedSearch.common.helper.UIQSAFilterHelper;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.form.UIFormRequest;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.schema.Path;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationSpec;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;
import com.valbenia.tools.StreamUtils;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSCatalog.FORM;
import com.valbenia.ui.javascript.JS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

public final class UIAdvancedSearchPaneImpl extends UIPageComponent implements UIAdvancedSearchPane {

	/**
	 * Instances come only from getAdvancedSearchPane, so a pane always starts with two empty
	 * criterion-line lists.
	 */
	private UIAdvancedSearchPaneImpl() { }

	/**
	 * Returns a new {@link UIAdvancedSearchPaneImpl} for HTML rendering.
	 * 
	 * @param builder writer to use to render the pane.
	 * 
	 * @return a new {@link UIAdvancedSearchPaneImpl} for HTML rendering.
	 */
	public static UIAdvancedSearchPaneImpl getAdvancedSearchPane(UIBuilder builder) {
		return new UIAdvancedSearchPaneImpl();
	}
	/**
	 * Builds an advanced search object that can be converted to html code.
	 * After call to this method the html can be retrieved and passed to the user.
	 * 
	 * @param managerContext		context of the request;
	 * @param advancedSearchPane	pane to fill.
	 * 
	 * @return the given {@link UIAdvancedSearchPaneImpl}, filled for HTML rendering.
	 */
	public static UIAdvancedSearchPaneImpl buildAdvancedSearchPane(
			ManagerContext managerContext,
			UIAdvancedSearchPaneImpl advancedSearchPane) {
		// Registers the criterion-line callbacks on the given pane and returns that same instance,
		// so the fill step can be chained with creation.
		buildAdvancedSearchPane(advancedSearchPane);
		
		return advancedSearchPane;
	}
	
	@Override
	public void addPlainHTMLToTheCriterionLineRight(String plainHTML) {
		// The fixed string is wrapped as a chunk so it sits in the same list as callback chunks
		// and renders in the same position order.
		this.criterionLineRight.add(new AdvancedSearchElementHTML(new UIAdvancedSearchPaneHTMLChunk(plainHTML)));
	}

	@Override
	public void addHTMLChunkToTheCriterionLineLeft(Consumer<UIBuilder> htmlChunk) {
		// The callback is stored, not run; it writes into the builder only when doResponse renders
		// the criterion line.
		this.criterionLineLeft.add(new AdvancedSearchElementHTML(htmlChunk));
	}

	@Override
	public void addHTMLChunkToTheCriterionLineRight(Consumer<UIBuilder> htmlChunk) {
		this.criterionLineRight.add(new AdvancedSearchElementHTML(htmlChunk));
	}

	/**
	 * Element that renders itself into the pane.
	 */
	private static abstract class AdvancedSearchElement {
		/**
		 * Implementations write their own markup into the builder at the point where the pane
		 * reaches them.
		 */
		protected abstract void doResponse(UIBuilder builder);
	}
	
	private final static class AdvancedSearchElementHTML extends AdvancedSearchElement {
		private final Consumer<UIBuilder> htmlChunk;
		
		private AdvancedSearchElementHTML(Consumer<UIBuilder> html) {
			this.htmlChunk = html;
		}

		@Override
		protected void doResponse(UIBuilder builder) {
			// A null chunk renders nothing instead of failing, so adding null leaves a gap in the
			// line.
			if (this.htmlChunk != null) {
				this.htmlChunk.accept(builder);
			}
		}
	}
	
	/**
	 * Both lists keep insertion order and allow duplicates; an element added twice renders twice.
	 */
	private final List<AdvancedSearchElement> criterionLineLeft = new ArrayList<>();
	private final List<AdvancedSearchElement> criterionLineRight = new ArrayList<>();
	
	@Override
	public void doResponse(ManagerContext managerContext, UIBuilder builder) {
        // The scrollable wrapper's id is generated for each response, so it reaches the script
        // only through the registerPane call below.
        String scrollableContentId = builder.getNewUniqueId();
        
    	UIFormRequest uiFormRequest = new UIFormRequest();
    	uiFormRequest.setId(ID.WORKSPACE_SEARCH_AREA);
    	// The criterion line, the messages line and the scrollable content are all written between
    	// doResponseStart and doResponseEnd, so they sit inside the search form.
    	uiFormRequest.doResponseStart(builder);
    	
    	this.createCriterionLine(builder);
    	this.createMessagesLine(managerContext, builder);
    	
        builder.add("<div");
        builder.addSafeAttribute("id", scrollableContentId);
        builder.addSafeAttribute("class", STYLE.SCROLLABLE_CONTENT);
        builder.add(">");
        
        builder.add("<div");
        builder.addSafeAttribute("id", ID.CRITERION_CONTAINER);
        builder.add(">");
        
		// The structured search editor is the QSA object's component at ROOT/STRUCTURED_SEARCH,
		// rendered inside the criterion container.
		UIComponentChangingValue structuredSearchComponent = managerContext
				.getTableManagerContext()
				.getQsaObject()
				.getComponent(builder, Path.SELF.add(QSAObject.ROOT).add(QSAObject.Root.STRUCTURED_SEARCH));
		structuredSearchComponent.doResponse(builder);
		
        builder.add("</div>");
        
        builder.add("</div>");
        
        uiFormRequest.doResponseEnd(builder);
        
        Map<ParameterName, String> params = new HashMap<>();
        // The parameter holds the literal token "$lineId", not a real line id, so the
        // add-criterion URL carries that token.
        params.put(PARAMETERS.AdvancedSearch_LineIdentifier, "$lineId");
        String addCriterionUrl = builder.getRequestLink(EVENTS.AdvancedSearch_add_criterion, params);
        
        // Every id here must match one written above (actions, messages and criterion containers,
        // scroll compensation div, generated scroll id); renaming one only in the HTML leaves the
        // script without that element.
        builder.addJS_cr(
        		registerPane(
        				ID.WORKSPACE_SEARCH_AREA,
        				ID.ACTIONS_CONTAINER,
        				ID.SCROLL_COMPENSATION,
        				ID.MESSAGES_CONTAINER,
        				ID.CRITERION_CONTAINER,
        				scrollableContentId,
        				addCriterionUrl));
        
	}
	
	//-----------------------------------------------------------------
	//  CRITERION LINE
	//-----------------------------------------------------------------
	private void createCriterionLine(UIBuilder builder) {
        // The actions container holds a left and a right div, and each side is filled from its own
        // list.
        builder.add("<div");
        builder.addSafeAttribute("id", ID.ACTIONS_CONTAINER);
        builder.addSafeAttribute("class", STYLE.CRITERIA_ACTIONS);
        builder.add(">");
		
        builder.add("<div");
        builder.addSafeAttribute("class", STYLE.CRITERIA_ACTIONS_LEFT);
        builder.add(">");
        
        // Left elements render in the order they were added; with the default build this is just
        // the apply button.
        for (AdvancedSearchElement commandElement : this.criterionLineLeft) {
        	commandElement.doResponse(builder);
        }
        builder.add("</div>");

        
        builder.add("<div");
        builder.addSafeAttribute("class", STYLE.CRITERIA_ACTIONS_RIGHT);
        builder.add(">");
        
        // Right elements render in the order they were added: save, load, activation checkbox,
        // then the scroll compensation div.
        for (AdvancedSearchElement commandElement : this.criterionLineRight) {
        	commandElement.doResponse(builder);
        }

        builder.add("</div>");
        
        builder.add("</div>");
	}
	
//-----------------------------------------------------------------
//MESSAGES TOO MANY LINE
//-----------------------------------------------------------------	
	private void createMessagesLine(ManagerContext managerContext, UIBuilder builder) {
		
		// The result is either 0 or the schema's configured threshold, so any value of 1 or more
		// means the table has constraints with too many messages.
		int exceededValidationThreshold = getExceededValidationThreshold(managerContext);
		boolean hasExceededValidationThreshold = exceededValidationThreshold >= 1;
		
		builder.add("<div");
		builder.addSafeAttribute("id", ID.MESSAGES_CONTAINER);
		// The container starts with the display-none class whether or not it has content;
		// registerMessageContainer gets the flag that says if it has any.
		builder.addSafeAttribute("class", STYLE.DISPLAY_NONE);
		builder.add(">");
		
		if (hasExceededValidationThreshold) {
            builder //
		            .add("<div class=\"").add(UICSSCatalog.ERROR).add("\">");
            
            // The localized message embeds the threshold number, e.g. a threshold of 100 is shown
            // in the "too many messages" text.
            builder //
		            .add(ComponentsMessages.get_Table_Search_Severity_Table_TooManyMessages(exceededValidationThreshold));
            
		            builder.add("</div>");
		}
		
		builder.add("</div>");
		
		builder.addJS_cr(
				registerMessageContainer(
						ID.MESSAGES_CONTAINER,
						hasExceededValidationThreshold));
	}
	
	/**
	 * Returns the schema's validation message threshold when the table's validation report flags
	 * constraints with too many messages, otherwise 0. For example, a threshold of 0 returns 0
	 * without fetching any report. A threshold of 50 with a flagged report returns 50, and 50 with
	 * an unflagged report returns 0.
	 */
	private static int getExceededValidationThreshold(ManagerContext managerContext){
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		
		AdaptationTable table = tableManagerContext.getTable();
		Schema schema = AdaptationBridge.getSchema(table.getContainerAdaptation());

		Integer validationMessagesThreshold = schema.getValidationProperties().getValidationMessageThreshold();
		if(validationMessagesThreshold.intValue() < 1){
			return 0;
		}
		// The report is requested with the AS_IS refresh policy and with result logging turned
		// off, so rendering the pane does not log a validation result.
		ValidationSpec spec = new ValidationSpec();
		spec.setRefreshPolicy(ValidationSpec.RefreshPolicy.AS_IS);
		spec.setResultLogged(false);
		ValidationReport informalValidationReport = table.getValidationReport(spec);
		
		if (informalValidationReport.hasConstraintsWithTooManyMessages()) {
			return validationMessagesThreshold;
		}
		
		return 0;
	}
	
	//-----------------------------------------------------------------
	// FULL ADVANCED SEARCH PANE
	//-----------------------------------------------------------------
	private static void buildAdvancedSearchPane(UIAdvancedSearchPane advancedSearchPane) {

		// Only the criterion line is registered here; messages and criteria are produced directly
		// by doResponse.
		buildCriterionLine(advancedSearchPane);
	}	
	
	//-----------------------------------------------------------------
	//TOP/MIDDLE PART - apply, save, load, activate checkbox, scroll compensation
	//-----------------------------------------------------------------
	private static void buildCriterionLine(UIAdvancedSearchPane advancedSearchPane) {
		// The order of these calls is the order of buttons on each side of the line.
		advancedSearchPane.addHTMLChunkToTheCriterionLineLeft(UIAdvancedSearchPaneImpl::createSearchOpenedButton);
		advancedSearchPane.addHTMLChunkToTheCriterionLineRight(UIAdvancedSearchPaneImpl::createSaveButton);
		advancedSearchPane.addHTMLChunkToTheCriterionLineRight(UIAdvancedSearchPaneImpl::createLoadButton);
		advancedSearchPane.addHTMLChunkToTheCriterionLineRight(UIAdvancedSearchPaneImpl::createActivationButton);
		// The scroll compensation markup is built now as a fixed string, unlike the other entries,
		// which are built during rendering.
		advancedSearchPane.addPlainHTMLToTheCriterionLineRight(createScrollCompensationDiv());
	}

	private static void createSaveButton(UIBuilder builder) {
		// The request link is placed inside double quotes in a JavaScript call string, which runs
		// when the button is clicked.
		String ajaxAction = "AdvancedSearchSave.saveFilter(\"" + builder.getRequestLink(MainEventNames.advancedSearch_prepareSaveFilter) + "\");";
		UIButtonSpec saveButton = new UIButtonSpecJSAction(UiMessages.get_UIViews_Button_Save(), ajaxAction);
		saveButton.setId(ID.SAVE);
		// The save button starts disabled; registerSaveButton hands the same id to the script.
		saveButton.setDisabled(true);
		builder.addButton(saveButton);
		builder.addJS(JS.AdvancedSearchComponents.registerSaveButton(ID.SAVE));
		
	}

	/**
	 * Builds the Load menu button from the current user's saved filters for this schema, dataset
	 * and table. Each filter becomes a labelled menu item with its own remove button.
	 */
	public static void createLoadButton(UIBuilder builder) {
		Locale locale = builder.getLocale();
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		TblTable table = tableManagerContext.getTable();
		CfContent containerAdaptation = table.getContainerAdaptation();
		AdaptationTable targetTable = UIQSAFilterHelper.getViewFiltersTable(managerContext);
		
		// The saved-filters table is queried with the owner filter and four parameters: the
		// schema's canonical name, the dataset tree reference, the table path and the current user
		// reference.
		Request request = targetTable.createRequest();
		request.setXPathFilter(UIQSAFilterHelper.SELECT_FILTERS_BY_OWNER);
		request.setXPathParameter("schemaKey", containerAdaptation.getSchema().getCanonicalUniqueName());
		request.setXPathParameter("dataSetReference", containerAdaptation.getTreeReference().getStringName());
		request.setXPathParameter("tablePath", table.getTablePath().format());
		request.setXPathParameter("owner", managerContext.getUserReference().format());
		
		Menu menu = new Menu();
		// Each record becomes a menu item, and items are sorted case-insensitively by their
		// localized text. For example, "beta", "Alpha" and "gamma" end up as Alpha, beta, gamma.
		StreamUtils.of(request.execute())
			.map(adaptation -> createLoadMenuItem(adaptation, locale))
			.sorted((MenuItemWithAction a , MenuItemWithAction b) -> {
				String aLabel = a.getText().formatMessage(locale);
				String bLabel = b.getText().formatMessage(locale);
				
				return aLabel.compareToIgnoreCase(bLabel);
			}).forEach(menu::addMenuItem);
		
		UIButtonSpecMenu button = new UIButtonSpecMenu(UiMessages.get_UICommon_Button_Load(), menu);
		button.setId(ID.LOAD);
		// The button is disabled exactly when the query returned no filters, since then the menu
		// has no items.
		button.setDisabled(menu.isEmpty());
		builder.addButton(button);
		
		String fetchButtonUrl = builder.getRequestLink(MainEventNames.advancedSearch_fetchLoadButton);
		builder.addJS(JS.AdvancedSearchComponents.registerLoadButton(ID.LOAD, fetchButtonUrl));
	}
	private static MenuItemWithAction createLoadMenuItem(Adaptation adaptation, Locale locale) {
		// The filter's _Id value is used for both the load action and the delete action of this
		// item.
		String pk = adaptation.getString(ViewsPreferencesPaths_5_0._Preferences_TableFilters._Id);
		Label label = (Label) adaptation.get(ViewsPreferencesPaths_5_0._Preferences_TableFilters._Label);
		MenuActionJavascriptCommand action = new MenuActionJavascriptCommand(JS.AdvancedSearchActions.loadFilter(pk));
		String labelString = label.getLabelAsUserMessage().formatMessage(locale);
		// The label is HTML-escaped before it becomes the item text, so the sort above compares
		// escaped labels.
		labelString = ValueToHTMLEscaping.INNER_HTML.escape(labelString);
		MenuItemWithAction item = new MenuItemWithAction(labelString, action);
		
		// Each menu item carries an inline remove button in its toolbar that calls deleteFilter
		// for the same id.
		MenuItemWithActionBridge.addButtonInToolbar(item, createLoadMenuItemDeleteAction(pk));
		
		return item;
	}
	/**
	 * The remove button is icon-only (trash can), flat, and tagged with the REMOVE_FILTER class;
	 * its text still comes from the Remove message.
	 */
	private static UIButtonSpec createLoadMenuItemDeleteAction(String pk) {
		UIButtonSpecJSAction button = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Remove(), JS.AdvancedSearchActions.deleteFilter(pk));
		button.setButtonLayout(UIButtonLayout.ICON_ONLY);
		button.setRelief(UIButtonRelief.FLAT);
		button.setButtonIcon(UIButtonIcon.TRASHCAN);
	    button.setCssClass(STYLE.REMOVE_FILTER);
		return button;
	}
	
	private static void createSearchOpenedButton(UIBuilder builder) {
		// The apply button is a submit button that starts disabled. registerToolbarApplyButton
		// links it to the ADVANCED_SEARCH id on the client.
		UIButtonSpecSubmit searchOpened = new UIButtonSpecSubmit(UiMessages.get_UICommon_Button_Apply(), null, null);
		searchOpened.setId(ID.APPLY_PANE);
		searchOpened.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_LEFT);
		searchOpened.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
		searchOpened.setDisabled(true);
		searchOpened.setButtonIcon(UIButtonIcon.SEARCH);
		searchOpened.setTooltip(UiMessages.get_UICommon_Button_Apply());
		builder.addButton(searchOpened);
		builder.addJS(JS.AdvancedSearchComponents.registerToolbarApplyButton(ID.APPLY_PANE, ID.ADVANCED_SEARCH));
	}

	/**
	 * Writes a labelled custom checkbox that starts disabled and is registered through
	 * registerActivateAll by its id.
	 */
	private static void createActivationButton(UIBuilder builder) {
		builder.add("<label");
		builder.addSafeAttribute("class", "ebx_CheckboxButton_Label");
		builder.add(">");
			
		builder.addSafeInnerHTML(UiMessages.get_AdvancedQuickSearch_ActivateAll());
		
		builder.add("<input");
		builder.addSafeAttribute("type", "checkbox");
		builder.addSafeAttribute("id", ID.ACTIVATE_CHECKBOX);
		builder.addSafeAttribute("class", FORM.CHECKBOX_CUSTOM_INPUT);
		// paramPlain passes "this.checked" as a raw expression, so setAllLinesActivation receives
		// the checkbox's state at click time, not a string.
		builder.addSafeAttribute("onclick", JS.AdvancedSearchActions.setAllLinesActivation().paramPlain("this.checked").toString());
		builder.addSafeAttribute("disabled", "disabled");
		builder.add("/>");
		
		builder.add("<i");
		builder.addSafeAttribute("class", FORM.CHECKBOX_CUSTOM_DISPLAY);
		builder.add(">");
		// The display element holds a non-breaking space so the i element is not empty.
		builder.add("&nbsp;");
		builder.add("</i>");
		
		builder.add("</label>"); // ebx_CheckboxButton_Label
		builder.addJS(JS.AdvancedSearchComponents.registerActivateAll(ID.ACTIVATE_CHECKBOX));
	}


	/**
	 * Returns a fixed empty inline-block div with an 8px right margin. Its id is the
	 * SCROLL_COMPENSATION id also passed to registerPane.
	 */
	private static final String createScrollCompensationDiv() {
		return "<div id=\"" + ID.SCROLL_COMPENSATION + "\"" +
				"style=\"display: inline-block;" +
				"margin-right: 8px\">" +
				"</div>";
	}
}
