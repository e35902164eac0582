/*
 * Answers an AJAX request for one page of options of an enumerated field and writes the
 * options-list document into the UI builder. doAjaxResponse reads the node path, user input, page
 * parameter and token from the request. It finds the matching UIFacetEnumeration component for the
 * current page. It then chooses one of three row sources: the component's specific nomenclature, a
 * referenced table, or the schema's enumeration values. Each source fills a FacetEnumDocumentSpec
 * with paging flags and options, which doAjaxResponse copies into the response, adding a null
 * choice on the first page when allowed. The page size is instance state, set from session
 * settings before any source runs.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.xpath.XPathPredicateFactory;
import com.onwbp.adaptation.xpath.XPpAtomicStringEnhanced;
import com.onwbp.adaptation.xpath.filters.SearchFilterContext;
import com.onwbp.base.misc.StringUtils;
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
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIFacetEnumeration;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentOption;
import com.onwbp.front.Dispatcher;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetEnumeration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class FECAjaxFetcher extends UIAjaxXmlResponse {

    /**
     * Page keywords the client may send as the page parameter. All four are read by the
     * table-reference source; the other two sources check only LAST and parse any other value as a
     * numeric start offset.
     */
    private static final String firstPage = "FIRST";
    private static final String previousPage = "PREVIOUS";
    private static final String nextPage = "NEXT";
    private static final String lastPage = "LAST";

    /**
     * Shared by every paging computation below, and is the divisor in getNbPages. The default
     * holds until _initPageSize runs.
     */
    private int _pageSize = FECUtils.DEFAULT_PAGE_SIZE;

    /**
     * Replaces the default with the user's ergonomic setting, so paging follows the session rather
     * than a fixed size.
     */
    private void _initPageSize(ManagerContext mgrCtx) {
        _pageSize = mgrCtx.getSessionSettings().getErgonomicSettings().getAjaxFacetEnumerationPageSize();
    }

    /**
     * Every exit writes exactly one options-list document into the builder, including the two
     * early error exits.
     */
    @Override
    public void doAjaxResponse(ManagerContext mgrCtx, UIBuilder builder) {
        String                         nodePathValue       = builder.getOptionalRequestParameterValue(MainParameterNames.facetEnum_nodePath.getName());
        // Without a node path there is no component to look up, so the reply is a single error
        // option marked as last page at index 0, and a kernel error is logged.
        if (nodePathValue == null) {
            AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
            responseBuilder.setOptionsListResponseDocument(true, 0);
            responseBuilder.addOption("\" title=\"" + builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()), builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()), false, false);
            builder.add(responseBuilder.getDocumentAsString());
            VM.log.kernelError("AjaxFacetEnumeration : Exception when getting options", new IllegalArgumentException("Missing parameter " + MainParameterNames.facetEnum_nodePath.getName()), builder);
            return;
        }
        Path                          nodePathToActualValue  = Path.parse(nodePathValue);
        TNode                          currentTNode        = builder.getValidationContext().getTNode(nodePathToActualValue);
        Locale                        currentLocale       = builder.getDisplayPolicy().getSchemaNodeLocale(currentTNode);
        String                         userInput           = builder.getOptionalRequestParameterValue(MainParameterNames.facetEnum_userInput.getName());
        String                             pageIndexAsString   = builder.getOptionalRequestParameterValue(MainParameterNames.facetEnum_paginPageIndex.getName());
        String                                                pageIndexInFsmHistory        = builder.getOptionalRequestParameterValue(Dispatcher.CSRFToken);
        // The component is found by the parsed node path together with the request's token value;
        // the token value is also printed in the log if the lookup fails.
        UIComponentChangingValue       currentComponent    = UserSession_FSM_Utils.getUIComponent(nodePathToActualValue, pageIndexInFsmHistory, builder);
        // Anything other than a UIFacetEnumeration, including no component at all, gets the same
        // single error-option reply as a missing path.
        if (UIFacetEnumeration.class.isInstance(currentComponent) == false) {
            AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
            responseBuilder.setOptionsListResponseDocument(true, 0);
            responseBuilder.addOption("\" title=\"" + builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()), builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()), false, false);
            builder.add(responseBuilder.getDocumentAsString());
            VM.log.kernelError("AjaxFacetEnumeration : UIListSearch component not found in page [" + pageIndexInFsmHistory + "] for node [" + currentTNode.getPathInSchema().format() + "]", builder.getUserSession());
            return;
        }
        // Must run before a fetcher is called, because each fetcher reads _pageSize to count pages
        // or size the table view.
        _initPageSize(mgrCtx);
        AjaxResponseDocumentBuilder    responseBuilder     = new AjaxResponseDocumentBuilder();
        FacetEnumDocumentSpec          responseDocumentSpec;
        UIFacetEnumeration             currentUIEnumeration   = (UIFacetEnumeration) currentComponent;
        // The specific-nomenclature branch takes precedence, so the schema facet is read only when
        // the component has no such nomenclature.
        if (currentUIEnumeration.hasSpecificNomenclature()) {
            responseDocumentSpec = getRowsForSpecificNomenclature(userInput, currentTNode, pageIndexAsString, currentUIEnumeration, builder);
        } else {
            SchemaFacetEnumeration facetEnumeration = currentTNode.getFacetEnumeration();
            boolean                isTableRef       = facetEnumeration.isEnumerationTableRef();
            // The current path is pushed only in this branch, before the table-reference or
            // enumeration fetch uses the builder's validation context.
            builder.pushCurrentPath(nodePathToActualValue);
            if (isTableRef) {
                responseDocumentSpec = getRowsForTableRef(userInput, pageIndexAsString, currentTNode, nodePathToActualValue, currentUIEnumeration, currentLocale, builder);
            } else {
                responseDocumentSpec = getRowsForOtherEnumeration(userInput, currentTNode, pageIndexAsString, facetEnumeration, currentUIEnumeration, currentLocale, builder);
            }
        }
        // For the list sources, the page index sent back is the start offset of the page, not a
        // page number.
        responseBuilder.setOptionsListResponseDocument(responseDocumentSpec.isLastPage(), responseDocumentSpec.getPageIndex());
        // The null choice goes ahead of the fetched options, and only on the first page, so it
        // appears once as the user pages through the list.
        if (responseDocumentSpec.isFirstPage() && builder.getValueWrapper(currentComponent).shallProposeNullAsPossibleValues()) {
            responseBuilder.addOption(currentComponent.getCodeForNull(), builder.getMessageLocalized(CommonMessages.get_Adaptation_Node_ValueNull()), false, true);
        }
        Iterator<AjaxResponseDocumentOption> iter = responseDocumentSpec.getOptions().iterator();
        while(iter.hasNext()) {
            AjaxResponseDocumentOption option = iter.next();
            responseBuilder.addOption(option);
        }
        builder.add(responseBuilder.getDocumentAsString());
    }

    /**
     * Returns the page of nomenclature items that starts at the requested offset, after filtering
     * by the user's input. The value of each option is the item formatted to its XS string form.
     */
    private   FacetEnumDocumentSpec getRowsForSpecificNomenclature(String userInput, TNode currentTNode, String pageIndexAsString, UIFacetEnumeration currentUIEnumeration, UIBuilder builder) {
        FacetEnumDocumentSpec spec = new FacetEnumDocumentSpec();
        Nomenclature<?> nomenclature = FetcherUtils.getNomenclatureFilteredByUserInput(userInput, currentUIEnumeration, builder);
        int nomenclatureSize = nomenclature.getSize();
        int nbPages = getNbPages(nomenclatureSize);
        boolean isLastPage = false;
        int  startIndex = 0;
        // Start offset of the last page. For example, with 25 items and page size 10, nbPages is 3
        // and this is 20. With no items it is -page size, so any offset counts as last.
        int lastPageStartIndex = (nbPages - 1) * _pageSize;
        // LAST jumps to the last page's start; any other value must parse as an integer offset.
        if (lastPage.equals(pageIndexAsString)) {
            isLastPage = true;
            startIndex = lastPageStartIndex;
        } else {
            startIndex = Integer.parseInt(pageIndexAsString);
            // Offset 10 with 25 items is not last, but offset 20 is.
            if (startIndex >= lastPageStartIndex) {
                isLastPage = true;
            }
        }
        // The first-page flag depends only on the offset being 0, not on the page keyword.
        spec.setFirstPage(startIndex == 0);
        spec.setLastPage(isLastPage);
        spec.setPageIndex(startIndex);
        int cmp = 0;
        DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
        for (int currentIndex=0; currentIndex<nomenclatureSize; currentIndex++) {
            // Items before startIndex are skipped, and no more than _pageSize items are added,
            // because cmp stops growing once it reaches _pageSize.
            if (currentIndex < startIndex || cmp >= _pageSize) {
                if (cmp > _pageSize) {
                    break;
                }
                continue;
            }
            NomenclatureItem<?> item = nomenclature.getItems(currentIndex);
            String             formatedValue = currentTNode.formatToXsString(item.getValue());
            String             formatedLabel = displayPolicy.getNomenclatureItemLabel(currentTNode, item);
            // When the display policy has no label for the item, the item's default label is used.
            if (formatedLabel == null) {
                formatedLabel = item.getDefaultLabel();
            }
            spec.addOption(formatedValue, formatedLabel);
            cmp++;
        }
        return spec;
    }

    /**
     * Uses the same offset paging as the nomenclature source, over the schema's enumeration values
     * resolved in the validation context and filtered by user input. Each option's value and label
     * come from displaying the occurrence without and with its label.
     */
    private FacetEnumDocumentSpec getRowsForOtherEnumeration(String userInput, TNode currentTNode, String pageIndexAsString, SchemaFacetEnumeration facetEnumeration, UIFacetEnumeration currentUIEnumeration, Locale aLocale, UIBuilder builder) {
        FacetEnumDocumentSpec spec = new FacetEnumDocumentSpec();
        Context valueContext = builder.getValidationContext();
        List<Object> values = FacetBridge.getValues(facetEnumeration, valueContext);
        List<Object> filteredValues = getValuesFilteredByUserInput(userInput, currentTNode, values, builder);
        int nbPages = getNbPages(filteredValues.size());
        boolean isLastPage = false;
        int  startIndex = 0;
        int lastPageStartIndex = (nbPages - 1) * _pageSize;
        if (lastPage.equals(pageIndexAsString)) {
            isLastPage = true;
            startIndex = lastPageStartIndex;
        } else {
            startIndex = Integer.parseInt(pageIndexAsString);
            if (startIndex >= lastPageStartIndex) {
                isLastPage = true;
            }
        }
        spec.setFirstPage(startIndex == 0);
        spec.setLastPage(isLastPage);
        spec.setPageIndex(startIndex);
        // currentIndex counts every value seen, skipped ones included, so it can be compared with
        // startIndex.
        int currentIndex = 0;
        int cmp = 0;
        DisplayPolicy displayPolicy = builder.getDisplayPolicy();
        Iterator<Object> iter = filteredValues.iterator();
        while(iter.hasNext()) {
            Object val = iter.next();
            if (currentIndex < startIndex || cmp >= _pageSize) {
                if (cmp > _pageSize) {
                    break;
                }
                currentIndex++;
                continue;
            }
            String formatedValue = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext (currentTNode, val, false, valueContext);
            String formatedLabel = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext (currentTNode, val, true, valueContext);
            spec.addOption(formatedValue, formatedLabel);
            currentIndex++;
            cmp++;
        }
        return spec;
    }

    /**
     * Keeps the values whose displayed label passes an enhanced text search for the user input,
     * built with the display policy's default locale. A null or empty list gives an empty list,
     * and empty input returns the given list as it is.
     */
    private List<Object> getValuesFilteredByUserInput(String userInput, TNode currentTNode, List<Object> allValues, UIBuilder builder) {
        if (allValues == null || allValues.isEmpty()) {
            return Collections.emptyList();
        }
        if (StringUtils.isEmpty(userInput)) {
            return allValues;
        }
        Context valueContext = builder.getValidationContext();
        DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
        // Takes the adaptation instance from the validation context, so the builder's context must
        // be a ValidationContext.
        SearchFilterContext searchFilterContext = new SearchFilterContext(((ValidationContext)valueContext).getAdaptationInstanceIfAny(), displayPolicy, displayPolicy.getDefaultLocale(), false);
        XPpAtomicStringEnhanced filter = XPathPredicateFactory.createStringEnhancedTextSearch(currentTNode, userInput, searchFilterContext);
        List<Object> accu = new ArrayList<Object>();
        Iterator<Object> iter = allValues.iterator();
        while(iter.hasNext()) {
            Object aValue = iter.next();
            String label = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(currentTNode, aValue, true, valueContext);
            if (filter.checkString(label, valueContext)) {
                accu.add(aValue);
            }
        }
        return accu;
    }

    /**
     * Ceiling division done with floats: 25 values at size 10 gives 2.5, truncated to 2 and raised
     * to 3; 20 values gives exactly 2. Zero values gives 0 pages.
     */
    private int getNbPages(int nbValues) {
        float nbPageAsFloat = nbValues / (float) _pageSize;
        int   nbPage = (int) nbPageAsFloat;
        if (nbPageAsFloat > nbPage) {
            nbPage++;
        }
        return nbPage;
    }

    /**
     * Pages through the referenced table with a TablePagedView instead of offsets. The page
     * keywords move the cursor relative to where the view starts, and any other page value leaves
     * it on the page the view first returns.
     */
    private   FacetEnumDocumentSpec getRowsForTableRef(String userInput, String pageIndexAsString, TNode currentTNode, Path pathToActualValue, UIFacetEnumeration currentUIEnumeration, Locale aLocale, UIBuilder builder) {
        FacetEnumDocumentSpec spec = new FacetEnumDocumentSpec();
        TablePagedView cursor;
        // A null input uses the component's own view. Any non-null input, even an empty one,
        // builds a new view from a request matching that input.
        if (userInput == null) {
            cursor = currentUIEnumeration.getTablePagedView(builder.getValidationContext(), builder.getSession(), _pageSize);
        } else {
            Request request;
            try {
                // A schema error in building the request gives a single error option. The spec
                // keeps its defaults, so it is neither first nor last page and has index -1.
                request = FacetBridge.getRequestMatchingUserInput(currentTNode, userInput, builder.getValidationContext(), builder.getDisplayPolicy());
            } catch (InvalidSchemaException ex) {
                VM.log.kernelWarn(ex.getMessage());
                spec.addError(builder);
                return spec;
            }
            cursor = currentUIEnumeration.getNewTablePagedViewForRequest(request, builder.getSession(), _pageSize);
        }
        // Without a view there is nothing to page, so an error option is returned after logging
        // the node and its target table.
        if (cursor == null) {
            VM.log.kernelError("Can not get TablePagedView for node [" + currentTNode.getPathInAdaptation().format() + "] pointing to table [" + currentTNode.getFacetOnTableReference().getTableNode().getPathInAdaptation().format() + "]", builder.getUserSession());
            spec.addError(builder);
            return spec;
        }
        CfOccurrence[]                 records             = cursor.getRowsPage();
        // The keyword checks are separate ifs, but the four constants differ, so at most one of
        // them moves the cursor.
        if (lastPage.equals(pageIndexAsString)) {
            cursor.positionToLastPage();
            records = cursor.getRowsPage();
        }
        if (nextPage.equals(pageIndexAsString)) {
            cursor.positionToNextPage();
            records = cursor.getRowsPage();
        }
        if (previousPage.equals(pageIndexAsString)) {
            cursor.positionToPreviousPage();
            records = cursor.getRowsPage();
        }
        if (firstPage.equals(pageIndexAsString)) {
            cursor.positionToFirstPage();
            records = cursor.getRowsPage();
        }
        // Paging flags come from the cursor's own neighbours rather than from counts. The index is
        // only 0 or 1, telling the client whether earlier pages exist.
        spec.setLastPage(!cursor.hasNextPage());
        spec.setFirstPage(!cursor.hasPreviousPage());
        spec.setPageIndex(cursor.hasPreviousPage() ? 1 : 0);
        ValueWrapper vw = builder.getValueWrapper(currentUIEnumeration);
        for (int i=0; i<records.length; i++) {
            // The formatted primary key is both the option value and the key passed to
            // displayInstance to build its label.
            String formatedPrimaryKey = records[i].getOccurrencePrimaryKey().format();
            String labelForOccurrence = builder.getDisplayPolicy().displayInstance(vw.getPath(),
                                                                                   formatedPrimaryKey,
                                                                                   builder.getValidationContext());
            spec.addOption(formatedPrimaryKey, labelForOccurrence);
        }
        return spec;
    }

    /**
     * Holds the result of one fetch: first and last page flags, the page index and the ordered
     * options that doAjaxResponse copies into the response.
     */
    final class FacetEnumDocumentSpec {

        private              boolean              isLastPage      = false;
        private              boolean              isFirstPage     = false;
        /**
         * -1 is left only when no fetcher sets the index, which happens on the table-reference
         * error paths.
         */
        private              int                  pageIndex       = -1;
        private final        List<AjaxResponseDocumentOption> options         = new ArrayList<AjaxResponseDocumentOption>();

        public final boolean isLastPage() {
            return isLastPage;
        }
        public final void setLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }
        public final boolean isFirstPage() {
            return isFirstPage;
        }
        public final void setFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }
        public final int getPageIndex() {
            return pageIndex;
        }
        public final void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }
        public final List<AjaxResponseDocumentOption> getOptions() {
            return options;
        }

        /**
         * Regular options are built with the flags false and true; addError below uses false and
         * false.
         */
        public final void addOption(String value, String label) {
            options.add(new AjaxResponseDocumentOption(value, label, false, true));
        }

        public final void addError(UIBuilder builder) {
            options.add(new AjaxResponseDocumentOption("\" title=\"" + builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()), builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()), false, false));
        }
    }
}
