/*
 * Answers an incremental-search selector's AJAX request with one page of candidate items as JSON.
 * doAjaxResponse checks the component index, finds the component in the session and sizes the page
 * through _initPageSize. It then picks one source: a label lookup when a key is given, the
 * selector's own nomenclature, a table reference paged by a TablePagedView, or another facet
 * enumeration filtered by the user's text. Each source writes into an AJAXResponseSpec, whose
 * items and next-page flag become the "items", "hasNext" and "nextIndex" fields. The pageSize
 * field is shared by all fetch methods, so _initPageSize must run before any fetch or page count.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.xpath.XPathPredicateFactory;
import com.onwbp.adaptation.xpath.XPpAtomicStringEnhanced;
import com.onwbp.adaptation.xpath.filters.SearchFilterContext;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.FacetBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.instance.Context;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.boot.VM;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.front.Dispatcher;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.ajax.UIAjaxJsonResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.form.internal.MdwComboBox;
import com.valbenia.ui.form.widget.UIComboBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public final class ISSAjaxFetcher extends UIAjaxJsonResponse {

	/**
	 * Collects the items of one response page and whether more pages follow; doAjaxResponse reads
	 * both fields directly when it writes the JSON.
	 */
	final class AJAXResponseSpec {
		private boolean hasNextPage = false;
		private final JsonArrayBuilder itemsBuilder = Json.createArrayBuilder();
		public final void setHasNextPage(boolean hasNextPage) {
			this.hasNextPage = hasNextPage;
		}
		/**
		 * Builds each entry through UIIncrementalSearchSelectorManagerVC.createItem with null as
		 * its last argument and appends it in call order, so the client sees items in the order
		 * the fetch methods add them.
		 */
		public final void addItem(
				String key,
				String label,
				String cssClassOrNull,
				String previewURLOrNull) {
			JsonObject obj =
					UIIncrementalSearchSelectorManagerVC.createItem(key, label, cssClassOrNull, previewURLOrNull, null);
			itemsBuilder.add(obj);
		}
	}
	
	/**
	 * Starting value only; _initPageSize sets pageSize on every request before it is used.
	 */
	public final static Integer DEFAULT_PAGE_SIZE = 10;
	private int pageSize = DEFAULT_PAGE_SIZE;
	
	/**
	 * A page size set on an MdwComboBox widget wins outright and ignores maxItemsByPage. Otherwise
	 * the session's ergonomic setting applies, raised to maxItemsByPage when that is larger.
	 * Example: a setting of 10 with maxItemsByPage 25 gives 25; with maxItemsByPage 5 it stays 10.
	 */
	private void _initPageSize(UIIncrementalSearchSelector currentISS,
			                   ManagerContext managerContext,
			                   Integer maxItemsByPage) {
		// The cast to UIComboBox below relies on this check succeeding.
		if(MdwComboBox.class.isInstance(currentISS.getWidget())) {
			UIComboBox componentISSSpec = (UIComboBox)currentISS.getWidget();
			if(componentISSSpec.getPageSize()!=null) {
				this.pageSize = componentISSSpec.getPageSize();
				return ;
			}
		}
		pageSize = managerContext.getSessionSettings().getErgonomicSettings().getAjaxFacetEnumerationPageSize();
		// maxItemsByPage overrides pageSize when it is larger.
		if (maxItemsByPage!=null && maxItemsByPage.intValue()>pageSize) {
			pageSize = maxItemsByPage.intValue();
		}
	}
	
	@Override
	public void doAjaxResponse(ManagerContext managerContext, UIBuilder builder) {
		// Names the page in the session FSM history where the component was registered; it is
		// passed to getAjaxComponent and shown in the not-found log.
		String pageIndexInFsmHistory = builder
				.getOptionalRequestParameterValue(Dispatcher.CSRFToken); // may be null

		// 1. Get necessary parameters
		String ajaxComponentIndexStr =
				builder.getOptionalRequestParameterValue(MainParameterNames.ajaxComponentIndex.getName());
		// A missing index ends the request with a 400 before any component lookup.
		if (ajaxComponentIndexStr == null) {
			builder.sendError(
					400,
					builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
			VM.log.frontEndError(
					"AjaxFacetEnumeration: Exception when getting options",
					new IllegalArgumentException(
							"Missing parameter " + MainParameterNames.ajaxComponentIndex.getName()),
					builder);
			return;
		}
		int ajaxComponentIndex = -1;
		try {
			ajaxComponentIndex = Integer.parseInt(ajaxComponentIndexStr);
		} catch (NumberFormatException ex) {
			builder.sendError(
					400,
					builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
			VM.log.frontEndError(
					"AjaxFacetEnumeration: Exception when getting options",
					new IllegalArgumentException(
							"Incorrect format of parameter "
									+ MainParameterNames.ajaxComponentIndex.getName()),
					builder);
			return;
		}
		
		// 2. Get the underlying UIComponent
		UIComponent currentComponent = UserSession_FSM_Utils.getAjaxComponent(ajaxComponentIndex, pageIndexInFsmHistory, builder);
		
		// isInstance is also false for null, so an unknown index and a component of another type
		// both end with a 500.
		if (!UIIncrementalSearchSelector.class.isInstance(currentComponent)) {
			builder.sendError(
					500,
					builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
			VM.log.frontEndError(
					"AjaxFacetEnumeration: UIComboBox component not found in page ["
							+ pageIndexInFsmHistory
							+ "] for index "
							+ ajaxComponentIndexStr,
					builder);
			return;
		}

		// Grid edit mode is forced on while items are rendered for the grid edit service, and the
		// saved value is put back once the response is written.
		boolean builderGridEditModePreviousValue = builder.isGridEditMode();
		if(managerContext.isGridEditServiceSelected()) {
			builder.setGridEditMode(true);
		}

		UIIncrementalSearchSelector currentISS = (UIIncrementalSearchSelector) currentComponent ;
		TNode currentTNode = currentISS.getAssociatedTNode();

		String key = builder.getOptionalRequestParameterValue(MainParameterNames.iss_key.getName());
		String userInput = builder.getOptionalRequestParameterValue(MainParameterNames.iss_userInput.getName());
		String firstItemIndexAsString = builder.getOptionalRequestParameterValue(MainParameterNames.iss_firstItemIndex.getName());
		int firstItemIndex;
		// A missing first index makes Integer.parseInt throw NumberFormatException too, so an
		// absent or malformed value is not an error and the fetch starts at index 0.
		try {
			firstItemIndex = Integer.parseInt(firstItemIndexAsString);
		} catch (NumberFormatException nfException) {
			firstItemIndex= 0;
		}

		Integer maxItemsByPage = parseMaxItemsByPage(builder);

		// 2.1 Size the components and evaluate how many items in a page
		_initPageSize(currentISS, managerContext, maxItemsByPage);

		// 3. Prepare the  AJAX response structure
		AJAXResponseSpec responseSpec = new AJAXResponseSpec();
		JsonObjectBuilder rootBuilder = Json.createObjectBuilder();
		
		// 3.1 if necessary, send the panel size to the client side for fixing
		// the picklist item container dimension.
		addPanelSize(managerContext, currentTNode.getPathInSchema(), rootBuilder);

		// Makes the selector's aspect path the builder's current path, so the labels and values
		// formatted below use that path.
		builder.pushCurrentPath(currentISS.getAspectPath(builder));

		// 4. Fetch items to build the sub list of the incremental search selector
		if (key == null) {
			// A. Propose null as first item when the user input is empty
			if (builder.getValueWrapper(currentISS).shallProposeNullAsPossibleValues() && firstItemIndex == 0
					&& userInput != null && userInput.length() == 0) {
				responseSpec.addItem(
						currentISS.getCodeForNull(),
						builder.getMessageLocalized(CommonMessages.get_Adaptation_Node_ValueNull()),
						UICSSClasses.TEXT.VALUE_ND,
						null);
			}
			// B. Add items from facet
			if (currentISS.hasSpecificNomenclature()) {
				// Specific nomenclature defined by ISS 
				fetchRowsForSpecificNomenclature(userInput,
						currentTNode,
						firstItemIndex,
						currentISS,
						builder,
						responseSpec);
			} else {
				// nomenclature process
				SchemaFacetEnumeration facetEnumeration = currentTNode.getFacetEnumeration();
				// When the node has neither a facet enumeration nor a specific nomenclature, no
				// item is added and the response holds an empty list with hasNext false.
				if (facetEnumeration != null) {
					boolean isTableRef = facetEnumeration.isEnumerationTableRef();
					if (isTableRef) {
						fetchRowsForTableRef(userInput,
								firstItemIndex,
								currentTNode,
								currentISS,
								builder,
								responseSpec);
					} else {
						fetchRowsForOtherEnumeration(userInput,
								currentTNode,
								firstItemIndex,
								facetEnumeration,
								builder,
								responseSpec);
					}
				}
			}
		} else {
			// Case of key filled-in : localized label for a given code ...
			String label = FECUtils.getLabelForValue(currentISS, key, true, builder);
			// An unknown key yields an empty item list rather than an error.
			if (label != null) {
				String previewURL = FECUtils.getSeeDetailsURL(key, currentISS, builder);
				responseSpec.addItem(
						key,
						TextUtils.replaceDoubleQuoteByHtmlQuote(label),
						null,
						previewURL);
			}
		}

		rootBuilder.add("items", responseSpec.itemsBuilder.build());
		rootBuilder.add("hasNext", responseSpec.hasNextPage);
		// nextIndex is the first index of the next page: firstItemIndex 20 with pageSize 10 gives
		// 30. For table references the cursor alone decides hasNext.
		if (responseSpec.hasNextPage) {
			rootBuilder.add("nextIndex", firstItemIndex + pageSize);
		}
		builder.add(rootBuilder.build().toString()) ;

		// Restores the mode only under the same condition that changed it.
		if(managerContext.isGridEditServiceSelected()) {
			builder.setGridEditMode(builderGridEditModePreviousValue);
		}
		
	}

	/**
	 * Adds fixedWidth and fixedHeight, each on its own, only when the session form settings hold a
	 * value for this schema path; these are the sizes that ISSSaveSizeHandler stores.
	 */
	private void addPanelSize(
			ManagerContext managerContext,
			Path pathInSchema,
			JsonObjectBuilder root) {
		FormSettings settings = managerContext.getSession().getFormSettings();
		if (settings != null) {
			Integer width = settings.getComboBoxWidth(pathInSchema);
			if (width != null) {
				root.add("fixedWidth", width.intValue());
			}
			Integer height = settings.getComboBoxHeight(pathInSchema);
			if (height!= null) {
				root.add("fixedHeight", height.intValue());
			}
		}
	}
	
	/**
	 * Returns null when the parameter is absent or not a number; a non-numeric value also sends a
	 * 400 and logs the error.
	 */
	private Integer parseMaxItemsByPage(UIBuilder builder) {
		String maxItemsByPageStr =
				builder.getOptionalRequestParameterValue(MainParameterNames.iss_maxItemsByPage);
		Integer maxItemsByPage = null;
		if (maxItemsByPageStr != null) {
			try {
				maxItemsByPage = Integer.parseInt(maxItemsByPageStr);
			} catch (NumberFormatException ex) {
				builder.sendError(
						400,
						builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
				VM.log.frontEndError(
						"AjaxFacetEnumeration: Exception when getting options",
						new IllegalArgumentException(
								"Incorrect format of parameter "
										+ MainParameterNames.iss_maxItemsByPage.getName()),
						builder);
			}
		}
		return maxItemsByPage;
	}

	/**
	 * Filters the selector's nomenclature by the user input, then adds up to pageSize items from
	 * firstItemIndex on. Example: 25 items with pageSize 10 give 3 pages, and the last page starts
	 * at 20. firstItemIndex 10 sets hasNext true; firstItemIndex 20 sets it false.
	 */
	private void fetchRowsForSpecificNomenclature(String userInput, TNode currentTNode,
			int firstItemIndex,
			UIIncrementalSearchSelector currentUIEnumeration, UIBuilder builder,
			AJAXResponseSpec responseSpec) {

		Nomenclature<?> nomenclature =
				FetcherUtils.getNomenclatureFilteredByUserInput(userInput, currentUIEnumeration, builder);
		int nomenclatureSize = nomenclature.getSize();
		int nbPages = getNbPages(nomenclatureSize);
		// An empty nomenclature gives 0 pages, so lastPageStartIndex is negative and hasNext is
		// false.
		int lastPageStartIndex = (nbPages - 1) * pageSize;
		responseSpec.setHasNextPage(firstItemIndex < lastPageStartIndex);

		int currentIndex = 0;
		int cmp = 0;
		DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
		for (currentIndex = 0; currentIndex < nomenclatureSize; currentIndex++) {
			if (currentIndex >= firstItemIndex && cmp < pageSize) {
				NomenclatureItem<?> item = nomenclature.getItems(currentIndex);
				String formatedValue = currentTNode.formatToXsString(item.getValue());
				String formatedLabel = displayPolicy.getNomenclatureItemLabel(currentTNode, item);
				// Falls back to the item's default label when the display policy gives none.
				if (formatedLabel == null) {
					formatedLabel = item.getDefaultLabel();
				}
				responseSpec.addItem(formatedValue, formatedLabel, null, null);
				cmp++;
			} else if(cmp > pageSize) {
				break ;
			}
		}

	}

	/**
	 * Uses the same paging as the nomenclature case, over the facet's values taken in the
	 * builder's validation context. Key and label both come from the display policy, the key with
	 * the label flag false and the label with it true.
	 */
	private void fetchRowsForOtherEnumeration(String userInput, TNode currentTNode,
			int firstItemIndex,
			SchemaFacetEnumeration facetEnumeration, UIBuilder builder,
			AJAXResponseSpec responseSpec) {

		if (facetEnumeration == null)
			return;

		Context valueContext = builder.getValidationContext();

		List<Object> values = FacetBridge.getValues(facetEnumeration, valueContext);
		List<Object> filteredValues = getValuesFilteredByUserInput(userInput, currentTNode, values, builder) ;
		int nbPages = getNbPages(filteredValues.size());
		int lastPageStartIndex = (nbPages - 1) * pageSize;
		responseSpec.setHasNextPage(firstItemIndex < lastPageStartIndex);

		int currentIndex = 0;
		int cmp = 0;
		DisplayPolicy displayPolicy = builder.getDisplayPolicy();
		// currentIndex counts every filtered value so that those before firstItemIndex are
		// skipped; cmp counts the items added to this page.
		for(Iterator<Object> iter = filteredValues.iterator() ; iter.hasNext() ; ) {
			Object val = iter.next();
			if (currentIndex >= firstItemIndex && cmp < pageSize) {
				String formatedValue = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(currentTNode, val, false, valueContext);
				String formatedLabel = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(currentTNode, val, true, valueContext);
				responseSpec.addItem(formatedValue, formatedLabel, null, null);
				cmp ++;
			} else if (cmp > pageSize) {
				break ;
			}
			currentIndex ++;
		}
	}

	/**
	 * Null or empty values give an empty list, and empty input returns the given list itself.
	 * Otherwise only values whose displayed label passes a text-search predicate built from the
	 * node and user input are kept, in their original order. The cast assumes the builder's
	 * validation context is a ValidationContext.
	 */
	private List<Object> getValuesFilteredByUserInput(String userInput, TNode currentTNode, List<Object> allValues, UIBuilder builder) {
		if (allValues == null || allValues.isEmpty())
			return Collections.<Object>emptyList();
		if (StringUtils.isEmpty(userInput))
			return allValues ;

		Context valueContext = builder.getValidationContext();
		DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
		SearchFilterContext searchFilterContext =
				new SearchFilterContext(
						((ValidationContext) valueContext).getAdaptationInstanceIfAny(),
						displayPolicy,
						displayPolicy.getDefaultLocale(),
						false) ; 
		final XPpAtomicStringEnhanced filter =
				XPathPredicateFactory
				.createStringEnhancedTextSearch(currentTNode, userInput, searchFilterContext);
		List<Object> accu = new ArrayList<Object>();

		for(Iterator<Object> iter = allValues.iterator() ; iter.hasNext() ; ) {
			Object aValue = iter.next();
			String label = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(currentTNode, aValue, true, valueContext);
			if (filter.checkString(label, valueContext)) {
				accu.add(aValue);
			}
		}

		return accu ;
	}

	/**
	 * Rounds up through a float: 25 values at pageSize 10 give 2.5, truncated to 2 and then raised
	 * to 3. 20 values give exactly 2.0 and stay at 2.
	 */
	private int getNbPages(int nbValues) {
		float nbPageAsFloat = ((float) nbValues / (float)pageSize);
		int nbPage = (int) nbPageAsFloat ;
		if (nbPageAsFloat > nbPage)
			nbPage ++;
		return nbPage ;
	}

	/**
	 * The first page builds a new paged view from a request that matches the user input. Any later
	 * page takes the selector's paged view and advances it by one page, so the position comes from
	 * the cursor, and firstItemIndex only matters as zero or non-zero. The key of each item is its
	 * formatted primary key, and its label comes from displayInstance on the value wrapper's path.
	 */
	private void fetchRowsForTableRef(String userInput,
			int firstItemIndex,
			TNode currentTNode,
			UIIncrementalSearchSelector currentUIEnumeration,
			UIBuilder builder, AJAXResponseSpec responseSpec) {
		TablePagedView cursor = null;

		if (firstItemIndex != 0) {
			cursor = currentUIEnumeration.getTablePagedView(
					builder.getValidationContext(),
					builder.getSession(),
					pageSize);
		} else {
			Request request = null;
			try {
				request =
						FacetBridge
						.getRequestMatchingUserInput(
								currentTNode,
								userInput,
								builder.getValidationContext(),
								builder.getDisplayPolicy());
			} catch (InvalidSchemaException ex) {
				VM.log.frontEndWarn(ex.getMessage(),builder.getUserSession());
				builder.sendError(
						500,
						builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
				return;
			}
			cursor = currentUIEnumeration.getNewTablePagedViewForRequest(
					request,
					builder.getSession(),
					pageSize);
		}
		// With no cursor, both the node path and the referenced table path are logged and a 500 is
		// sent.
		if (cursor == null) {
			VM.log.frontEndError(
					"Can not get TablePagedView for node ["
							+ currentTNode.getPathInAdaptation().format()
							+ "] pointing to table ["
							+ currentTNode
							.getFacetOnTableReference()
							.getTableNode()
							.getPathInAdaptation()
							.format()
							+ "]",
					builder);
			builder.sendError(
					500,
					builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
			return;
		}

		CfOccurrence[] records = cursor.getRowsPage();
		// The rows used are those read after this optional move to the next page.
		if (firstItemIndex != 0) {
			cursor.positionToNextPage();
		}
		records = cursor.getRowsPage();
		responseSpec.setHasNextPage(cursor.hasNextPage());
		ValueWrapper vw = builder.getValueWrapper(currentUIEnumeration);

		for (int i = 0; i < records.length; i++) {
			CfOccurrence record = records[i];

			// The formatted primary key is both the item key and the input for its display label.
			String formatedPrimaryKey = record.getOccurrencePrimaryKey().format();
			String labelForOccurrence =
					builder.getDisplayPolicy().displayInstance(
							vw.getPath(),
							formatedPrimaryKey,
							builder.getValidationContext());
			responseSpec.addItem(
					formatedPrimaryKey,
					labelForOccurrence,
					null,
					FECUtils.getSeeDetailsURL(record, currentUIEnumeration, builder));
		}
	}

}
