/*
 * Builds the center of a search toolbar: an HTML form holding the quick-search input, a search
 * button, a clear button, an expand/collapse switch, a hidden criteria summary and a hidden
 * filler. It then emits a global JavaScript variable holding a JSON spec. The constructor reads
 * from the table manager context whether the filter pane is displayed, and both build entry points
 * add nothing when it is not. The spec bundles localized messages, fixed layout parameters,
 * request links and two filter states, the one being edited and the one applied. Each state is
 * serialized from a QSA object into quick-search text plus criteria keyed by line id, with operand
 * values converted according to operator and schema type.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.common.constants.UIAdvancedSearchConstants;
import com.valbenia.manager.core.filters.advancedSearch.common.constants.UIQuickSearchConstants;
import com.valbenia.manager.core.filters.typedFilter.QSAEnumerationWrapper;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.filters.typedFilter.QSAObjectRoot;
import com.valbenia.manager.core.filters.typedFilter.QSAStructuredSearch;
import com.valbenia.manager.core.filters.typedFilter.UIQSASearchFilter;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecDummy;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.javascript.JS;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarHTMLChunk;

import java.math.BigDecimal;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

/**
 * Builder for a 'Search' toolbar.
 */
public final class CtbUIToolbarSearchBuilder extends CtbUIToolbarSearchTopBuilder {

    /**
     * Name of the global JavaScript variable that addJSConstants declares, so the emitted script
     * reads as var EBX_AdvancedSearch = {...};.
     */
    private static final String constantsAdvancedSearchPrefix = "EBX_AdvancedSearch"; //$NON-NLS-1$

    private final CtbUIToolbar ctbUIToolbar;
    private final UIBuilder uiBuilder;
    /**
     * The constructor always overwrites this default from the table manager context; when it is
     * false, buildSearchTable and buildSearchHierarchical return before adding anything.
     */
    private boolean isDisplayingQuickSearch = true;

    /**
     * Delegates with isHierarchical set to false.
     */
    public CtbUIToolbarSearchBuilder(CtbUIToolbar aToolbar, UIBuilder aBuilder) {

        this(aToolbar, aBuilder, false);
    }

    public CtbUIToolbarSearchBuilder(CtbUIToolbar aToolbar, UIBuilder aBuilder, boolean isHierarchical) {

        // The toolbar and builder must be stored before the context is read, because
        // initializeFilter relies on uiBuilder's manager context; the cast assumes that context is
        // a ManagerContext.
        super(aToolbar);

        ctbUIToolbar = aToolbar;
        uiBuilder = aBuilder;

        final ManagerContext managerContext = (ManagerContext) this.uiBuilder.getManagerContext();
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

        initializeFilter(tableManagerContext);
    }

    private void initializeFilter(TableManagerContext aTableManagerContext) {

        this.isDisplayingQuickSearch = aTableManagerContext.isDisplayingToolbarFilterPane();
    }

    /**
     * Entry point for a flat table; its body matches buildSearchHierarchical, and whether the spec
     * names a hierarchy or a table is decided later from the views context, not by which entry
     * point ran.
     */
    void buildSearchTable() {

        if (!isDisplayingQuickSearch) {
            return;
        }

        buildSearchCommon();
    }

    /**
     * Same guard and same output as buildSearchTable.
     */
    void buildSearchHierarchical() {

        if (!isDisplayingQuickSearch) {
            return;
        }

        buildSearchCommon();
    }

    /**
     * Order matters: the opening form tag goes first and the closing tag after the filler, so
     * every control added between them sits inside the form in the toolbar center. The
     * quick-search controls come before the expand/collapse switch and the summary badge.
     */
    private void buildSearchCommon() {

        this.ctbUIToolbar.addPlainHTMLToTheCenter("<form id=\"" + UIAdvancedSearchConstants.ID.ADVANCED_SEARCH + "\">");
        addQuickSearch();
        addExpandCollapseButton();
        addCriteriaSummary();
        addToolbarFiller();
        this.ctbUIToolbar.addPlainHTMLToTheCenter("</form>");

        // Chunk with no HTML, only a script call that registers the form id as the global search
        // input; it is added after the form is closed.
        this.ctbUIToolbar.addHTMLChunkToTheCenter(
            new CtbUIToolbarHTMLChunk(null, JS.AdvancedSearchComponents.registerGlobalInput(UIAdvancedSearchConstants.ID.ADVANCED_SEARCH)));

        // Written to uiBuilder rather than to the toolbar, so the spec variable is emitted outside
        // the toolbar chunks.
        addJSConstants();
    }

    private void addQuickSearch() {

        /*
        QuickCriteria
              -> Standard component for the Quick Search.
         */

        addCriteriaInput();

        /*
        Search
              -> Button to bind the Quick Search to the Table Search.
         */
        addSearchButton();

        /*
        Clear
              -> Button to clear the Quick Text.
         */
        addClearButton();
    }

    /**
     * The chunk is a lambda run with the rendering builder, so the QSA object is read from that
     * builder's manager context, not from this.uiBuilder. It renders the component bound to
     * ROOT/QUICK_SEARCH of the QSA object and lets that component write its own response.
     */
    private void addCriteriaInput() {

        this.ctbUIToolbar.addHTMLChunkToTheCenter(builder -> {

            final ManagerContext managerContext = ManagerContext.getManagerContext(builder);
            final QSAObject qsaObject = managerContext.getTableManagerContext().getQsaObject();

            final UIComponentChangingValue component = qsaObject.getComponent(builder, Path.SELF //
                                                                                        .add(QSAObject.ROOT) //
                                                                                        .add(QSAObject.Root.QUICK_SEARCH));
            component.doResponse(builder);
        });
    }

    /**
     * Icon-only flat button whose action is the client-side applySearch call; a script
     * registration under the same id follows it.
     */
    private void addSearchButton() {

        final UIButtonSpecJSAction search = new UIButtonSpecJSAction(null, JS.AdvancedSearchActions.applySearch());
        search.setId(UIQuickSearchConstants.ID.APPLY_TOOLBAR);

        search.setButtonLayout(UIButtonLayout.ICON_ONLY);
        search.setRelief(UIButtonRelief.FLAT);
        // Rendered disabled; nothing in this class enables it, so any later enabling rests on the
        // client side.
        search.setDisabled(true);
        search.setButtonIcon(UIButtonIcon.SEARCH);
        search.setTooltip(UiMessages.get_QuickSearch_Search());

        this.ctbUIToolbar.addToolToTheCenter(search);

        // The registration uses APPLY_TOOLBAR, the id just set on the button, so the two must stay
        // in step.
        this.ctbUIToolbar.addHTMLChunkToTheCenter(
            new CtbUIToolbarHTMLChunk(null, JS.AdvancedSearchComponents.registerQuickSearchApplyButton(UIQuickSearchConstants.ID.APPLY_TOOLBAR)));
    }

    /**
     * Writes an empty div with an id, hidden by DISPLAY_NONE and styled as a badge, and registers
     * it as the summary inside the same chunk through builder.addJS, so markup and script always
     * travel together.
     */
    private void addCriteriaSummary() {

        this.ctbUIToolbar.addHTMLChunkToTheCenter(builder -> {

            builder.add("<div");
            builder.addSafeAttribute("id", UIQuickSearchConstants.ID.SUMMARY_GLOBAL);
            builder.addSafeAttribute("class", UIAdvancedSearchConstants.STYLE.DISPLAY_NONE + " " + UICSSConstants.WIDGETS.BADGE);
            builder.add(">");
            builder.add("</div>");

            builder.addJS(JS.AdvancedSearchComponents.registerSummary(UIQuickSearchConstants.ID.SUMMARY_GLOBAL));
        });
    }

    /**
     * A dummy button carries no action of its own; its only hook is the script registered under
     * CLEAR_TOOLBAR just after it is added.
     */
    private void addClearButton() {

        final UIButtonSpecDummy clear = new UIButtonSpecDummy(UiMessages.get_QuickSearch_ClearSearch());
        clear.setId(UIQuickSearchConstants.ID.CLEAR_TOOLBAR);

        clear.setButtonLayout(UIButtonLayout.ICON_ONLY);
        clear.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
        clear.setButtonIcon(UIButtonIcon.EMPTY);

        this.ctbUIToolbar.addToolToTheCenter(clear);

        this.ctbUIToolbar.addHTMLChunkToTheCenter(
            new CtbUIToolbarHTMLChunk(null, JS.AdvancedSearchComponents.registerQuickSearchClearButton(UIQuickSearchConstants.ID.CLEAR_TOOLBAR)));
    }

    /**
     * Built inside a chunk lambda and added through builder.addButton rather than
     * addToolToTheCenter. The switch pairs the show label with togglePanel(true) and the hide
     * label with togglePanel(false), and both states use the same PAGING_NEXT icon.
     */
    private void addExpandCollapseButton() {

        this.ctbUIToolbar.addHTMLChunkToTheCenter(builder -> {

            final UIButtonSpecJSActionSwitch expandCollapse = new UIButtonSpecJSActionSwitch( //
                                                                                              UiMessages.get_AdvancedQuickSearch_Show(), //
                                                                                              UiMessages.get_AdvancedQuickSearch_Hide(), //
                                                                                              JS.AdvancedSearchActions.togglePanel(true), //
                                                                                              JS.AdvancedSearchActions.togglePanel(false));
            expandCollapse.setId(UIQuickSearchConstants.ID.EXPAND_COLLAPSE);

            expandCollapse.setButtonLayout(UIButtonLayout.ICON_ONLY);
            expandCollapse.setButtonIcon(UIButtonIcon.PAGING_NEXT);
            expandCollapse.setButtonIcon2(UIButtonIcon.PAGING_NEXT);
            expandCollapse.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);

            builder.addButton(expandCollapse);
        });
    }

    /**
     * The filler is a div hidden by HIDE_ELEMENT. It is passed as the HTML part of one chunk,
     * whose script part registers the same id, so the element exists before its registration runs.
     */
    private void addToolbarFiller() {

        final StringBuilder toolbarFiller = new StringBuilder();
        toolbarFiller.append(//
                             "<div id=\"" + UIQuickSearchConstants.ID.TOOLBAR_FILLER + "\" class=\"" + UIAdvancedSearchConstants.STYLE.HIDE_ELEMENT
                                 + "\"></div>");

        this.ctbUIToolbar.addHTMLChunkToTheCenter(new CtbUIToolbarHTMLChunk(//
                                                                            toolbarFiller.toString(), //
                                                                            JS.AdvancedSearchComponents
                                                                                                       .registerToolbarFiller(//
                                                                                                                              UIQuickSearchConstants.ID.TOOLBAR_FILLER)));
    }

    /**
     * Declares the JavaScript variable holding the advanced search specification.
     */
    private void addJSConstants() {

        // Assembles the spec in a fixed key order, expandCollapse, messages, parameters,
        // savePopIn, requestLinks, then either hierarchyName or ajaxTableName, and finally state,
        // and prints it as one JavaScript statement.
        final Locale locale = this.uiBuilder.getLocale();

        final ManagerContext managerContext = (ManagerContext) this.uiBuilder.getManagerContext();
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

        final JsonObjectBuilder spec = Json.createObjectBuilder();

        spec.add("expandCollapse", getSpecExpandCollapse(locale));

        spec.add("messages", getSpecMessages());

        spec.add("parameters", getSpecParameters());

        spec.add("savePopIn", getSpecSavePopIn());

        spec.add("requestLinks", getSpecRequestLinks());

        // Exactly one of the two keys is set, so the client spec names either the hierarchy tree
        // or the workspace table, never both.
        if (tableManagerContext.getViewsContext().isHierarchyApplied()) {
            spec.add("hierarchyName", "onAjax_hierarchyTree");
        } else {
            spec.add("ajaxTableName", "ebx_workspaceTable");
        }

        spec.add("state", getSpecState());

        this.uiBuilder.addJS_cr("var ").addJS(constantsAdvancedSearchPrefix).addJS(" = ").addJS(spec.build().toString()).addJS(";");
    }

    /**
     * Both tooltips are formatted with the locale passed in, which addJSConstants takes from
     * uiBuilder, so the texts match the add helper.
     */
    private JsonObject getSpecExpandCollapse(
        Locale locale
    ) {

        final JsonObjectBuilder expandCollapse = Json.createObjectBuilder();

        expandCollapse.add("filterAppliedMessage", UiMessages.get_AdvancedQuickSearch_AppliedFilterTooltip().formatMessage(locale));
        expandCollapse.add("filtersAppliedMessage", UiMessages.get_AdvancedQuickSearch_AppliedFiltersTooltip().formatMessage(locale));

        return expandCollapse.build();
    }

    /**
     * Produces two parallel groups, quickSearch and pane, each shaped as submit.tooltips. A
     * tooltip such as the quick-search error text is reached as
     * messages.quickSearch.submit.tooltips.someErrors.
     */
    private JsonObject getSpecMessages() {

        final JsonObjectBuilder messages = Json.createObjectBuilder();

        add(messages, "incorrectFilter", UiMessages.get_AdvancedQuickSearch_BadRequest_MalformedFilterOrEmpty());

        add(messages, "item", ComponentsMessages.get_ComboBox_SelectItemToAdd());

        final JsonObjectBuilder quickSearch = Json.createObjectBuilder();
        {
            final JsonObjectBuilder submit = Json.createObjectBuilder();
            final JsonObjectBuilder tooltips = Json.createObjectBuilder();

            // Nine keys per group: someErrors plus each combination of search present or absent,
            // criteria present or absent, and enabled or disabled; the pane group below uses the
            // same keys with AdvancedQuickSearch texts.
            add(tooltips, "someErrors", UiMessages.get_QuickSearch_Submit_Tooltip_SomeErrors());
            add(tooltips, "noSearchNoCriteriaEnabled", UiMessages.get_QuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Enabled());
            add(tooltips, "noSearchNoCriteriaDisabled", UiMessages.get_QuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Disabled());
            add(tooltips, "someSearchNoCriteriaEnabled", UiMessages.get_QuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Enabled());
            add(tooltips, "someSearchNoCriteriaDisabled", UiMessages.get_QuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Disabled());
            add(tooltips, "someSearchSomeCriteriaEnabled", UiMessages.get_QuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Enabled());
            add(tooltips, "someSearchSomeCriteriaDisabled", UiMessages.get_QuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Disabled());
            add(tooltips, "noSearchSomeCriteriaEnabled", UiMessages.get_QuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Enabled());
            add(tooltips, "noSearchSomeCriteriaDisabled", UiMessages.get_QuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Disabled());

            submit.add("tooltips", tooltips);
            quickSearch.add("submit", submit);
        }

        messages.add("quickSearch", quickSearch);

        final JsonObjectBuilder pane = Json.createObjectBuilder();
        {
            final JsonObjectBuilder submit = Json.createObjectBuilder();
            final JsonObjectBuilder tooltips = Json.createObjectBuilder();

            add(tooltips, "someErrors", UiMessages.get_AdvancedQuickSearch_Submit_Tooltip_SomeErrors());
            add(tooltips, "noSearchNoCriteriaEnabled", UiMessages.get_AdvancedQuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Enabled());
            add(tooltips, "noSearchNoCriteriaDisabled", UiMessages.get_AdvancedQuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Disabled());
            add(tooltips, "someSearchNoCriteriaEnabled", UiMessages.get_AdvancedQuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Enabled());
            add(tooltips, "someSearchNoCriteriaDisabled", UiMessages.get_AdvancedQuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Disabled());
            add(tooltips, "someSearchSomeCriteriaEnabled", UiMessages.get_AdvancedQuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Enabled());
            add(
                tooltips,
                "someSearchSomeCriteriaDisabled",
                UiMessages.get_AdvancedQuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Disabled());
            add(
                tooltips,
                "noSearchSomeCriteriaEnabled",
                UiMessages.get_AdvancedQuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Enabled());
            add(
                tooltips,
                "noSearchSomeCriteriaDisabled",
                UiMessages.get_AdvancedQuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Disabled());

            submit.add("tooltips", tooltips);
            pane.add("submit", submit);
        }

        messages.add("pane", pane);

        return messages.build();
    }

    /**
     * Formats the message with uiBuilder's locale and stores the result as a JSON string under
     * name.
     */
    private void add(
        JsonObjectBuilder object, //
        String name, //
        UserMessage message
    ) {

        final String formattedMessage = message.formatMessage(this.uiBuilder.getLocale());
        object.add(name, formattedMessage);
    }

    /**
     * Fixed numbers sent as-is to the client; validationTargetPrefix is the formatted path of the
     * VALIDATION category under the root, which is the same prefix that caseValidation matches on
     * the server side.
     */
    private JsonObject getSpecParameters() {

        final JsonObjectBuilder parameters = Json.createObjectBuilder();

        parameters.add("searchPaneHeight", 194);
        parameters.add("searchPaneMargin", 6);
        parameters.add("validationTargetPrefix", Path.ROOT.add(QSAObject.Category.VALIDATION).format());

        return parameters.build();
    }

    private JsonObject getSpecSavePopIn() {

        final JsonObjectBuilder savePopIn = Json.createObjectBuilder();
        savePopIn.add("information", getSpecInformation());

        return savePopIn.build();
    }

    /**
     * Always returns an empty object, so savePopIn serializes as {"information":{}}.
     */
    private JsonObject getSpecInformation() {

        final JsonObjectBuilder information = Json.createObjectBuilder();

        return information.build();
    }

    /**
     * Both links carry the literal "$pk" as the filter primary key value; the resulting strings
     * hold that placeholder text, not a real key.
     */
    private JsonObject getSpecRequestLinks() {

        final String loadCmd = this.uiBuilder.getRequestLink(
            MainEventNames.advancedSearch_loadFilter,
            MainParameterNames.advancedSearch_filterPrimaryKey,
            "$pk");

        final String deleteCmd = this.uiBuilder.getRequestLink(
            MainEventNames.advancedSearch_prepareRemoveFilter,
            MainParameterNames.advancedSearch_filterPrimaryKey,
            "$pk");

        final JsonObjectBuilder requestLinks = Json.createObjectBuilder();
        requestLinks.add("filterLoad", loadCmd);
        requestLinks.add("filterDelete", deleteCmd);

        return requestLinks.build();
    }

    /**
     * open is always false at render time. filter comes from the context's current QSA object and
     * appliedFilter from the table settings' search filter, so the two can differ when edits are
     * not yet applied.
     */
    private JsonObject getSpecState() {

        final JsonObjectBuilder state = Json.createObjectBuilder();

        state.add("open", false);
        state.add("filter", getStateFilter());
        state.add("appliedFilter", getStateAppliedFilter());

        return state.build();
    }

    private JsonObject getStateFilter() {

        final ManagerContext managerContext = (ManagerContext) this.uiBuilder.getManagerContext();
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        final QSAObject qsaObject = tableManagerContext.getQsaObject();

        return formatQSAObject(qsaObject, tableManagerContext.getTable().getTableOccurrenceRootNode());
    }

    private JsonObject getStateAppliedFilter() {

        final ManagerContext managerContext = (ManagerContext) this.uiBuilder.getManagerContext();
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        final UIQSASearchFilter uiQsaSearchFilter = tableManagerContext.getTableSettings().getUIQSASearchFilter();
        final QSAObject qsaObject = uiQsaSearchFilter.getQsaObject();

        return formatQSAObject(qsaObject, tableManagerContext.getTable().getTableOccurrenceRootNode());
    }

    /**
     * A null QSA object yields the placeholder from formatEmptyQSAObject, so the client always
     * receives the same keys: quickSearch, criterionByLineId, allCriteriaIds and usually
     * additionalCriterionId.
     */
    private JsonObject formatQSAObject(
        QSAObject qsaObject, //
        TNode tableNode
    ) {

        if (qsaObject == null) {
            return formatEmptyQSAObject();
        }

        final QSAObjectRoot qsaObjectRoot = qsaObject.getRoot();
        final JsonObjectBuilder filter = Json.createObjectBuilder();
        {
            // JsonObjectBuilder.add rejects a null string, so getQuickSearch must return a
            // non-null value here.
            filter.add("quickSearch", qsaObjectRoot.getQuickSearch());

            final JsonObjectBuilder criterionByLineId = Json.createObjectBuilder();
            final JsonArrayBuilder allCriteriaIds = Json.createArrayBuilder();

            // Null entries are skipped. Every non-null entry is stored in criterionByLineId, but
            // only non-additional ones go into allCriteriaIds. For example, line "1" regular and
            // line "2" additional give allCriteriaIds ["1"], additionalCriterionId "2", and both
            // ids in criterionByLineId.
            for (final QSAStructuredSearch structuredSearch : qsaObjectRoot.getStructuredSearch()) {
                if (structuredSearch == null) {
                    continue;
                }

                final String lineId = structuredSearch.getLineId();

                if (structuredSearch.isAdditional()) {
                    // JsonObjectBuilder replaces an existing name, so if several entries are
                    // additional the last one's id wins.
                    filter.add("additionalCriterionId", lineId);
                } else {
                    allCriteriaIds.add(lineId);
                }

                final JsonObjectBuilder criterion = Json.createObjectBuilder();
                {
                    addNullable(criterion, "field", structuredSearch.getPath());
                    addNullable(criterion, "operator", formatOperator(tableNode, structuredSearch));
                    // formatValue returns JsonValue.NULL rather than Java null, so add can take it
                    // directly.
                    criterion.add("operand", formatValue(tableNode, structuredSearch));
                    criterion.add("isActivated", structuredSearch.isActivated());
                    // Always false when the page is rendered.
                    criterion.add("hasError", false);
                }

                // A repeated line id replaces the earlier criterion under the same key, while
                // allCriteriaIds keeps both occurrences.
                criterionByLineId.add(lineId, criterion);
            }

            filter.add("criterionByLineId", criterionByLineId);
            filter.add("allCriteriaIds", allCriteriaIds);
        }

        return filter.build();
    }

    /**
     * Placeholder state: empty quick-search text and a single all-null, deactivated criterion
     * under line id "0". That criterion is marked as the additional one, so allCriteriaIds stays
     * empty.
     */
    private static JsonObject formatEmptyQSAObject() {

        final JsonObjectBuilder filter = Json.createObjectBuilder();
        {
            filter.add("quickSearch", "");

            final String lineId = "0";

            final JsonObjectBuilder criterionByLineId = Json.createObjectBuilder();
            final JsonArrayBuilder allCriteriaIds = Json.createArrayBuilder();

            final JsonObjectBuilder criterion = Json.createObjectBuilder();
            {
                criterion.addNull("field");
                criterion.addNull("operator");
                criterion.addNull("operand");
                criterion.add("isActivated", false);
                criterion.add("hasError", false);
            }
            criterionByLineId.add(lineId, criterion);

            filter.add("additionalCriterionId", lineId);
            filter.add("criterionByLineId", criterionByLineId);
            filter.add("allCriteriaIds", allCriteriaIds);
        }
        return filter.build();
    }

    /**
     * Dispatches through pathMatch: a field node is formatted by formatNodeValue, a validation
     * step by formatValidationValue, and the default case yields JSON null.
     */
    private static JsonValue formatValue(
        final TNode tableNode, //
        final QSAStructuredSearch qsaStructuredSearch
    ) {

        return qsaStructuredSearch.pathMatch(tableNode, new QSAStructuredSearch.OperatorMatcher<JsonValue>() {

            @Override
            public JsonValue caseField(TNode node) {

                return CtbUIToolbarSearchBuilder
                                               .formatNodeValue(node, qsaStructuredSearch);
            }

            @Override
            public JsonValue caseValidation(Step target) {

                return CtbUIToolbarSearchBuilder
                                               .formatValidationValue(target, qsaStructuredSearch);
            }

            @Override
            public JsonValue defaultValue() {

                return JsonValue.NULL;
            }
        });
    }

    /**
     * Returns null for boolean fields, for fields with an enumeration facet, and for validation
     * and default cases; otherwise it returns the stored operator. addNullable turns null into a
     * JSON null.
     */
    private static String formatOperator(
        final TNode tableNode, //
        final QSAStructuredSearch qsaStructuredSearch
    ) {

        return qsaStructuredSearch.pathMatch(tableNode, new QSAStructuredSearch.OperatorMatcher<String>() {

            @Override
            public String caseField(TNode node) {

                final SchemaTypeName typeName = node.getXsTypeName();

                if (SchemaTypeName.XS_BOOLEAN.equals(typeName)) {
                    return null;
                }

                if (node.getFacetEnumeration() != null) {
                    return null;
                }

                return qsaStructuredSearch.getOperator();
            }

            @Override
            public String caseValidation(Step target) {

                return null;
            }

            @Override
            public String defaultValue() {

                return null;

            }

        });
    }

    /**
     * Picks the operand by operator. A text-search operator reads the STRING_0 input, a right-part
     * regex operator reads REGEX_0, and any other operator reads the node's default value step,
     * formatted by schema type. A missing values holder or value gives JSON null.
     */
    private static JsonValue formatNodeValue(
        final TNode node, //
        final QSAStructuredSearch qsaStructuredSearch
    ) {

        final Step step = QSAStructuredSearch.getDefaultStepForValue(node);
        final String operatorString = qsaStructuredSearch.getOperator();

        // A null operator string, or a token that parses to null, leaves the Optional empty and
        // defaults to FALSE, so such criteria fall through to the regex and typed branches.
        final Boolean isTextSearch = //
                                     Optional
                                             .ofNullable(operatorString)
                                             .map(XPoAtomic::buildFromXMLToken)
                                             .map(operator -> operator.isTextSearchPredicate())
                                             .orElse(Boolean.FALSE);

        if (isTextSearch) {
            // The stored input is cast to String, so this branch expects text in STRING_0.
            final Object value = //
                                 Optional
                                         .ofNullable(qsaStructuredSearch.getValues())
                                         .map(values -> values.getValueAt(QSAObject.Inputs.STRING_0))
                                         .orElse(null);
            if (value == null) {
                return JsonValue.NULL;
            }

            return Json.createValue((String) value);
        }

        // Checked only after the text-search test fails, so an operator that is both counts as
        // text search.
        if (XPoAtomic.isRightPartRegexOperatorXMLExpression(operatorString)) {
            final Object value = //
                                 Optional
                                         .ofNullable(qsaStructuredSearch.getValues())
                                         .map(values -> values.getValueAt(QSAObject.Inputs.REGEX_0))
                                         .orElse(null);
            if (value == null) {
                return JsonValue.NULL;
            }

            return Json.createValue((String) value);
        }

        final Object value = //
                             Optional
                                     .ofNullable(qsaStructuredSearch.getValues())
                                     .map(values -> values.getValueAt(step))
                                     .orElse(null);

        if (value == null) {
            return JsonValue.NULL;
        }

        // The schema type, not the value's class, decides date and time formatting in the overload
        // below.
        final SchemaTypeName typeName = node.getXsTypeName();

        return CtbUIToolbarSearchBuilder.formatNodeValue(typeName, value);
    }

    /**
     * An enumeration wrapper is first replaced by its list, and each collection item is formatted
     * recursively with the same type name, giving a JSON array. Date, time and date-time types are
     * checked before the class tests, so values of those types must be Date instances.
     */
    private static JsonValue formatNodeValue(
        final SchemaTypeName typeName, //
        Object value
    ) {

        if (value instanceof QSAEnumerationWrapper) {
            value = ((QSAEnumerationWrapper) value).getList();
        }

        if (value == null) {
            return JsonValue.NULL;
        } else if (value instanceof Collection) {
            final Collection<?> collection = (Collection<?>) value;
            final List<JsonValue> jsonValues = //
                                               collection //
                                                         .stream() //
                                                         .map(item -> formatNodeValue(typeName, item)) //
                                                         .collect(Collectors.toList());
            return Json.createArrayBuilder(jsonValues).build();
        } else if (SchemaTypeName.XS_DATE.equals(typeName)) {
            final Date date = (Date) value;
            // The single-letter patterns print fields without zero padding and use the JVM's
            // default time zone.
            return Json.createValue(new SimpleDateFormat("y-M-d").format(date));
        } else if (SchemaTypeName.XS_TIME.equals(typeName)) {
            final Date date = (Date) value;
            return Json.createValue(new SimpleDateFormat("H:m:s").format(date));
        } else if (SchemaTypeName.XS_DATETIME.equals(typeName)) {
            final Date date = (Date) value;
            return Json.createValue(new SimpleDateFormat("y-M-d'T'H:m:s").format(date));
        } else if (value instanceof String) {
            return Json.createValue((String) value);
        } else if (value instanceof BigDecimal) {
            // toPlainString avoids exponent notation: new BigDecimal("1E+3") becomes "1000" rather
            // than "1E+3". Like other numbers, it is sent as a JSON string, not a JSON number.
            return Json.createValue(((BigDecimal) value).toPlainString());
        } else if (value instanceof Number) {
            return Json.createValue(value.toString());
        } else if (value instanceof Locale) {
            return Json.createValue(((Locale) value).toString());
        } else if (value instanceof URI) {
            return Json.createValue(value.toString());
        }

        // A value of any class not listed above throws an IllegalArgumentException with no
        // message.
        throw new IllegalArgumentException();
    }

    /**
     * Only the MESSAGE and SEVERITY steps are handled. MESSAGE returns the STRING_0 input as a
     * string, SEVERITY returns the SEVERITY_0 input, cast to a collection, as a JSON array, and
     * any other step throws IllegalArgumentException.
     */
    private static JsonValue formatValidationValue(
        final Step step, //
        final QSAStructuredSearch qsaStructuredSearch
    ) {

        if (QSAObject.Category.Validation.MESSAGE.equals(step)) {
            final Object value = //
                                 Optional
                                         .ofNullable(qsaStructuredSearch.getValues())
                                         .map(values -> values.getValueAt(QSAObject.Inputs.STRING_0))
                                         .orElse(null);
            if (value == null) {
                return JsonValue.NULL;
            }

            return Json.createValue((String) value);
        }

        if (QSAObject.Category.Validation.SEVERITY.equals(step)) {
            final Object value = //
                                 Optional
                                         .ofNullable(qsaStructuredSearch.getValues())
                                         .map(values -> values.getValueAt(QSAObject.Inputs.SEVERITY_0))
                                         .orElse(null);
            if (value == null) {
                return JsonValue.NULL;
            }

            return Json.createArrayBuilder((Collection<?>) value).build();
        }

        throw new IllegalArgumentException();
    }

    /**
     * javax.json's add throws NullPointerException for a null string value, so null is written
     * explicitly with addNull to keep the key present.
     */
    private static void addNullable(
        final JsonObjectBuilder object, //
        final String name, //
        final String value
    ) {

        if (value == null) {
            object.addNull(name);
        } else {
            object.add(name, value);
        }
    }
}
